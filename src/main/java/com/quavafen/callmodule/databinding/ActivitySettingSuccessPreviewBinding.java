package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_setting_success_preview.xml. */
public final class ActivitySettingSuccessPreviewBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout videoContainer;

    public final android.widget.TextView tvAppName;

    public final com.quavafen.callmodule.ui.view.LoadingStateView loadingView;

    public final android.widget.ImageView closeView;

    public final android.widget.TextView confirmView;

    private ActivitySettingSuccessPreviewBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout videoContainer, android.widget.TextView tvAppName, com.quavafen.callmodule.ui.view.LoadingStateView loadingView, android.widget.ImageView closeView, android.widget.TextView confirmView) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.tvAppName = tvAppName;
        this.loadingView = loadingView;
        this.closeView = closeView;
        this.confirmView = confirmView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingSuccessPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingSuccessPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_setting_success_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingSuccessPreviewBinding bind(View rootView) {
        android.widget.FrameLayout videoContainer = rootView.findViewById(R.id.video_container);
        if (videoContainer == null) {
            throw missing(rootView, R.id.video_container);
        }
        android.widget.TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
        if (tvAppName == null) {
            throw missing(rootView, R.id.tv_app_name);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView loadingView = rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        android.widget.ImageView closeView = rootView.findViewById(R.id.close_view);
        if (closeView == null) {
            throw missing(rootView, R.id.close_view);
        }
        android.widget.TextView confirmView = rootView.findViewById(R.id.confirm_view);
        if (confirmView == null) {
            throw missing(rootView, R.id.confirm_view);
        }
        return new ActivitySettingSuccessPreviewBinding((android.widget.FrameLayout) rootView, videoContainer, tvAppName, loadingView, closeView, confirmView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
