package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout layout_float_permission_dialog.xml. */
public final class LayoutFloatPermissionDialogBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.LinearLayout layoutContent;

    public final android.widget.TextView tvAppName;

    public final android.widget.TextView tvAppVersion;

    public final android.widget.TextView btnConfirm;

    public final android.widget.ImageView btnClose;

    private LayoutFloatPermissionDialogBinding(android.widget.LinearLayout rootView, android.widget.LinearLayout layoutContent, android.widget.TextView tvAppName, android.widget.TextView tvAppVersion, android.widget.TextView btnConfirm, android.widget.ImageView btnClose) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
        this.btnConfirm = btnConfirm;
        this.btnClose = btnClose;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutFloatPermissionDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutFloatPermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_float_permission_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutFloatPermissionDialogBinding bind(View rootView) {
        android.widget.LinearLayout layoutContent = rootView.findViewById(R.id.layout_content);
        if (layoutContent == null) {
            throw missing(rootView, R.id.layout_content);
        }
        android.widget.TextView tvAppName = rootView.findViewById(R.id.tv_app_name);
        if (tvAppName == null) {
            throw missing(rootView, R.id.tv_app_name);
        }
        android.widget.TextView tvAppVersion = rootView.findViewById(R.id.tv_app_version);
        if (tvAppVersion == null) {
            throw missing(rootView, R.id.tv_app_version);
        }
        android.widget.TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm == null) {
            throw missing(rootView, R.id.btn_confirm);
        }
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        return new LayoutFloatPermissionDialogBinding((android.widget.LinearLayout) rootView, layoutContent, tvAppName, tvAppVersion, btnConfirm, btnClose);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
