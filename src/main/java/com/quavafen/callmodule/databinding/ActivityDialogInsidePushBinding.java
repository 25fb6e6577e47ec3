package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_dialog_inside_push.xml. */
public final class ActivityDialogInsidePushBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView iconImage;

    public final android.widget.TextView titleText;

    public final android.widget.TextView contentText;

    public final android.widget.ImageView closeButton;

    private ActivityDialogInsidePushBinding(android.widget.LinearLayout rootView, android.widget.ImageView iconImage, android.widget.TextView titleText, android.widget.TextView contentText, android.widget.ImageView closeButton) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.contentText = contentText;
        this.closeButton = closeButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDialogInsidePushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDialogInsidePushBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dialog_inside_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDialogInsidePushBinding bind(View rootView) {
        android.widget.ImageView iconImage = rootView.findViewById(R.id.icon_image);
        if (iconImage == null) {
            throw missing(rootView, R.id.icon_image);
        }
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        android.widget.TextView contentText = rootView.findViewById(R.id.content_text);
        if (contentText == null) {
            throw missing(rootView, R.id.content_text);
        }
        android.widget.ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw missing(rootView, R.id.close_button);
        }
        return new ActivityDialogInsidePushBinding((android.widget.LinearLayout) rootView, iconImage, titleText, contentText, closeButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
