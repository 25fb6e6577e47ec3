package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_new_user_video.xml. */
public final class ActivityNewUserVideoBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public final com.quavafen.callmodule.ui.view.SlideProgressView progress;

    public final android.widget.TextView primaryButton;

    public final android.widget.TextView secondaryButton;

    public final android.widget.TextView tertiaryButton;

    private ActivityNewUserVideoBinding(android.widget.FrameLayout rootView, androidx.viewpager2.widget.ViewPager2 viewPager, com.quavafen.callmodule.ui.view.SlideProgressView progress, android.widget.TextView primaryButton, android.widget.TextView secondaryButton, android.widget.TextView tertiaryButton) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.progress = progress;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUserVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewUserVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_user_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewUserVideoBinding bind(View rootView) {
        androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        if (viewPager == null) {
            throw missing(rootView, R.id.view_pager);
        }
        com.quavafen.callmodule.ui.view.SlideProgressView progress = rootView.findViewById(R.id.progress);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        android.widget.TextView primaryButton = rootView.findViewById(R.id.primary_button);
        if (primaryButton == null) {
            throw missing(rootView, R.id.primary_button);
        }
        android.widget.TextView secondaryButton = rootView.findViewById(R.id.secondary_button);
        if (secondaryButton == null) {
            throw missing(rootView, R.id.secondary_button);
        }
        android.widget.TextView tertiaryButton = rootView.findViewById(R.id.tertiary_button);
        if (tertiaryButton == null) {
            throw missing(rootView, R.id.tertiary_button);
        }
        return new ActivityNewUserVideoBinding((android.widget.FrameLayout) rootView, viewPager, progress, primaryButton, secondaryButton, tertiaryButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
