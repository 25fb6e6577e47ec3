package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_is_set_theme.xml. */
public final class DialogIsSetThemeBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView confirmButton;

    private DialogIsSetThemeBinding(android.widget.LinearLayout rootView, android.widget.TextView confirmButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogIsSetThemeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogIsSetThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_is_set_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogIsSetThemeBinding bind(View rootView) {
        android.widget.TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw missing(rootView, R.id.confirm_button);
        }
        return new DialogIsSetThemeBinding((android.widget.LinearLayout) rootView, confirmButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
