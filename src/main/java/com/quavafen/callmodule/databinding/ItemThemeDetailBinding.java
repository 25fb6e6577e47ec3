package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout item_theme_detail.xml. */
public final class ItemThemeDetailBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageView coverImage;

    public final android.view.View clickBlocker;

    public final android.view.View pauseClickArea;

    public final android.widget.ImageView pauseIcon;

    public final android.widget.LinearLayout headerLayout;

    public final android.widget.TextView titleText;

    public final android.widget.TextView channelTipText;

    public final android.widget.TextView muteButton;

    public final android.widget.TextView switchEntryView;

    public final android.widget.LinearLayout bottomInfoLayout;

    public final android.widget.TextView likeCountText;

    public final com.airbnb.lottie.LottieAnimationView likeAnimView;

    public final android.widget.LinearLayout setShowLayout;

    public final android.widget.FrameLayout adContainer;

    public final android.view.View previewMaskView;

    public final android.widget.LinearLayout previewTopLayout;

    public final android.widget.TextView previewTipText;

    public final android.widget.LinearLayout previewBottomLayout;

    public final android.widget.TextView previewButton;

    public final android.widget.ImageView previewAnimView;

    public final com.quavafen.callmodule.ui.view.LoadingStateView loadingView;

    private ItemThemeDetailBinding(android.widget.FrameLayout rootView, android.widget.ImageView coverImage, android.view.View clickBlocker, android.view.View pauseClickArea, android.widget.ImageView pauseIcon, android.widget.LinearLayout headerLayout, android.widget.TextView titleText, android.widget.TextView channelTipText, android.widget.TextView muteButton, android.widget.TextView switchEntryView, android.widget.LinearLayout bottomInfoLayout, android.widget.TextView likeCountText, com.airbnb.lottie.LottieAnimationView likeAnimView, android.widget.LinearLayout setShowLayout, android.widget.FrameLayout adContainer, android.view.View previewMaskView, android.widget.LinearLayout previewTopLayout, android.widget.TextView previewTipText, android.widget.LinearLayout previewBottomLayout, android.widget.TextView previewButton, android.widget.ImageView previewAnimView, com.quavafen.callmodule.ui.view.LoadingStateView loadingView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.clickBlocker = clickBlocker;
        this.pauseClickArea = pauseClickArea;
        this.pauseIcon = pauseIcon;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.channelTipText = channelTipText;
        this.muteButton = muteButton;
        this.switchEntryView = switchEntryView;
        this.bottomInfoLayout = bottomInfoLayout;
        this.likeCountText = likeCountText;
        this.likeAnimView = likeAnimView;
        this.setShowLayout = setShowLayout;
        this.adContainer = adContainer;
        this.previewMaskView = previewMaskView;
        this.previewTopLayout = previewTopLayout;
        this.previewTipText = previewTipText;
        this.previewBottomLayout = previewBottomLayout;
        this.previewButton = previewButton;
        this.previewAnimView = previewAnimView;
        this.loadingView = loadingView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ItemThemeDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemThemeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_theme_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemThemeDetailBinding bind(View rootView) {
        android.widget.ImageView coverImage = rootView.findViewById(R.id.cover_image);
        if (coverImage == null) {
            throw missing(rootView, R.id.cover_image);
        }
        android.view.View clickBlocker = rootView.findViewById(R.id.click_blocker);
        if (clickBlocker == null) {
            throw missing(rootView, R.id.click_blocker);
        }
        android.view.View pauseClickArea = rootView.findViewById(R.id.pause_click_area);
        if (pauseClickArea == null) {
            throw missing(rootView, R.id.pause_click_area);
        }
        android.widget.ImageView pauseIcon = rootView.findViewById(R.id.pause_icon);
        if (pauseIcon == null) {
            throw missing(rootView, R.id.pause_icon);
        }
        android.widget.LinearLayout headerLayout = rootView.findViewById(R.id.header_layout);
        if (headerLayout == null) {
            throw missing(rootView, R.id.header_layout);
        }
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        android.widget.TextView channelTipText = rootView.findViewById(R.id.channel_tip_text);
        if (channelTipText == null) {
            throw missing(rootView, R.id.channel_tip_text);
        }
        android.widget.TextView muteButton = rootView.findViewById(R.id.mute_button);
        if (muteButton == null) {
            throw missing(rootView, R.id.mute_button);
        }
        android.widget.TextView switchEntryView = rootView.findViewById(R.id.switch_entry_view);
        if (switchEntryView == null) {
            throw missing(rootView, R.id.switch_entry_view);
        }
        android.widget.LinearLayout bottomInfoLayout = rootView.findViewById(R.id.bottom_info_layout);
        if (bottomInfoLayout == null) {
            throw missing(rootView, R.id.bottom_info_layout);
        }
        android.widget.TextView likeCountText = rootView.findViewById(R.id.like_count_text);
        if (likeCountText == null) {
            throw missing(rootView, R.id.like_count_text);
        }
        com.airbnb.lottie.LottieAnimationView likeAnimView = rootView.findViewById(R.id.like_anim_view);
        if (likeAnimView == null) {
            throw missing(rootView, R.id.like_anim_view);
        }
        android.widget.LinearLayout setShowLayout = rootView.findViewById(R.id.set_show_layout);
        if (setShowLayout == null) {
            throw missing(rootView, R.id.set_show_layout);
        }
        android.widget.FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer == null) {
            throw missing(rootView, R.id.ad_container);
        }
        android.view.View previewMaskView = rootView.findViewById(R.id.preview_mask_view);
        if (previewMaskView == null) {
            throw missing(rootView, R.id.preview_mask_view);
        }
        android.widget.LinearLayout previewTopLayout = rootView.findViewById(R.id.preview_top_layout);
        if (previewTopLayout == null) {
            throw missing(rootView, R.id.preview_top_layout);
        }
        android.widget.TextView previewTipText = rootView.findViewById(R.id.preview_tip_text);
        if (previewTipText == null) {
            throw missing(rootView, R.id.preview_tip_text);
        }
        android.widget.LinearLayout previewBottomLayout = rootView.findViewById(R.id.preview_bottom_layout);
        if (previewBottomLayout == null) {
            throw missing(rootView, R.id.preview_bottom_layout);
        }
        android.widget.TextView previewButton = rootView.findViewById(R.id.preview_button);
        if (previewButton == null) {
            throw missing(rootView, R.id.preview_button);
        }
        android.widget.ImageView previewAnimView = rootView.findViewById(R.id.preview_anim_view);
        if (previewAnimView == null) {
            throw missing(rootView, R.id.preview_anim_view);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView loadingView = rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        return new ItemThemeDetailBinding((android.widget.FrameLayout) rootView, coverImage, clickBlocker, pauseClickArea, pauseIcon, headerLayout, titleText, channelTipText, muteButton, switchEntryView, bottomInfoLayout, likeCountText, likeAnimView, setShowLayout, adContainer, previewMaskView, previewTopLayout, previewTipText, previewBottomLayout, previewButton, previewAnimView, loadingView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
