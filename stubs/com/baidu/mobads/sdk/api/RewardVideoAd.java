/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * A reward video (see PlainVideoAd for how it loads and shows); the reward is verified when the video ends.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends PlainVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);

        void onRewardVerify(boolean rewardVerify);
    }

    public void setDownloadAppConfirmPolicy(int policy) {
    }

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    @Override
    void onFailed(String reason) {
        listener.onAdFailed(reason);
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    void onShown() {
        listener.onAdShow();
    }

    @Override
    void onClicked() {
        listener.onAdClick();
    }

    @Override
    void onPlayed() {
        listener.playCompletion();
        listener.onRewardVerify(true);
        listener.onAdClose(1f);
    }
}
