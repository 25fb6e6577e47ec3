package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_new_user_video.xml. */
public final class FragmentNewUserVideoBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout storageGranted;

    public final android.widget.ImageView theme;

    public final com.quavafen.callmodule.ui.view.LoadingStateView loadingView;

    private FragmentNewUserVideoBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout storageGranted, android.widget.ImageView theme, com.quavafen.callmodule.ui.view.LoadingStateView loadingView) {
        this.rootView = rootView;
        this.storageGranted = storageGranted;
        this.theme = theme;
        this.loadingView = loadingView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentNewUserVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNewUserVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_user_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewUserVideoBinding bind(View rootView) {
        android.widget.FrameLayout storageGranted = rootView.findViewById(R.id.storage_granted);
        if (storageGranted == null) {
            throw missing(rootView, R.id.storage_granted);
        }
        android.widget.ImageView theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView loadingView = rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        return new FragmentNewUserVideoBinding((android.widget.FrameLayout) rootView, storageGranted, theme, loadingView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
