package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_liuxing_special_permission.xml. */
public final class DialogLiuxingSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView title;

    public final android.widget.ImageView theme;

    public final android.widget.TextView permissions;

    public final android.widget.TextView floatWindow;

    public final com.airbnb.lottie.LottieAnimationView permissionRequestHelper;

    private DialogLiuxingSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.TextView title, android.widget.ImageView theme, android.widget.TextView permissions, android.widget.TextView floatWindow, com.airbnb.lottie.LottieAnimationView permissionRequestHelper) {
        this.rootView = rootView;
        this.title = title;
        this.theme = theme;
        this.permissions = permissions;
        this.floatWindow = floatWindow;
        this.permissionRequestHelper = permissionRequestHelper;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLiuxingSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLiuxingSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_liuxing_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLiuxingSpecialPermissionBinding bind(View rootView) {
        android.widget.TextView title = rootView.findViewById(R.id.title);
        if (title == null) {
            throw missing(rootView, R.id.title);
        }
        android.widget.ImageView theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        android.widget.TextView permissions = rootView.findViewById(R.id.permissions);
        if (permissions == null) {
            throw missing(rootView, R.id.permissions);
        }
        android.widget.TextView floatWindow = rootView.findViewById(R.id.float_window);
        if (floatWindow == null) {
            throw missing(rootView, R.id.float_window);
        }
        com.airbnb.lottie.LottieAnimationView permissionRequestHelper = rootView.findViewById(R.id.permission_request_helper);
        if (permissionRequestHelper == null) {
            throw missing(rootView, R.id.permission_request_helper);
        }
        return new DialogLiuxingSpecialPermissionBinding((android.widget.LinearLayout) rootView, title, theme, permissions, floatWindow, permissionRequestHelper);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
