package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_wallpaper_success.xml. */
public final class DialogWallpaperSuccessBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvOk;

    public final com.quavafen.callmodule.ui.view.ImageTextView okIV;

    public final android.widget.FrameLayout bannerContainer;

    private DialogWallpaperSuccessBinding(android.widget.LinearLayout rootView, android.widget.TextView tvOk, com.quavafen.callmodule.ui.view.ImageTextView okIV, android.widget.FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.tvOk = tvOk;
        this.okIV = okIV;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWallpaperSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWallpaperSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_wallpaper_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWallpaperSuccessBinding bind(View rootView) {
        android.widget.TextView tvOk = rootView.findViewById(R.id.tv_ok);
        if (tvOk == null) {
            throw missing(rootView, R.id.tv_ok);
        }
        com.quavafen.callmodule.ui.view.ImageTextView okIV = rootView.findViewById(R.id.ok_i_v);
        if (okIV == null) {
            throw missing(rootView, R.id.ok_i_v);
        }
        android.widget.FrameLayout bannerContainer = rootView.findViewById(R.id.banner_container);
        if (bannerContainer == null) {
            throw missing(rootView, R.id.banner_container);
        }
        return new DialogWallpaperSuccessBinding((android.widget.LinearLayout) rootView, tvOk, okIV, bannerContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
