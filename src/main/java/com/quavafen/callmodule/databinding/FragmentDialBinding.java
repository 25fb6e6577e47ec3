package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_dial.xml. */
public final class FragmentDialBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final android.widget.TextView tvPhoneNumber;

    public final android.widget.TextView tvLocation;

    public final android.widget.TextView tvOperator;

    public final android.widget.TextView tvCallDuration;

    public final android.widget.ImageView btnHangUp;

    private FragmentDialBinding(android.widget.LinearLayout rootView, android.widget.TextView tvPhoneNumber, android.widget.TextView tvLocation, android.widget.TextView tvOperator, android.widget.TextView tvCallDuration, android.widget.ImageView btnHangUp) {
        this.rootView = rootView;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvLocation = tvLocation;
        this.tvOperator = tvOperator;
        this.tvCallDuration = tvCallDuration;
        this.btnHangUp = btnHangUp;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDialBinding bind(View rootView) {
        android.widget.TextView tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
        if (tvPhoneNumber == null) {
            throw missing(rootView, R.id.tv_phone_number);
        }
        android.widget.TextView tvLocation = rootView.findViewById(R.id.tv_location);
        if (tvLocation == null) {
            throw missing(rootView, R.id.tv_location);
        }
        android.widget.TextView tvOperator = rootView.findViewById(R.id.tv_operator);
        if (tvOperator == null) {
            throw missing(rootView, R.id.tv_operator);
        }
        android.widget.TextView tvCallDuration = rootView.findViewById(R.id.tv_call_duration);
        if (tvCallDuration == null) {
            throw missing(rootView, R.id.tv_call_duration);
        }
        android.widget.ImageView btnHangUp = rootView.findViewById(R.id.btn_hang_up);
        if (btnHangUp == null) {
            throw missing(rootView, R.id.btn_hang_up);
        }
        return new FragmentDialBinding((android.widget.LinearLayout) rootView, tvPhoneNumber, tvLocation, tvOperator, tvCallDuration, btnHangUp);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
