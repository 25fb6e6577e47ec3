package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_subject_list.xml. */
public final class FragmentSubjectListBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final com.quavafen.callmodule.ui.view.LoadingStateView loadingView;

    public final com.quavafen.callmodule.ui.view.LoadFailView loadFailView;

    private FragmentSubjectListBinding(android.widget.FrameLayout rootView, androidx.recyclerview.widget.RecyclerView recyclerView, com.quavafen.callmodule.ui.view.LoadingStateView loadingView, com.quavafen.callmodule.ui.view.LoadFailView loadFailView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingView = loadingView;
        this.loadFailView = loadFailView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentSubjectListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSubjectListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSubjectListBinding bind(View rootView) {
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recycler_view);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView loadingView = rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        com.quavafen.callmodule.ui.view.LoadFailView loadFailView = rootView.findViewById(R.id.load_fail_view);
        if (loadFailView == null) {
            throw missing(rootView, R.id.load_fail_view);
        }
        return new FragmentSubjectListBinding((android.widget.FrameLayout) rootView, recyclerView, loadingView, loadFailView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
