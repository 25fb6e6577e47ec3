package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_aixiu_special_permission.xml. */
public final class DialogAixiuSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvTitle;

    public final android.widget.ImageView btnClose;

    public final android.widget.TextView tvSystemSetting;

    public final android.widget.ImageView ivSystemSettingDone;

    public final android.widget.TextView tvFloatWindow;

    public final android.widget.ImageView ivFloatWindowDone;

    public final android.widget.LinearLayout llVideoRingtone;

    private DialogAixiuSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.TextView tvTitle, android.widget.ImageView btnClose, android.widget.TextView tvSystemSetting, android.widget.ImageView ivSystemSettingDone, android.widget.TextView tvFloatWindow, android.widget.ImageView ivFloatWindowDone, android.widget.LinearLayout llVideoRingtone) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.btnClose = btnClose;
        this.tvSystemSetting = tvSystemSetting;
        this.ivSystemSettingDone = ivSystemSettingDone;
        this.tvFloatWindow = tvFloatWindow;
        this.ivFloatWindowDone = ivFloatWindowDone;
        this.llVideoRingtone = llVideoRingtone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAixiuSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAixiuSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_aixiu_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAixiuSpecialPermissionBinding bind(View rootView) {
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        android.widget.TextView tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        if (tvSystemSetting == null) {
            throw missing(rootView, R.id.tv_system_setting);
        }
        android.widget.ImageView ivSystemSettingDone = rootView.findViewById(R.id.iv_system_setting_done);
        if (ivSystemSettingDone == null) {
            throw missing(rootView, R.id.iv_system_setting_done);
        }
        android.widget.TextView tvFloatWindow = rootView.findViewById(R.id.tv_float_window);
        if (tvFloatWindow == null) {
            throw missing(rootView, R.id.tv_float_window);
        }
        android.widget.ImageView ivFloatWindowDone = rootView.findViewById(R.id.iv_float_window_done);
        if (ivFloatWindowDone == null) {
            throw missing(rootView, R.id.iv_float_window_done);
        }
        android.widget.LinearLayout llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        if (llVideoRingtone == null) {
            throw missing(rootView, R.id.ll_video_ringtone);
        }
        return new DialogAixiuSpecialPermissionBinding((android.widget.LinearLayout) rootView, tvTitle, btnClose, tvSystemSetting, ivSystemSettingDone, tvFloatWindow, ivFloatWindowDone, llVideoRingtone);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
