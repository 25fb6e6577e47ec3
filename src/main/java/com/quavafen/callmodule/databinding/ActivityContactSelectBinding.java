package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_contact_select.xml. */
public final class ActivityContactSelectBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final LayoutContactActionBarBinding actionBar;

    public final com.quavafen.callmodule.ui.view.EmptyView notifyView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.TextView tvSubmit;

    private ActivityContactSelectBinding(android.widget.LinearLayout rootView, LayoutContactActionBarBinding actionBar, com.quavafen.callmodule.ui.view.EmptyView notifyView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.notifyView = notifyView;
        this.recyclerView = recyclerView;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityContactSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityContactSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_contact_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityContactSelectBinding bind(View rootView) {
        View actionBarView = rootView.findViewById(R.id.action_bar);
        if (actionBarView == null) {
            throw missing(rootView, R.id.action_bar);
        }
        LayoutContactActionBarBinding actionBar = LayoutContactActionBarBinding.bind(actionBarView);
        com.quavafen.callmodule.ui.view.EmptyView notifyView = rootView.findViewById(R.id.notify_view);
        if (notifyView == null) {
            throw missing(rootView, R.id.notify_view);
        }
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recycler_view);
        }
        android.widget.TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
        if (tvSubmit == null) {
            throw missing(rootView, R.id.tv_submit);
        }
        return new ActivityContactSelectBinding((android.widget.LinearLayout) rootView, actionBar, notifyView, recyclerView, tvSubmit);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
