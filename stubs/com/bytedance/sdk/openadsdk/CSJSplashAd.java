/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * The splash shows a plain view in the container: shown, then after a second the countdown ends (close type 2);
 * a tap is a click that leaves the splash (close type 3). The small "click-eye" window is not offered.
 */
package com.bytedance.sdk.openadsdk;

import adstandin.PlainAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CSJSplashAd {
    private static final int CLOSE_COUNTDOWN_OVER = 2;
    private static final int CLOSE_CLICK_JUMP = 3;
    private final Map<String, Object> mediaExtra;
    private final View splashView;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, AdSlot slot) {
        mediaExtra = MediaExtra.of(slot);
        splashView = PlainAd.view(context);
        splashView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
            close(CLOSE_CLICK_JUMP);
        });
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public View getSplashView() {
        return splashView;
    }

    public void showSplashView(ViewGroup container) {
        if (container == null) {
            return;
        }
        PlainAd.remove(splashView);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        PlainAd.postDelayed(() -> close(CLOSE_COUNTDOWN_OVER), PlainAd.PLAY_MILLIS);
    }

    public void showSplashClickEyeView(ViewGroup container) {
        if (container != null) {
            PlainAd.remove(splashView);
            container.addView(splashView);
        }
    }

    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        PlainAd.remove(splashView);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }
}
