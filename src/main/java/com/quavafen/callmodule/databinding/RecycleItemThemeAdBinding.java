package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout recycle_item_theme_ad.xml. */
public final class RecycleItemThemeAdBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout container;

    private RecycleItemThemeAdBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static RecycleItemThemeAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemThemeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_theme_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemThemeAdBinding bind(View rootView) {
        android.widget.FrameLayout container = rootView.findViewById(R.id.container);
        if (container == null) {
            throw missing(rootView, R.id.container);
        }
        return new RecycleItemThemeAdBinding((android.widget.FrameLayout) rootView, container);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
