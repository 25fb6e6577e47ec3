package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_ruyi_setting_success.xml. */
public final class DialogRuyiSettingSuccessBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView theme;

    private DialogRuyiSettingSuccessBinding(android.widget.LinearLayout rootView, android.widget.TextView theme) {
        this.rootView = rootView;
        this.theme = theme;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRuyiSettingSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRuyiSettingSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ruyi_setting_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRuyiSettingSuccessBinding bind(View rootView) {
        android.widget.TextView theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        return new DialogRuyiSettingSuccessBinding((android.widget.LinearLayout) rootView, theme);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
