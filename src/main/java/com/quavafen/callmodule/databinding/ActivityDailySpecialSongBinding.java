package com.quavafen.callmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.quavafen.callmodule.R;

/** View binding of layout activity_daily_special_song.xml. */
public final class ActivityDailySpecialSongBinding implements ViewBinding {
    private final android.widget.FrameLayout rootView;

    public final android.widget.ImageView ivBack;

    public final android.widget.TextView tvDay;

    public final android.widget.TextView tvDate;

    public final android.widget.TextView btnPlayAll;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final android.widget.ImageView ivDisc;

    public final android.widget.TextView tvSongName;

    public final com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView playProgressView;

    public final android.widget.ImageView ivPrev;

    public final android.widget.ImageView ivPlayPause;

    public final android.widget.ImageView ivNext;

    public final android.widget.TextView btnTrack;

    public final android.view.View settingMask;

    public final com.quavafen.callmodule.ui.view.SettingAnimLottieView settingAnimView;

    public final com.quavafen.callmodule.ui.view.LoadingStateView loadingView;

    public final com.quavafen.callmodule.ui.view.LoadFailView loadFailView;

    private ActivityDailySpecialSongBinding(android.widget.FrameLayout rootView, android.widget.ImageView ivBack, android.widget.TextView tvDay, android.widget.TextView tvDate, android.widget.TextView btnPlayAll, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.ImageView ivDisc, android.widget.TextView tvSongName, com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView playProgressView, android.widget.ImageView ivPrev, android.widget.ImageView ivPlayPause, android.widget.ImageView ivNext, android.widget.TextView btnTrack, android.view.View settingMask, com.quavafen.callmodule.ui.view.SettingAnimLottieView settingAnimView, com.quavafen.callmodule.ui.view.LoadingStateView loadingView, com.quavafen.callmodule.ui.view.LoadFailView loadFailView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvDay = tvDay;
        this.tvDate = tvDate;
        this.btnPlayAll = btnPlayAll;
        this.recyclerView = recyclerView;
        this.ivDisc = ivDisc;
        this.tvSongName = tvSongName;
        this.playProgressView = playProgressView;
        this.ivPrev = ivPrev;
        this.ivPlayPause = ivPlayPause;
        this.ivNext = ivNext;
        this.btnTrack = btnTrack;
        this.settingMask = settingMask;
        this.settingAnimView = settingAnimView;
        this.loadingView = loadingView;
        this.loadFailView = loadFailView;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDailySpecialSongBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDailySpecialSongBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_daily_special_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDailySpecialSongBinding bind(View rootView) {
        android.widget.ImageView ivBack = rootView.findViewById(R.id.iv_back);
        if (ivBack == null) {
            throw missing(rootView, R.id.iv_back);
        }
        android.widget.TextView tvDay = rootView.findViewById(R.id.tv_day);
        if (tvDay == null) {
            throw missing(rootView, R.id.tv_day);
        }
        android.widget.TextView tvDate = rootView.findViewById(R.id.tv_date);
        if (tvDate == null) {
            throw missing(rootView, R.id.tv_date);
        }
        android.widget.TextView btnPlayAll = rootView.findViewById(R.id.btn_play_all);
        if (btnPlayAll == null) {
            throw missing(rootView, R.id.btn_play_all);
        }
        androidx.recyclerview.widget.RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recycler_view);
        }
        android.widget.ImageView ivDisc = rootView.findViewById(R.id.iv_disc);
        if (ivDisc == null) {
            throw missing(rootView, R.id.iv_disc);
        }
        android.widget.TextView tvSongName = rootView.findViewById(R.id.tv_song_name);
        if (tvSongName == null) {
            throw missing(rootView, R.id.tv_song_name);
        }
        com.quavafen.callmodule.ringtone.widget.RingtonePlayProgressView playProgressView = rootView.findViewById(R.id.play_progress_view);
        if (playProgressView == null) {
            throw missing(rootView, R.id.play_progress_view);
        }
        android.widget.ImageView ivPrev = rootView.findViewById(R.id.iv_prev);
        if (ivPrev == null) {
            throw missing(rootView, R.id.iv_prev);
        }
        android.widget.ImageView ivPlayPause = rootView.findViewById(R.id.iv_play_pause);
        if (ivPlayPause == null) {
            throw missing(rootView, R.id.iv_play_pause);
        }
        android.widget.ImageView ivNext = rootView.findViewById(R.id.iv_next);
        if (ivNext == null) {
            throw missing(rootView, R.id.iv_next);
        }
        android.widget.TextView btnTrack = rootView.findViewById(R.id.btn_track);
        if (btnTrack == null) {
            throw missing(rootView, R.id.btn_track);
        }
        android.view.View settingMask = rootView.findViewById(R.id.setting_mask);
        if (settingMask == null) {
            throw missing(rootView, R.id.setting_mask);
        }
        com.quavafen.callmodule.ui.view.SettingAnimLottieView settingAnimView = rootView.findViewById(R.id.setting_anim_view);
        if (settingAnimView == null) {
            throw missing(rootView, R.id.setting_anim_view);
        }
        com.quavafen.callmodule.ui.view.LoadingStateView loadingView = rootView.findViewById(R.id.loading_view);
        if (loadingView == null) {
            throw missing(rootView, R.id.loading_view);
        }
        com.quavafen.callmodule.ui.view.LoadFailView loadFailView = rootView.findViewById(R.id.load_fail_view);
        if (loadFailView == null) {
            throw missing(rootView, R.id.load_fail_view);
        }
        return new ActivityDailySpecialSongBinding((android.widget.FrameLayout) rootView, ivBack, tvDay, tvDate, btnPlayAll, recyclerView, ivDisc, tvSongName, playProgressView, ivPrev, ivPlayPause, ivNext, btnTrack, settingMask, settingAnimView, loadingView, loadFailView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
