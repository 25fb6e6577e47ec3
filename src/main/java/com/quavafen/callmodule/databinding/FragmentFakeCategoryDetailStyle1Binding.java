package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_fake_category_detail_style1.xml. */
public final class FragmentFakeCategoryDetailStyle1Binding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    private FragmentFakeCategoryDetailStyle1Binding(android.widget.FrameLayout rootView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFakeCategoryDetailStyle1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFakeCategoryDetailStyle1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fake_category_detail_style1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFakeCategoryDetailStyle1Binding bind(View rootView) {
        com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            throw missing(rootView, R.id.refresh_layout);
        }
        return new FragmentFakeCategoryDetailStyle1Binding((android.widget.FrameLayout) rootView, refreshLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
