package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_new_process_b.xml. */
public final class DialogNewProcessBBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView rvContent;

    public final com.quavafen.callmodule.ui.view.ImageTextView theme;

    private DialogNewProcessBBinding(android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView rvContent, com.quavafen.callmodule.ui.view.ImageTextView theme) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.theme = theme;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static DialogNewProcessBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewProcessBBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_process_b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNewProcessBBinding bind(View rootView) {
        androidx.recyclerview.widget.RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        if (rvContent == null) {
            throw missing(rootView, R.id.rv_content);
        }
        com.quavafen.callmodule.ui.view.ImageTextView theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        return new DialogNewProcessBBinding((android.widget.FrameLayout) rootView, rvContent, theme);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
