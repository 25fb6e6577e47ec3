package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_chenlu_special_permission.xml. */
public final class DialogChenluSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvDescription;

    public final android.widget.ImageView btnClose;

    public final android.widget.TextView btnSystemSetting;

    public final android.widget.TextView btnFlowWindow;

    public final android.view.View dividerVideoRingtone;

    public final android.widget.LinearLayout llVideoRingtone;

    private DialogChenluSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.TextView tvDescription, android.widget.ImageView btnClose, android.widget.TextView btnSystemSetting, android.widget.TextView btnFlowWindow, android.view.View dividerVideoRingtone, android.widget.LinearLayout llVideoRingtone) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.btnClose = btnClose;
        this.btnSystemSetting = btnSystemSetting;
        this.btnFlowWindow = btnFlowWindow;
        this.dividerVideoRingtone = dividerVideoRingtone;
        this.llVideoRingtone = llVideoRingtone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogChenluSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogChenluSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_chenlu_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogChenluSpecialPermissionBinding bind(View rootView) {
        android.widget.TextView tvDescription = rootView.findViewById(R.id.tv_description);
        if (tvDescription == null) {
            throw missing(rootView, R.id.tv_description);
        }
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        android.widget.TextView btnSystemSetting = rootView.findViewById(R.id.btn_system_setting);
        if (btnSystemSetting == null) {
            throw missing(rootView, R.id.btn_system_setting);
        }
        android.widget.TextView btnFlowWindow = rootView.findViewById(R.id.btn_flow_window);
        if (btnFlowWindow == null) {
            throw missing(rootView, R.id.btn_flow_window);
        }
        android.view.View dividerVideoRingtone = rootView.findViewById(R.id.divider_video_ringtone);
        if (dividerVideoRingtone == null) {
            throw missing(rootView, R.id.divider_video_ringtone);
        }
        android.widget.LinearLayout llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        if (llVideoRingtone == null) {
            throw missing(rootView, R.id.ll_video_ringtone);
        }
        return new DialogChenluSpecialPermissionBinding((android.widget.LinearLayout) rootView, tvDescription, btnClose, btnSystemSetting, btnFlowWindow, dividerVideoRingtone, llVideoRingtone);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
