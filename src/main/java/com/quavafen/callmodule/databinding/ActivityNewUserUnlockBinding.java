package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_new_user_unlock.xml. */
public final class ActivityNewUserUnlockBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final com.quavafen.callmodule.ui.view.TipTextView tvTitle;

    public final android.widget.TextView tvCountDown;

    public final android.widget.TextView tvCancel;

    public final android.widget.FrameLayout adContainer;

    private ActivityNewUserUnlockBinding(android.widget.LinearLayout rootView, com.quavafen.callmodule.ui.view.TipTextView tvTitle, android.widget.TextView tvCountDown, android.widget.TextView tvCancel, android.widget.FrameLayout adContainer) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvCountDown = tvCountDown;
        this.tvCancel = tvCancel;
        this.adContainer = adContainer;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUserUnlockBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewUserUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_user_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewUserUnlockBinding bind(View rootView) {
        com.quavafen.callmodule.ui.view.TipTextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.TextView tvCountDown = rootView.findViewById(R.id.tv_count_down);
        if (tvCountDown == null) {
            throw missing(rootView, R.id.tv_count_down);
        }
        android.widget.TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        if (tvCancel == null) {
            throw missing(rootView, R.id.tv_cancel);
        }
        android.widget.FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            throw missing(rootView, R.id.ad_container);
        }
        return new ActivityNewUserUnlockBinding((android.widget.LinearLayout) rootView, tvTitle, tvCountDown, tvCancel, adContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
