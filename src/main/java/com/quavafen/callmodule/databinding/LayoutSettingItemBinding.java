package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout layout_setting_item.xml. */
public final class LayoutSettingItemBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView contentCenterText;

    private LayoutSettingItemBinding(android.widget.LinearLayout rootView, android.widget.TextView contentCenterText) {
        this.rootView = rootView;
        this.contentCenterText = contentCenterText;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSettingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSettingItemBinding bind(View rootView) {
        android.widget.TextView contentCenterText = rootView.findViewById(R.id.content_center_text);
        if (contentCenterText == null) {
            throw missing(rootView, R.id.content_center_text);
        }
        return new LayoutSettingItemBinding((android.widget.LinearLayout) rootView, contentCenterText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
