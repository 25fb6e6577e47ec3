package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_base_fake_video_list.xml. */
public final class FragmentBaseFakeVideoListBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    private FragmentBaseFakeVideoListBinding(android.widget.FrameLayout rootView, androidx.viewpager2.widget.ViewPager2 viewPager, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentBaseFakeVideoListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBaseFakeVideoListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_base_fake_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBaseFakeVideoListBinding bind(View rootView) {
        androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        if (viewPager == null) {
            throw missing(rootView, R.id.view_pager);
        }
        com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
        if (refreshLayout == null) {
            throw missing(rootView, R.id.refresh_layout);
        }
        return new FragmentBaseFakeVideoListBinding((android.widget.FrameLayout) rootView, viewPager, refreshLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
