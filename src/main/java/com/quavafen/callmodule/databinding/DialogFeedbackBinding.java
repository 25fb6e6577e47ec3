package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_feedback.xml. */
public final class DialogFeedbackBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView closeButton;

    public final android.widget.TextView feedbackButton;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.TextView submitButton;

    private DialogFeedbackBinding(android.widget.LinearLayout rootView, android.widget.ImageView closeButton, android.widget.TextView feedbackButton, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView submitButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.feedbackButton = feedbackButton;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFeedbackBinding bind(View rootView) {
        android.widget.ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw missing(rootView, R.id.close_button);
        }
        android.widget.TextView feedbackButton = rootView.findViewById(R.id.feedback_button);
        if (feedbackButton == null) {
            throw missing(rootView, R.id.feedback_button);
        }
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recyclerView);
        }
        android.widget.TextView submitButton = rootView.findViewById(R.id.submit_button);
        if (submitButton == null) {
            throw missing(rootView, R.id.submit_button);
        }
        return new DialogFeedbackBinding((android.widget.LinearLayout) rootView, closeButton, feedbackButton, recyclerView, submitButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
