package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_main_tab.xml. */
public final class ActivityMainTabBinding implements ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.FrameLayout contentContainer;

    public final android.widget.FrameLayout bottomBar;

    public final com.quavafen.callmodule.simple.view.BottomTabLayout bottomTabLayout;

    private ActivityMainTabBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.FrameLayout contentContainer, android.widget.FrameLayout bottomBar, com.quavafen.callmodule.simple.view.BottomTabLayout bottomTabLayout) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.bottomBar = bottomBar;
        this.bottomTabLayout = bottomTabLayout;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainTabBinding bind(View rootView) {
        android.widget.FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
        if (contentContainer == null) {
            throw missing(rootView, R.id.content_container);
        }
        android.widget.FrameLayout bottomBar = rootView.findViewById(R.id.bottom_bar);
        if (bottomBar == null) {
            throw missing(rootView, R.id.bottom_bar);
        }
        com.quavafen.callmodule.simple.view.BottomTabLayout bottomTabLayout = rootView.findViewById(R.id.bottom_tab_layout);
        if (bottomTabLayout == null) {
            throw missing(rootView, R.id.bottom_tab_layout);
        }
        return new ActivityMainTabBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, contentContainer, bottomBar, bottomTabLayout);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
