package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_new_user_setting.xml. */
public final class ActivityNewUserSettingBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.FrameLayout videoContainer;

    public final android.widget.LinearLayout containerLayout;

    public final com.quavafen.callmodule.ui.view.TipTextView titleView;

    public final com.quavafen.callmodule.ui.view.TipTextView tipView;

    public final android.widget.TextView ruleText;

    public final android.widget.TextView countDownText;

    public final android.widget.TextView startButton;

    public final android.widget.TextView cancelView;

    public final android.widget.TextView actionButtonView;

    public final android.widget.TextView bottomText;

    public final android.widget.ImageView leftIcon;

    public final android.widget.ImageView rightIcon;

    public final android.widget.FrameLayout adContainer;

    public final com.airbnb.lottie.LottieAnimationView lottieView;

    public final android.widget.TextView bottomButton;

    private ActivityNewUserSettingBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout videoContainer, android.widget.LinearLayout containerLayout, com.quavafen.callmodule.ui.view.TipTextView titleView, com.quavafen.callmodule.ui.view.TipTextView tipView, android.widget.TextView ruleText, android.widget.TextView countDownText, android.widget.TextView startButton, android.widget.TextView cancelView, android.widget.TextView actionButtonView, android.widget.TextView bottomText, android.widget.ImageView leftIcon, android.widget.ImageView rightIcon, android.widget.FrameLayout adContainer, com.airbnb.lottie.LottieAnimationView lottieView, android.widget.TextView bottomButton) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.tipView = tipView;
        this.ruleText = ruleText;
        this.countDownText = countDownText;
        this.startButton = startButton;
        this.cancelView = cancelView;
        this.actionButtonView = actionButtonView;
        this.bottomText = bottomText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.adContainer = adContainer;
        this.lottieView = lottieView;
        this.bottomButton = bottomButton;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityNewUserSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewUserSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_user_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewUserSettingBinding bind(View rootView) {
        android.widget.FrameLayout videoContainer = rootView.findViewById(R.id.video_container);
        if (videoContainer == null) {
            throw missing(rootView, R.id.video_container);
        }
        android.widget.LinearLayout containerLayout = rootView.findViewById(R.id.container_layout);
        if (containerLayout == null) {
            throw missing(rootView, R.id.container_layout);
        }
        com.quavafen.callmodule.ui.view.TipTextView titleView = rootView.findViewById(R.id.title_view);
        if (titleView == null) {
            throw missing(rootView, R.id.title_view);
        }
        com.quavafen.callmodule.ui.view.TipTextView tipView = rootView.findViewById(R.id.tip_view);
        if (tipView == null) {
            throw missing(rootView, R.id.tip_view);
        }
        android.widget.TextView ruleText = rootView.findViewById(R.id.rule_text);
        if (ruleText == null) {
            throw missing(rootView, R.id.rule_text);
        }
        android.widget.TextView countDownText = rootView.findViewById(R.id.count_down_text);
        if (countDownText == null) {
            throw missing(rootView, R.id.count_down_text);
        }
        android.widget.TextView startButton = rootView.findViewById(R.id.start_button);
        if (startButton == null) {
            throw missing(rootView, R.id.start_button);
        }
        android.widget.TextView cancelView = rootView.findViewById(R.id.cancel_view);
        if (cancelView == null) {
            throw missing(rootView, R.id.cancel_view);
        }
        android.widget.TextView actionButtonView = rootView.findViewById(R.id.action_button_view);
        if (actionButtonView == null) {
            throw missing(rootView, R.id.action_button_view);
        }
        android.widget.TextView bottomText = rootView.findViewById(R.id.bottom_text);
        if (bottomText == null) {
            throw missing(rootView, R.id.bottom_text);
        }
        android.widget.ImageView leftIcon = rootView.findViewById(R.id.left_icon);
        if (leftIcon == null) {
            throw missing(rootView, R.id.left_icon);
        }
        android.widget.ImageView rightIcon = rootView.findViewById(R.id.right_icon);
        if (rightIcon == null) {
            throw missing(rootView, R.id.right_icon);
        }
        android.widget.FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            throw missing(rootView, R.id.ad_container);
        }
        com.airbnb.lottie.LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
        if (lottieView == null) {
            throw missing(rootView, R.id.lottie_view);
        }
        android.widget.TextView bottomButton = rootView.findViewById(R.id.bottom_button);
        if (bottomButton == null) {
            throw missing(rootView, R.id.bottom_button);
        }
        return new ActivityNewUserSettingBinding((android.widget.FrameLayout) rootView, videoContainer, containerLayout, titleView, tipView, ruleText, countDownText, startButton, cancelView, actionButtonView, bottomText, leftIcon, rightIcon, adContainer, lottieView, bottomButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
