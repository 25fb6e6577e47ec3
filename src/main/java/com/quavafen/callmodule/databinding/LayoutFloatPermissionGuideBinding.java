package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout layout_float_permission_guide.xml. */
public final class LayoutFloatPermissionGuideBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.LinearLayout layoutGuide;

    private LayoutFloatPermissionGuideBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout layoutGuide) {
        this.rootView = rootView;
        this.layoutGuide = layoutGuide;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFloatPermissionGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFloatPermissionGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_float_permission_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFloatPermissionGuideBinding bind(View rootView) {
        android.widget.LinearLayout layoutGuide = rootView.findViewById(R.id.layout_guide);
        if (layoutGuide == null) {
            throw missing(rootView, R.id.layout_guide);
        }
        return new LayoutFloatPermissionGuideBinding((android.widget.LinearLayout) rootView, layoutGuide);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
