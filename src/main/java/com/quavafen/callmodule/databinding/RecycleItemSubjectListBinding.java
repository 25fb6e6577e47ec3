package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout recycle_item_subject_list.xml. */
public final class RecycleItemSubjectListBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.ImageView imageView;

    public final android.widget.TextView titleView;

    private RecycleItemSubjectListBinding(android.widget.LinearLayout rootView, android.widget.ImageView imageView, android.widget.TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static RecycleItemSubjectListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecycleItemSubjectListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycle_item_subject_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecycleItemSubjectListBinding bind(View rootView) {
        android.widget.ImageView imageView = rootView.findViewById(R.id.image_view);
        if (imageView == null) {
            throw missing(rootView, R.id.image_view);
        }
        android.widget.TextView titleView = rootView.findViewById(R.id.title_view);
        if (titleView == null) {
            throw missing(rootView, R.id.title_view);
        }
        return new RecycleItemSubjectListBinding((android.widget.LinearLayout) rootView, imageView, titleView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
