package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_permission_disagree_tips.xml. */
public final class DialogPermissionDisagreeTipsBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView btnClose;

    public final android.widget.TextView tvOpen;

    public final android.widget.TextView tvConfirm;

    public final android.widget.TextView confirmView;

    private DialogPermissionDisagreeTipsBinding(android.widget.LinearLayout rootView, android.widget.ImageView btnClose, android.widget.TextView tvOpen, android.widget.TextView tvConfirm, android.widget.TextView confirmView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvOpen = tvOpen;
        this.tvConfirm = tvConfirm;
        this.confirmView = confirmView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPermissionDisagreeTipsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPermissionDisagreeTipsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permission_disagree_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPermissionDisagreeTipsBinding bind(View rootView) {
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        android.widget.TextView tvOpen = rootView.findViewById(R.id.tv_open);
        if (tvOpen == null) {
            throw missing(rootView, R.id.tv_open);
        }
        android.widget.TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);
        if (tvConfirm == null) {
            throw missing(rootView, R.id.tv_confirm);
        }
        android.widget.TextView confirmView = rootView.findViewById(R.id.confirm_view);
        if (confirmView == null) {
            throw missing(rootView, R.id.confirm_view);
        }
        return new DialogPermissionDisagreeTipsBinding((android.widget.LinearLayout) rootView, btnClose, tvOpen, tvConfirm, confirmView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
