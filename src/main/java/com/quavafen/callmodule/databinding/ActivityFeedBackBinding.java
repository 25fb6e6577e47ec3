package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_feed_back.xml. */
public final class ActivityFeedBackBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final LayoutNormalTitleBarBinding normalTitleBar;

    public final android.widget.EditText etContent;

    public final android.widget.TextView tvTextnum;

    public final android.widget.TextView tvSubmit;

    private ActivityFeedBackBinding(android.widget.LinearLayout rootView, LayoutNormalTitleBarBinding normalTitleBar, android.widget.EditText etContent, android.widget.TextView tvTextnum, android.widget.TextView tvSubmit) {
        this.rootView = rootView;
        this.normalTitleBar = normalTitleBar;
        this.etContent = etContent;
        this.tvTextnum = tvTextnum;
        this.tvSubmit = tvSubmit;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedBackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedBackBinding bind(View rootView) {
        View normalTitleBarView = rootView.findViewById(R.id.normal_title_bar);
        if (normalTitleBarView == null) {
            throw missing(rootView, R.id.normal_title_bar);
        }
        LayoutNormalTitleBarBinding normalTitleBar = LayoutNormalTitleBarBinding.bind(normalTitleBarView);
        android.widget.EditText etContent = rootView.findViewById(R.id.et_content);
        if (etContent == null) {
            throw missing(rootView, R.id.et_content);
        }
        android.widget.TextView tvTextnum = rootView.findViewById(R.id.tv_textnum);
        if (tvTextnum == null) {
            throw missing(rootView, R.id.tv_textnum);
        }
        android.widget.TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
        if (tvSubmit == null) {
            throw missing(rootView, R.id.tv_submit);
        }
        return new ActivityFeedBackBinding((android.widget.LinearLayout) rootView, normalTitleBar, etContent, tvTextnum, tvSubmit);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
