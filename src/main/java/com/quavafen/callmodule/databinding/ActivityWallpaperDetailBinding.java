package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_wallpaper_detail.xml. */
public final class ActivityWallpaperDetailBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageView wallpaperImage;

    public final android.widget.ImageView theme;

    public final android.widget.TextView setButton;

    public final com.quavafen.callmodule.ui.view.LoadingStateView permissions;

    private ActivityWallpaperDetailBinding(android.widget.FrameLayout rootView, android.widget.ImageView wallpaperImage, android.widget.ImageView theme, android.widget.TextView setButton, com.quavafen.callmodule.ui.view.LoadingStateView permissions) {
        this.rootView = rootView;
        this.wallpaperImage = wallpaperImage;
        this.theme = theme;
        this.setButton = setButton;
        this.permissions = permissions;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityWallpaperDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWallpaperDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWallpaperDetailBinding bind(View rootView) {
        android.widget.ImageView wallpaperImage = rootView.findViewById(R.id.wallpaper_image);
        if (wallpaperImage == null) {
            throw missing(rootView, R.id.wallpaper_image);
        }
        android.widget.ImageView theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        android.widget.TextView setButton = rootView.findViewById(R.id.set_button);
        if (setButton == null) {
            throw missing(rootView, R.id.set_button);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView permissions = rootView.findViewById(R.id.permissions);
        if (permissions == null) {
            throw missing(rootView, R.id.permissions);
        }
        return new ActivityWallpaperDetailBinding((android.widget.FrameLayout) rootView, wallpaperImage, theme, setButton, permissions);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
