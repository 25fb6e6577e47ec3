package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout item_theme_list.xml. */
public final class ItemThemeListBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageView ivWallpaper;

    public final android.widget.ImageView ivAdDefaultBg;

    public final com.airbnb.lottie.LottieAnimationView lottieWallpaperIdle;

    private ItemThemeListBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivWallpaper, android.widget.ImageView ivAdDefaultBg, com.airbnb.lottie.LottieAnimationView lottieWallpaperIdle) {
        this.rootView = rootView;
        this.ivWallpaper = ivWallpaper;
        this.ivAdDefaultBg = ivAdDefaultBg;
        this.lottieWallpaperIdle = lottieWallpaperIdle;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ItemThemeListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThemeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_theme_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThemeListBinding bind(View rootView) {
        android.widget.ImageView ivWallpaper = rootView.findViewById(R.id.iv_wallpaper);
        if (ivWallpaper == null) {
            throw missing(rootView, R.id.iv_wallpaper);
        }
        android.widget.ImageView ivAdDefaultBg = rootView.findViewById(R.id.iv_ad_default_bg);
        if (ivAdDefaultBg == null) {
            throw missing(rootView, R.id.iv_ad_default_bg);
        }
        com.airbnb.lottie.LottieAnimationView lottieWallpaperIdle = rootView.findViewById(R.id.lottie_wallpaper_idle);
        if (lottieWallpaperIdle == null) {
            throw missing(rootView, R.id.lottie_wallpaper_idle);
        }
        return new ItemThemeListBinding((android.widget.FrameLayout) rootView, ivWallpaper, ivAdDefaultBg, lottieWallpaperIdle);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
