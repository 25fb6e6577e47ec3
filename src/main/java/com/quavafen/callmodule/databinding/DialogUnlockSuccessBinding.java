package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_unlock_success.xml. */
public final class DialogUnlockSuccessBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView confirmButton;

    public final android.widget.FrameLayout bannerContainer;

    private DialogUnlockSuccessBinding(android.widget.LinearLayout rootView, android.widget.TextView confirmButton, android.widget.FrameLayout bannerContainer) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogUnlockSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUnlockSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_unlock_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUnlockSuccessBinding bind(View rootView) {
        android.widget.TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw missing(rootView, R.id.confirm_button);
        }
        android.widget.FrameLayout bannerContainer = rootView.findViewById(R.id.banner_container);
        if (bannerContainer == null) {
            throw missing(rootView, R.id.banner_container);
        }
        return new DialogUnlockSuccessBinding((android.widget.LinearLayout) rootView, confirmButton, bannerContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
