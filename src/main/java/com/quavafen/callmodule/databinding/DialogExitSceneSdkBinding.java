package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_exit_scene_sdk.xml. */
public final class DialogExitSceneSdkBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout adContainer;

    private DialogExitSceneSdkBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout adContainer) {
        this.rootView = rootView;
        this.adContainer = adContainer;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static DialogExitSceneSdkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitSceneSdkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_exit_scene_sdk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExitSceneSdkBinding bind(View rootView) {
        android.widget.FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            throw missing(rootView, R.id.ad_container);
        }
        return new DialogExitSceneSdkBinding((android.widget.FrameLayout) rootView, adContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
