package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout layout_setting_action_bar.xml. */
public final class LayoutSettingActionBarBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.TextView tvActionbarTitle;

    private LayoutSettingActionBarBinding(android.widget.LinearLayout rootView, android.widget.ImageView ivBack, android.widget.TextView tvActionbarTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvActionbarTitle = tvActionbarTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutSettingActionBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSettingActionBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_setting_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSettingActionBarBinding bind(View rootView) {
        android.widget.ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw missing(rootView, R.id.iv_back);
        }
        android.widget.TextView tvActionbarTitle = rootView.findViewById(R.id.tv_actionbar_title);
        if (tvActionbarTitle == null) {
            throw missing(rootView, R.id.tv_actionbar_title);
        }
        return new LayoutSettingActionBarBinding((android.widget.LinearLayout) rootView, ivBack, tvActionbarTitle);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
