package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout recycle_item_feedback_dialog_title.xml. */
public final class RecycleItemFeedbackDialogTitleBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.TextView titleText;

    private RecycleItemFeedbackDialogTitleBinding(android.widget.FrameLayout rootView, android.widget.TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static RecycleItemFeedbackDialogTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemFeedbackDialogTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_feedback_dialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemFeedbackDialogTitleBinding bind(View rootView) {
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        return new RecycleItemFeedbackDialogTitleBinding((android.widget.FrameLayout) rootView, titleText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
