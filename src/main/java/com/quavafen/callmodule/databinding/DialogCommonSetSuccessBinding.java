package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout dialog_common_set_success.xml. */
public final class DialogCommonSetSuccessBinding implements ViewBinding {
    private final android.widget.LinearLayout rootView;

    public final com.airbnb.lottie.LottieAnimationView lottieAnim;

    public final android.widget.TextView tvTitle;

    public final android.widget.TextView btnConfirm;

    public final android.widget.FrameLayout adContainer;

    private DialogCommonSetSuccessBinding(android.widget.LinearLayout rootView, com.airbnb.lottie.LottieAnimationView lottieAnim, android.widget.TextView tvTitle, android.widget.TextView btnConfirm, android.widget.FrameLayout adContainer) {
        this.rootView = rootView;
        this.lottieAnim = lottieAnim;
        this.tvTitle = tvTitle;
        this.btnConfirm = btnConfirm;
        this.adContainer = adContainer;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DialogCommonSetSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCommonSetSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_common_set_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCommonSetSuccessBinding bind(View rootView) {
        com.airbnb.lottie.LottieAnimationView lottieAnim = rootView.findViewById(R.id.lottie_anim);
        if (lottieAnim == null) {
            throw missing(rootView, R.id.lottie_anim);
        }
        android.widget.TextView tvTitle = rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tv_title);
        }
        android.widget.TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm == null) {
            throw missing(rootView, R.id.btn_confirm);
        }
        android.widget.FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            throw missing(rootView, R.id.ad_container);
        }
        return new DialogCommonSetSuccessBinding((android.widget.LinearLayout) rootView, lottieAnim, tvTitle, btnConfirm, adContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
