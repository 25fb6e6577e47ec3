package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_check_close_callshow.xml. */
public final class DialogCheckCloseCallshowBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvTitle;

    public final android.widget.TextView tvCancel;

    public final android.widget.TextView tvConfirm;

    private DialogCheckCloseCallshowBinding(android.widget.LinearLayout rootView, android.widget.TextView tvTitle, android.widget.TextView tvCancel, android.widget.TextView tvConfirm) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCheckCloseCallshowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCheckCloseCallshowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_check_close_callshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCheckCloseCallshowBinding bind(View rootView) {
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        if (tvCancel == null) {
            throw missing(rootView, R.id.tv_cancel);
        }
        android.widget.TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        if (tvConfirm == null) {
            throw missing(rootView, R.id.tv_confirm);
        }
        return new DialogCheckCloseCallshowBinding((android.widget.LinearLayout) rootView, tvTitle, tvCancel, tvConfirm);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
