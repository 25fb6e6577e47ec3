package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_fake_web_theme_detail.xml. */
public final class FragmentFakeWebThemeDetailBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageView ivCover;

    public final android.widget.FrameLayout flVideoContainer;

    public final android.widget.ImageView tvMagic;

    public final android.widget.TextView tvTrim;

    public final com.quavafen.callmodule.ui.view.ProgressTextView tvApply;

    public final com.quavafen.callmodule.ui.view.CallShowSettingAnimView tvOffset;

    private FragmentFakeWebThemeDetailBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivCover, android.widget.FrameLayout flVideoContainer, android.widget.ImageView tvMagic, android.widget.TextView tvTrim, com.quavafen.callmodule.ui.view.ProgressTextView tvApply, com.quavafen.callmodule.ui.view.CallShowSettingAnimView tvOffset) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.flVideoContainer = flVideoContainer;
        this.tvMagic = tvMagic;
        this.tvTrim = tvTrim;
        this.tvApply = tvApply;
        this.tvOffset = tvOffset;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentFakeWebThemeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFakeWebThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fake_web_theme_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFakeWebThemeDetailBinding bind(View rootView) {
        android.widget.ImageView ivCover = rootView.findViewById(R.id.iv_cover);
        if (ivCover == null) {
            throw missing(rootView, R.id.iv_cover);
        }
        android.widget.FrameLayout flVideoContainer = rootView.findViewById(R.id.fl_video_container);
        if (flVideoContainer == null) {
            throw missing(rootView, R.id.fl_video_container);
        }
        android.widget.ImageView tvMagic = rootView.findViewById(R.id.tv_magic);
        if (tvMagic == null) {
            throw missing(rootView, R.id.tv_magic);
        }
        android.widget.TextView tvTrim = rootView.findViewById(R.id.tv_trim);
        if (tvTrim == null) {
            throw missing(rootView, R.id.tv_trim);
        }
        com.quavafen.callmodule.ui.view.ProgressTextView tvApply = rootView.findViewById(R.id.tv_apply);
        if (tvApply == null) {
            throw missing(rootView, R.id.tv_apply);
        }
        com.quavafen.callmodule.ui.view.CallShowSettingAnimView tvOffset = rootView.findViewById(R.id.tv_offset);
        if (tvOffset == null) {
            throw missing(rootView, R.id.tv_offset);
        }
        return new FragmentFakeWebThemeDetailBinding((android.widget.FrameLayout) rootView, ivCover, flVideoContainer, tvMagic, tvTrim, tvApply, tvOffset);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
