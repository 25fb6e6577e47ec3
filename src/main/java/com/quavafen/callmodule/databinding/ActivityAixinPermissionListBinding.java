package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_aixin_permission_list.xml. */
public final class ActivityAixinPermissionListBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView btnClose;

    public final android.widget.TextView btnSystemSetting;

    public final android.widget.TextView btnFlowWindow;

    public final android.widget.LinearLayout llVideoRingtone;

    private ActivityAixinPermissionListBinding(android.widget.LinearLayout rootView, android.widget.ImageView btnClose, android.widget.TextView btnSystemSetting, android.widget.TextView btnFlowWindow, android.widget.LinearLayout llVideoRingtone) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSystemSetting = btnSystemSetting;
        this.btnFlowWindow = btnFlowWindow;
        this.llVideoRingtone = llVideoRingtone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAixinPermissionListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAixinPermissionListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_aixin_permission_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAixinPermissionListBinding bind(View rootView) {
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
        android.widget.LinearLayout llVideoRingtone = rootView.findViewById(R.id.ll_video_ringtone);
        if (llVideoRingtone == null) {
            throw missing(rootView, R.id.ll_video_ringtone);
        }
        return new ActivityAixinPermissionListBinding((android.widget.LinearLayout) rootView, btnClose, btnSystemSetting, btnFlowWindow, llVideoRingtone);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
