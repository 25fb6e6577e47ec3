package com.xm.ark.support.functions.signInDialog;

import android.view.View;

/**
 * 看完三天签到的视频后：视频已用掉，收起看视频按钮，等待金豆奖励结果
 */
final class VideoRewardRunnable implements Runnable {

    private final SignInDialog dialog;

    VideoRewardRunnable(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.videoAdLoaded = false;
        if (dialog.videoAdButton != null) {
            dialog.videoAdButton.setVisibility(View.GONE);
        }
    }
}
