package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_default_call_set_success.xml. */
public final class DialogDefaultCallSetSuccessBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final com.airbnb.lottie.LottieAnimationView lottieAnim;

    public final android.widget.TextView tvCountdown;

    public final android.widget.ImageView btnClose;

    private DialogDefaultCallSetSuccessBinding(android.widget.LinearLayout rootView, com.airbnb.lottie.LottieAnimationView lottieAnim, android.widget.TextView tvCountdown, android.widget.ImageView btnClose) {
        this.rootView = rootView;
        this.lottieAnim = lottieAnim;
        this.tvCountdown = tvCountdown;
        this.btnClose = btnClose;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogDefaultCallSetSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDefaultCallSetSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_default_call_set_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDefaultCallSetSuccessBinding bind(View rootView) {
        com.airbnb.lottie.LottieAnimationView lottieAnim = rootView.findViewById(R.id.lottie_anim);
        if (lottieAnim == null) {
            throw missing(rootView, R.id.lottie_anim);
        }
        android.widget.TextView tvCountdown = rootView.findViewById(R.id.tv_countdown);
        if (tvCountdown == null) {
            throw missing(rootView, R.id.tv_countdown);
        }
        android.widget.ImageView btnClose = rootView.findViewById(R.id.btn_close);
        if (btnClose == null) {
            throw missing(rootView, R.id.btn_close);
        }
        return new DialogDefaultCallSetSuccessBinding((android.widget.LinearLayout) rootView, lottieAnim, tvCountdown, btnClose);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
