package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout fragment_ringtone_category.xml. */
public final class FragmentRingtoneCategoryBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final com.quavafen.callmodule.ringtone.widget.RingtoneTabView tabView;

    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    public final android.widget.ImageView albumImage;

    public final android.widget.TextView titleText;

    public final com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView progressView;

    public final android.widget.ImageView playPauseButton;

    public final android.widget.ImageView nextButton;

    public final android.widget.TextView playAllButton;

    public final android.widget.TextView trackView;

    public final android.widget.ImageView openListButton;

    public final android.widget.FrameLayout loadingOverlay;

    public final com.airbnb.lottie.LottieAnimationView loadingAnimation;

    private FragmentRingtoneCategoryBinding(android.widget.FrameLayout rootView, com.quavafen.callmodule.ringtone.widget.RingtoneTabView tabView, androidx.viewpager2.widget.ViewPager2 viewPager, android.widget.ImageView albumImage, android.widget.TextView titleText, com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView progressView, android.widget.ImageView playPauseButton, android.widget.ImageView nextButton, android.widget.TextView playAllButton, android.widget.TextView trackView, android.widget.ImageView openListButton, android.widget.FrameLayout loadingOverlay, com.airbnb.lottie.LottieAnimationView loadingAnimation) {
        this.rootView = rootView;
        this.tabView = tabView;
        this.viewPager = viewPager;
        this.albumImage = albumImage;
        this.titleText = titleText;
        this.progressView = progressView;
        this.playPauseButton = playPauseButton;
        this.nextButton = nextButton;
        this.playAllButton = playAllButton;
        this.trackView = trackView;
        this.openListButton = openListButton;
        this.loadingOverlay = loadingOverlay;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentRingtoneCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRingtoneCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ringtone_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRingtoneCategoryBinding bind(View rootView) {
        com.quavafen.callmodule.ringtone.widget.RingtoneTabView tabView = rootView.findViewById(R.id.tab_view);
        if (tabView == null) {
            throw missing(rootView, R.id.tab_view);
        }
        androidx.viewpager2.widget.ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
        if (viewPager == null) {
            throw missing(rootView, R.id.view_pager);
        }
        android.widget.ImageView albumImage = rootView.findViewById(R.id.album_image);
        if (albumImage == null) {
            throw missing(rootView, R.id.album_image);
        }
        android.widget.TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw missing(rootView, R.id.title_text);
        }
        com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView progressView = rootView.findViewById(R.id.progress_view);
        if (progressView == null) {
            throw missing(rootView, R.id.progress_view);
        }
        android.widget.ImageView playPauseButton = rootView.findViewById(R.id.play_pause_button);
        if (playPauseButton == null) {
            throw missing(rootView, R.id.play_pause_button);
        }
        android.widget.ImageView nextButton = rootView.findViewById(R.id.next_button);
        if (nextButton == null) {
            throw missing(rootView, R.id.next_button);
        }
        android.widget.TextView playAllButton = rootView.findViewById(R.id.play_all_button);
        if (playAllButton == null) {
            throw missing(rootView, R.id.play_all_button);
        }
        android.widget.TextView trackView = rootView.findViewById(R.id.track_view);
        if (trackView == null) {
            throw missing(rootView, R.id.track_view);
        }
        android.widget.ImageView openListButton = rootView.findViewById(R.id.open_list_button);
        if (openListButton == null) {
            throw missing(rootView, R.id.open_list_button);
        }
        android.widget.FrameLayout loadingOverlay = rootView.findViewById(R.id.loading_overlay);
        if (loadingOverlay == null) {
            throw missing(rootView, R.id.loading_overlay);
        }
        com.airbnb.lottie.LottieAnimationView loadingAnimation = rootView.findViewById(R.id.loading_animation);
        if (loadingAnimation == null) {
            throw missing(rootView, R.id.loading_animation);
        }
        return new FragmentRingtoneCategoryBinding((android.widget.FrameLayout) rootView, tabView, viewPager, albumImage, titleText, progressView, playPauseButton, nextButton, playAllButton, trackView, openListButton, loadingOverlay, loadingAnimation);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
