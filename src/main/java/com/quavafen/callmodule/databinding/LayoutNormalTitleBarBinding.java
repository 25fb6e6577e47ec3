package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout layout_normal_title_bar.xml. */
public final class LayoutNormalTitleBarBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.TextView tvTitle;

    private LayoutNormalTitleBarBinding(android.widget.LinearLayout rootView, android.widget.ImageView ivBack, android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutNormalTitleBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNormalTitleBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_normal_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutNormalTitleBarBinding bind(View rootView) {
        android.widget.ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw missing(rootView, R.id.iv_back);
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        return new LayoutNormalTitleBarBinding((android.widget.LinearLayout) rootView, ivBack, tvTitle);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
