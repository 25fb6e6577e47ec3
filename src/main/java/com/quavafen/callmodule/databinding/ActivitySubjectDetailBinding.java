package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_subject_detail.xml. */
public final class ActivitySubjectDetailBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.TextView tvTitle;

    public final android.widget.TextView tvDesc;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    public final com.quavafen.callmodule.ui.view.LoadingStateView loadingView;

    public final com.quavafen.callmodule.ui.view.LoadFailView loadFailView;

    private ActivitySubjectDetailBinding(android.widget.LinearLayout rootView, android.widget.ImageView ivBack, android.widget.TextView tvTitle, android.widget.TextView tvDesc, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, com.quavafen.callmodule.ui.view.LoadingStateView loadingView, com.quavafen.callmodule.ui.view.LoadFailView loadFailView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvDesc = tvDesc;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.loadingView = loadingView;
        this.loadFailView = loadFailView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySubjectDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySubjectDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_subject_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySubjectDetailBinding bind(View rootView) {
        android.widget.ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw missing(rootView, R.id.iv_back);
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.TextView tvDesc = rootView.findViewById(R.id.tv_desc);
        if (tvDesc == null) {
            throw missing(rootView, R.id.tv_desc);
        }
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recycler_view);
        }
        com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            throw missing(rootView, R.id.refresh_layout);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView loadingView = rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        com.quavafen.callmodule.ui.view.LoadFailView loadFailView = rootView.findViewById(R.id.load_fail_view);
        if (loadFailView == null) {
            throw missing(rootView, R.id.load_fail_view);
        }
        return new ActivitySubjectDetailBinding((android.widget.LinearLayout) rootView, ivBack, tvTitle, tvDesc, recyclerView, refreshLayout, loadingView, loadFailView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
