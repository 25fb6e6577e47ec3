package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_float_permission.xml. */
public final class DialogFloatPermissionBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final LayoutFloatPermissionDialogBinding includeDialog;

    public final LayoutFloatPermissionGuideBinding includeBottomGuide;

    private DialogFloatPermissionBinding(android.widget.FrameLayout rootView, LayoutFloatPermissionDialogBinding includeDialog, LayoutFloatPermissionGuideBinding includeBottomGuide) {
        this.rootView = rootView;
        this.includeDialog = includeDialog;
        this.includeBottomGuide = includeBottomGuide;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static DialogFloatPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFloatPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_float_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFloatPermissionBinding bind(View rootView) {
        View includeDialogView = rootView.findViewById(R.id.include_dialog);
        if (includeDialogView == null) {
            throw missing(rootView, R.id.include_dialog);
        }
        LayoutFloatPermissionDialogBinding includeDialog = LayoutFloatPermissionDialogBinding.bind(includeDialogView);
        View includeBottomGuideView = rootView.findViewById(R.id.include_bottom_guide);
        if (includeBottomGuideView == null) {
            throw missing(rootView, R.id.include_bottom_guide);
        }
        LayoutFloatPermissionGuideBinding includeBottomGuide = LayoutFloatPermissionGuideBinding.bind(includeBottomGuideView);
        return new DialogFloatPermissionBinding((android.widget.FrameLayout) rootView, includeDialog, includeBottomGuide);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
