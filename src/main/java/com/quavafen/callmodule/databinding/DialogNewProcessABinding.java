package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_new_process_a.xml. */
public final class DialogNewProcessABinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView rvContent;

    public final com.quavafen.callmodule.ui.view.GuideShadeView guideShade;

    public final android.widget.ImageView theme;

    private DialogNewProcessABinding(android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView rvContent, com.quavafen.callmodule.ui.view.GuideShadeView guideShade, android.widget.ImageView theme) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.guideShade = guideShade;
        this.theme = theme;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static DialogNewProcessABinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewProcessABinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_process_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNewProcessABinding bind(View rootView) {
        androidx.recyclerview.widget.RecyclerView rvContent = rootView.findViewById(R.id.rv_content);
        if (rvContent == null) {
            throw missing(rootView, R.id.rv_content);
        }
        com.quavafen.callmodule.ui.view.GuideShadeView guideShade = rootView.findViewById(R.id.guide_shade);
        if (guideShade == null) {
            throw missing(rootView, R.id.guide_shade);
        }
        android.widget.ImageView theme = rootView.findViewById(R.id.theme);
        if (theme == null) {
            throw missing(rootView, R.id.theme);
        }
        return new DialogNewProcessABinding((android.widget.FrameLayout) rootView, rvContent, guideShade, theme);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
