package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout layout_call_show_setting_anim.xml. */
public final class LayoutCallShowSettingAnimBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final com.airbnb.lottie.LottieAnimationView animView;

    public final android.widget.TextView tvContent;

    private LayoutCallShowSettingAnimBinding(android.widget.FrameLayout rootView, com.airbnb.lottie.LottieAnimationView animView, android.widget.TextView tvContent) {
        this.rootView = rootView;
        this.animView = animView;
        this.tvContent = tvContent;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static LayoutCallShowSettingAnimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutCallShowSettingAnimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_call_show_setting_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutCallShowSettingAnimBinding bind(View rootView) {
        com.airbnb.lottie.LottieAnimationView animView = rootView.findViewById(R.id.anim_view);
        if (animView == null) {
            throw missing(rootView, R.id.anim_view);
        }
        android.widget.TextView tvContent = rootView.findViewById(R.id.tv_content);
        if (tvContent == null) {
            throw missing(rootView, R.id.tv_content);
        }
        return new LayoutCallShowSettingAnimBinding((android.widget.FrameLayout) rootView, animView, tvContent);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
