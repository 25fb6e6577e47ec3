package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout view_video_player.xml. */
public final class ViewVideoPlayerBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final com.quavafen.callmodule.ui.media.CallTextureView textureView;

    public final android.widget.ImageView ivPlay;

    private ViewVideoPlayerBinding(android.widget.FrameLayout rootView, com.quavafen.callmodule.ui.media.CallTextureView textureView, android.widget.ImageView ivPlay) {
        this.rootView = rootView;
        this.textureView = textureView;
        this.ivPlay = ivPlay;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ViewVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewVideoPlayerBinding bind(View rootView) {
        com.quavafen.callmodule.ui.media.CallTextureView textureView = rootView.findViewById(R.id.texture_view);
        if (textureView == null) {
            throw missing(rootView, R.id.texture_view);
        }
        android.widget.ImageView ivPlay = rootView.findViewById(R.id.iv_play);
        if (ivPlay == null) {
            throw missing(rootView, R.id.iv_play);
        }
        return new ViewVideoPlayerBinding((android.widget.FrameLayout) rootView, textureView, ivPlay);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
