package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout recycle_item_feedback_dialog_item.xml. */
public final class RecycleItemFeedbackDialogItemBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView titleText;

    public final android.widget.ImageView checkIcon;

    private RecycleItemFeedbackDialogItemBinding(android.widget.LinearLayout rootView, android.widget.TextView titleText, android.widget.ImageView checkIcon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.checkIcon = checkIcon;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static RecycleItemFeedbackDialogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemFeedbackDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_feedback_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemFeedbackDialogItemBinding bind(View rootView) {
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        android.widget.ImageView checkIcon = rootView.findViewById(R.id.check_icon);
        if (checkIcon == null) {
            throw missing(rootView, R.id.check_icon);
        }
        return new RecycleItemFeedbackDialogItemBinding((android.widget.LinearLayout) rootView, titleText, checkIcon);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
