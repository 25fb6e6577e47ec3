package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_weilan_special_permission.xml. */
public final class DialogWeilanSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView titleText;

    public final android.widget.ImageView closeButton;

    public final android.widget.TextView settingText;

    public final android.widget.ImageView settingIcon;

    public final android.widget.TextView flowWindowText;

    public final android.widget.ImageView flowWindowIcon;

    public final android.widget.LinearLayout ringtoneLayout;

    private DialogWeilanSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.TextView titleText, android.widget.ImageView closeButton, android.widget.TextView settingText, android.widget.ImageView settingIcon, android.widget.TextView flowWindowText, android.widget.ImageView flowWindowIcon, android.widget.LinearLayout ringtoneLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.settingText = settingText;
        this.settingIcon = settingIcon;
        this.flowWindowText = flowWindowText;
        this.flowWindowIcon = flowWindowIcon;
        this.ringtoneLayout = ringtoneLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogWeilanSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogWeilanSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_weilan_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogWeilanSpecialPermissionBinding bind(View rootView) {
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        android.widget.ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw missing(rootView, R.id.close_button);
        }
        android.widget.TextView settingText = rootView.findViewById(R.id.setting_text);
        if (settingText == null) {
            throw missing(rootView, R.id.setting_text);
        }
        android.widget.ImageView settingIcon = rootView.findViewById(R.id.setting_icon);
        if (settingIcon == null) {
            throw missing(rootView, R.id.setting_icon);
        }
        android.widget.TextView flowWindowText = rootView.findViewById(R.id.flow_window_text);
        if (flowWindowText == null) {
            throw missing(rootView, R.id.flow_window_text);
        }
        android.widget.ImageView flowWindowIcon = rootView.findViewById(R.id.flow_window_icon);
        if (flowWindowIcon == null) {
            throw missing(rootView, R.id.flow_window_icon);
        }
        android.widget.LinearLayout ringtoneLayout = rootView.findViewById(R.id.ringtone_layout);
        if (ringtoneLayout == null) {
            throw missing(rootView, R.id.ringtone_layout);
        }
        return new DialogWeilanSpecialPermissionBinding((android.widget.LinearLayout) rootView, titleText, closeButton, settingText, settingIcon, flowWindowText, flowWindowIcon, ringtoneLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
