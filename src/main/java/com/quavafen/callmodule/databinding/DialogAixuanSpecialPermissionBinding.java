package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_aixuan_special_permission.xml. */
public final class DialogAixuanSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView btnClose;

    public final android.widget.TextView tvSystemSetting;

    public final android.widget.TextView tvFloatWindow;

    public final android.widget.TextView tvFlowWindow;

    public final android.widget.LinearLayout llVideoRingtone;

    private DialogAixuanSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.ImageView btnClose, android.widget.TextView tvSystemSetting, android.widget.TextView tvFloatWindow, android.widget.TextView tvFlowWindow, android.widget.LinearLayout llVideoRingtone) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvSystemSetting = tvSystemSetting;
        this.tvFloatWindow = tvFloatWindow;
        this.tvFlowWindow = tvFlowWindow;
        this.llVideoRingtone = llVideoRingtone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogAixuanSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogAixuanSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_aixuan_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAixuanSpecialPermissionBinding bind(View rootView) {
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        android.widget.TextView tvSystemSetting = rootView.findViewById(R.id.tv_system_setting);
        if (tvSystemSetting == null) {
            throw missing(rootView, R.id.tv_system_setting);
        }
        android.widget.TextView tvFloatWindow = rootView.findViewById(R.id.tv_float_window);
        if (tvFloatWindow == null) {
            throw missing(rootView, R.id.tv_float_window);
        }
        android.widget.TextView tvFlowWindow = rootView.findViewById(R.id.tv_flow_window);
        if (tvFlowWindow == null) {
            throw missing(rootView, R.id.tv_flow_window);
        }
        android.widget.LinearLayout llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        if (llVideoRingtone == null) {
            throw missing(rootView, R.id.ll_video_ringtone);
        }
        return new DialogAixuanSpecialPermissionBinding((android.widget.LinearLayout) rootView, btnClose, tvSystemSetting, tvFloatWindow, tvFlowWindow, llVideoRingtone);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
