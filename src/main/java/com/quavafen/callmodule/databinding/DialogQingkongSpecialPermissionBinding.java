package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_qingkong_special_permission.xml. */
public final class DialogQingkongSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView title;

    public final android.widget.ImageView theme;

    public final android.widget.TextView permissions;

    public final android.widget.TextView flowWindow;

    public final com.airbnb.lottie.LottieAnimationView container;

    private DialogQingkongSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.TextView title, android.widget.ImageView theme, android.widget.TextView permissions, android.widget.TextView flowWindow, com.airbnb.lottie.LottieAnimationView container) {
        this.rootView = rootView;
        this.title = title;
        this.theme = theme;
        this.permissions = permissions;
        this.flowWindow = flowWindow;
        this.container = container;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogQingkongSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogQingkongSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_qingkong_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogQingkongSpecialPermissionBinding bind(View rootView) {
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
        android.widget.TextView flowWindow = rootView.findViewById(R.id.flow_window);
        if (flowWindow == null) {
            throw missing(rootView, R.id.flow_window);
        }
        com.airbnb.lottie.LottieAnimationView container = rootView.findViewById(R.id.container);
        if (container == null) {
            throw missing(rootView, R.id.container);
        }
        return new DialogQingkongSpecialPermissionBinding((android.widget.LinearLayout) rootView, title, theme, permissions, flowWindow, container);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
