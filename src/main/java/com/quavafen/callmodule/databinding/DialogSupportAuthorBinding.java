package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_support_author.xml. */
public final class DialogSupportAuthorBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView closeIV;

    public final com.quavafen.callmodule.ui.view.ImageTextView gotoVideoTV;

    private DialogSupportAuthorBinding(android.widget.LinearLayout rootView, android.widget.ImageView closeIV, com.quavafen.callmodule.ui.view.ImageTextView gotoVideoTV) {
        this.rootView = rootView;
        this.closeIV = closeIV;
        this.gotoVideoTV = gotoVideoTV;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSupportAuthorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogSupportAuthorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_support_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSupportAuthorBinding bind(View rootView) {
        android.widget.ImageView closeIV = rootView.findViewById(R.id.close_i_v);
        if (closeIV == null) {
            throw missing(rootView, R.id.close_i_v);
        }
        com.quavafen.callmodule.ui.view.ImageTextView gotoVideoTV = rootView.findViewById(R.id.goto_video_t_v);
        if (gotoVideoTV == null) {
            throw missing(rootView, R.id.goto_video_t_v);
        }
        return new DialogSupportAuthorBinding((android.widget.LinearLayout) rootView, closeIV, gotoVideoTV);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
