package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_in_call.xml. */
public final class FragmentInCallBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final com.quavafen.callmodule.call.CallView callView;

    public final android.widget.TextView tvPhoneNumber;

    public final android.widget.TextView tvLocation;

    public final android.widget.ImageView btnReject;

    public final android.widget.ImageView btnAccept;

    private FragmentInCallBinding(android.widget.FrameLayout rootView, com.quavafen.callmodule.call.CallView callView, android.widget.TextView tvPhoneNumber, android.widget.TextView tvLocation, android.widget.ImageView btnReject, android.widget.ImageView btnAccept) {
        this.rootView = rootView;
        this.callView = callView;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvLocation = tvLocation;
        this.btnReject = btnReject;
        this.btnAccept = btnAccept;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentInCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInCallBinding bind(View rootView) {
        com.quavafen.callmodule.call.CallView callView = rootView.findViewById(R.id.call_view);
        if (callView == null) {
            throw missing(rootView, R.id.call_view);
        }
        android.widget.TextView tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
        if (tvPhoneNumber == null) {
            throw missing(rootView, R.id.tv_phone_number);
        }
        android.widget.TextView tvLocation = rootView.findViewById(R.id.tv_location);
        if (tvLocation == null) {
            throw missing(rootView, R.id.tv_location);
        }
        android.widget.ImageView btnReject = rootView.findViewById(R.id.btn_reject);
        if (btnReject == null) {
            throw missing(rootView, R.id.btn_reject);
        }
        android.widget.ImageView btnAccept = rootView.findViewById(R.id.btn_accept);
        if (btnAccept == null) {
            throw missing(rootView, R.id.btn_accept);
        }
        return new FragmentInCallBinding((android.widget.FrameLayout) rootView, callView, tvPhoneNumber, tvLocation, btnReject, btnAccept);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
