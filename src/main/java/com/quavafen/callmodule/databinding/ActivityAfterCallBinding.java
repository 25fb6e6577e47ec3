package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_after_call.xml. */
public final class ActivityAfterCallBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView ivIcon;

    public final android.widget.TextView tvTitle;

    public final android.widget.TextView tvName;

    public final android.widget.TextView tvPhoneNumber;

    public final android.widget.TextView tvTime;

    public final android.widget.TextView tvAction;

    public final android.widget.TextView tvClose;

    private ActivityAfterCallBinding(android.widget.LinearLayout rootView, android.widget.ImageView ivIcon, android.widget.TextView tvTitle, android.widget.TextView tvName, android.widget.TextView tvPhoneNumber, android.widget.TextView tvTime, android.widget.TextView tvAction, android.widget.TextView tvClose) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvName = tvName;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTime = tvTime;
        this.tvAction = tvAction;
        this.tvClose = tvClose;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAfterCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAfterCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_after_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterCallBinding bind(View rootView) {
        android.widget.ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
        if (ivIcon == null) {
            throw missing(rootView, R.id.iv_icon);
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.TextView tvName = rootView.findViewById(R.id.tv_name);
        if (tvName == null) {
            throw missing(rootView, R.id.tv_name);
        }
        android.widget.TextView tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
        if (tvPhoneNumber == null) {
            throw missing(rootView, R.id.tv_phone_number);
        }
        android.widget.TextView tvTime = rootView.findViewById(R.id.tv_time);
        if (tvTime == null) {
            throw missing(rootView, R.id.tv_time);
        }
        android.widget.TextView tvAction = rootView.findViewById(R.id.tv_action);
        if (tvAction == null) {
            throw missing(rootView, R.id.tv_action);
        }
        android.widget.TextView tvClose = rootView.findViewById(R.id.tv_close);
        if (tvClose == null) {
            throw missing(rootView, R.id.tv_close);
        }
        return new ActivityAfterCallBinding((android.widget.LinearLayout) rootView, ivIcon, tvTitle, tvName, tvPhoneNumber, tvTime, tvAction, tvClose);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
