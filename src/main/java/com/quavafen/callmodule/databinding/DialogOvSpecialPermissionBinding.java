package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_ov_special_permission.xml. */
public final class DialogOvSpecialPermissionBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView btnClose;

    public final android.widget.LinearLayout btnSystemSetting;

    public final android.widget.TextView systemSettingTitle;

    public final android.widget.TextView systemSettingDesc;

    public final android.widget.ImageView ivSystemSettingGo;

    public final android.widget.ImageView ivSystemSettingDone;

    public final android.widget.LinearLayout btnFlowWindow;

    public final android.widget.TextView flowWindowTitle;

    public final android.widget.TextView flowWindowDesc;

    public final android.widget.ImageView ivFlowWindowGo;

    public final android.widget.ImageView ivFlowWindowDone;

    private DialogOvSpecialPermissionBinding(android.widget.LinearLayout rootView, android.widget.ImageView btnClose, android.widget.LinearLayout btnSystemSetting, android.widget.TextView systemSettingTitle, android.widget.TextView systemSettingDesc, android.widget.ImageView ivSystemSettingGo, android.widget.ImageView ivSystemSettingDone, android.widget.LinearLayout btnFlowWindow, android.widget.TextView flowWindowTitle, android.widget.TextView flowWindowDesc, android.widget.ImageView ivFlowWindowGo, android.widget.ImageView ivFlowWindowDone) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSystemSetting = btnSystemSetting;
        this.systemSettingTitle = systemSettingTitle;
        this.systemSettingDesc = systemSettingDesc;
        this.ivSystemSettingGo = ivSystemSettingGo;
        this.ivSystemSettingDone = ivSystemSettingDone;
        this.btnFlowWindow = btnFlowWindow;
        this.flowWindowTitle = flowWindowTitle;
        this.flowWindowDesc = flowWindowDesc;
        this.ivFlowWindowGo = ivFlowWindowGo;
        this.ivFlowWindowDone = ivFlowWindowDone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogOvSpecialPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogOvSpecialPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ov_special_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogOvSpecialPermissionBinding bind(View rootView) {
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        android.widget.LinearLayout btnSystemSetting = rootView.findViewById(R.id.btn_system_setting);
        if (btnSystemSetting == null) {
            throw missing(rootView, R.id.btn_system_setting);
        }
        android.widget.TextView systemSettingTitle = rootView.findViewById(R.id.system_setting_title);
        if (systemSettingTitle == null) {
            throw missing(rootView, R.id.system_setting_title);
        }
        android.widget.TextView systemSettingDesc = rootView.findViewById(R.id.system_setting_desc);
        if (systemSettingDesc == null) {
            throw missing(rootView, R.id.system_setting_desc);
        }
        android.widget.ImageView ivSystemSettingGo = rootView.findViewById(R.id.iv_system_setting_go);
        if (ivSystemSettingGo == null) {
            throw missing(rootView, R.id.iv_system_setting_go);
        }
        android.widget.ImageView ivSystemSettingDone = rootView.findViewById(R.id.iv_system_setting_done);
        if (ivSystemSettingDone == null) {
            throw missing(rootView, R.id.iv_system_setting_done);
        }
        android.widget.LinearLayout btnFlowWindow = rootView.findViewById(R.id.btn_flow_window);
        if (btnFlowWindow == null) {
            throw missing(rootView, R.id.btn_flow_window);
        }
        android.widget.TextView flowWindowTitle = rootView.findViewById(R.id.flow_window_title);
        if (flowWindowTitle == null) {
            throw missing(rootView, R.id.flow_window_title);
        }
        android.widget.TextView flowWindowDesc = rootView.findViewById(R.id.flow_window_desc);
        if (flowWindowDesc == null) {
            throw missing(rootView, R.id.flow_window_desc);
        }
        android.widget.ImageView ivFlowWindowGo = rootView.findViewById(R.id.iv_flow_window_go);
        if (ivFlowWindowGo == null) {
            throw missing(rootView, R.id.iv_flow_window_go);
        }
        android.widget.ImageView ivFlowWindowDone = rootView.findViewById(R.id.iv_flow_window_done);
        if (ivFlowWindowDone == null) {
            throw missing(rootView, R.id.iv_flow_window_done);
        }
        return new DialogOvSpecialPermissionBinding((android.widget.LinearLayout) rootView, btnClose, btnSystemSetting, systemSettingTitle, systemSettingDesc, ivSystemSettingGo, ivSystemSettingDone, btnFlowWindow, flowWindowTitle, flowWindowDesc, ivFlowWindowGo, ivFlowWindowDone);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
