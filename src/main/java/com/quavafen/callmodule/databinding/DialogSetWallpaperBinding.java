package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_set_wallpaper.xml. */
public final class DialogSetWallpaperBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView closeButton;

    public final com.airbnb.lottie.LottieAnimationView permissions;

    public final android.widget.TextView descriptionText;

    public final android.widget.FrameLayout theme;

    private DialogSetWallpaperBinding(android.widget.LinearLayout rootView, android.widget.ImageView closeButton, com.airbnb.lottie.LottieAnimationView permissions, android.widget.TextView descriptionText, android.widget.FrameLayout theme) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.permissions = permissions;
        this.descriptionText = descriptionText;
        this.theme = theme;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSetWallpaperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSetWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_set_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSetWallpaperBinding bind(View rootView) {
        android.widget.ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw missing(rootView, R.id.close_button);
        }
        com.airbnb.lottie.LottieAnimationView permissions = rootView.findViewById(R.id.permissions);
        if (permissions == null) {
            throw missing(rootView, R.id.permissions);
        }
        android.widget.TextView descriptionText = rootView.findViewById(R.id.description_text);
        if (descriptionText == null) {
            throw missing(rootView, R.id.description_text);
        }
        android.widget.FrameLayout theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        return new DialogSetWallpaperBinding((android.widget.LinearLayout) rootView, closeButton, permissions, descriptionText, theme);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
