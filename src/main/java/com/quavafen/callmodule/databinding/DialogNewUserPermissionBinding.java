package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_new_user_permission.xml. */
public final class DialogNewUserPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView agreeButton;

    public final android.widget.TextView refuseButton;

    private DialogNewUserPermissionBinding(android.widget.LinearLayout rootView, android.widget.TextView agreeButton, android.widget.TextView refuseButton) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.refuseButton = refuseButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogNewUserPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewUserPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_user_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNewUserPermissionBinding bind(View rootView) {
        android.widget.TextView agreeButton = rootView.findViewById(R.id.agree_button);
        if (agreeButton == null) {
            throw missing(rootView, R.id.agree_button);
        }
        android.widget.TextView refuseButton = rootView.findViewById(R.id.refuse_button);
        if (refuseButton == null) {
            throw missing(rootView, R.id.refuse_button);
        }
        return new DialogNewUserPermissionBinding((android.widget.LinearLayout) rootView, agreeButton, refuseButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
