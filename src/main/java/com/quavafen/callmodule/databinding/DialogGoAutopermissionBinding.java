package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_go_autopermission.xml. */
public final class DialogGoAutopermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final com.airbnb.lottie.LottieAnimationView animationView;

    public final android.widget.FrameLayout bannerContainer;

    private DialogGoAutopermissionBinding(android.widget.LinearLayout rootView, com.airbnb.lottie.LottieAnimationView animationView, android.widget.FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogGoAutopermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogGoAutopermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_go_autopermission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogGoAutopermissionBinding bind(View rootView) {
        com.airbnb.lottie.LottieAnimationView animationView = rootView.findViewById(R.id.animation_view);
        if (animationView == null) {
            throw missing(rootView, R.id.animation_view);
        }
        android.widget.FrameLayout bannerContainer = rootView.findViewById(R.id.banner_container);
        if (bannerContainer == null) {
            throw missing(rootView, R.id.banner_container);
        }
        return new DialogGoAutopermissionBinding((android.widget.LinearLayout) rootView, animationView, bannerContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
