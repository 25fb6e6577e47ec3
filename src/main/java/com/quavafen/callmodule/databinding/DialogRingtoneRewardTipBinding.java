package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_ringtone_reward_tip.xml. */
public final class DialogRingtoneRewardTipBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final com.quavafen.callmodule.ui.view.ImageTextView btnConfirm;

    public final android.widget.TextView btnCancel;

    private DialogRingtoneRewardTipBinding(android.widget.LinearLayout rootView, com.quavafen.callmodule.ui.view.ImageTextView btnConfirm, android.widget.TextView btnCancel) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnCancel = btnCancel;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRingtoneRewardTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRingtoneRewardTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ringtone_reward_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRingtoneRewardTipBinding bind(View rootView) {
        com.quavafen.callmodule.ui.view.ImageTextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm == null) {
            throw missing(rootView, R.id.btn_confirm);
        }
        android.widget.TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
        if (btnCancel == null) {
            throw missing(rootView, R.id.btn_cancel);
        }
        return new DialogRingtoneRewardTipBinding((android.widget.LinearLayout) rootView, btnConfirm, btnCancel);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
