package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_fake_virtual_in_call.xml. */
public final class ActivityFakeVirtualInCallBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageView ivTop;

    public final android.widget.ImageView ivBottom;

    private ActivityFakeVirtualInCallBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivTop, android.widget.ImageView ivBottom) {
        this.rootView = rootView;
        this.ivTop = ivTop;
        this.ivBottom = ivBottom;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFakeVirtualInCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFakeVirtualInCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fake_virtual_in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFakeVirtualInCallBinding bind(View rootView) {
        android.widget.ImageView ivTop = rootView.findViewById(R.id.iv_top);
        if (ivTop == null) {
            throw missing(rootView, R.id.iv_top);
        }
        android.widget.ImageView ivBottom = rootView.findViewById(R.id.iv_bottom);
        if (ivBottom == null) {
            throw missing(rootView, R.id.iv_bottom);
        }
        return new ActivityFakeVirtualInCallBinding((android.widget.FrameLayout) rootView, ivTop, ivBottom);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
