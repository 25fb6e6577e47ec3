package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_defaultcall_tip.xml. */
public final class DialogDefaultcallTipBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvTitle;

    public final android.widget.TextView tvContent;

    private DialogDefaultcallTipBinding(android.widget.LinearLayout rootView, android.widget.TextView tvTitle, android.widget.TextView tvContent) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvContent = tvContent;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDefaultcallTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDefaultcallTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_defaultcall_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDefaultcallTipBinding bind(View rootView) {
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.TextView tvContent = rootView.findViewById(R.id.tv_content);
        if (tvContent == null) {
            throw missing(rootView, R.id.tv_content);
        }
        return new DialogDefaultcallTipBinding((android.widget.LinearLayout) rootView, tvTitle, tvContent);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
