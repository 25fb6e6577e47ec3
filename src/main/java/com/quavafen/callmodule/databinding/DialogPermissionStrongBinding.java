package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_permission_strong.xml. */
public final class DialogPermissionStrongBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView titleText;

    public final android.widget.ImageView closeButton;

    public final android.widget.TextView confirmButton;

    private DialogPermissionStrongBinding(android.widget.LinearLayout rootView, android.widget.TextView titleText, android.widget.ImageView closeButton, android.widget.TextView confirmButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPermissionStrongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPermissionStrongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_strong, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPermissionStrongBinding bind(View rootView) {
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        android.widget.ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw missing(rootView, R.id.close_button);
        }
        android.widget.TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw missing(rootView, R.id.confirm_button);
        }
        return new DialogPermissionStrongBinding((android.widget.LinearLayout) rootView, titleText, closeButton, confirmButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
