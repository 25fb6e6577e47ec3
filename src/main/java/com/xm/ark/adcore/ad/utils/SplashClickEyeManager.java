package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * The "click eye" of a splash ad: when the splash ends, its view shrinks into a small window in a corner
 * of the page instead of going away.
 */
public final class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    /** Told when the shrinking starts (1 = shown) and when it ends. */
    public interface AnimationCallback {
        void animationStart(int successShow);

        void animationEnd();
    }

    private Object splashAd;
    private View splashView;
    private View decorView;
    private boolean supportSplashClickEye;

    private SplashClickEyeManager() {
    }

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the splash ad, its view and the page it shows on. */
    public void setSplashInfo(Object ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    public boolean isSupportSplashClickEye() {
        return supportSplashClickEye;
    }

    public void setSupportSplashClickEye(boolean supportSplashClickEye) {
        this.supportSplashClickEye = supportSplashClickEye;
    }

    /** Shrinks the splash view into the bottom-right corner of the container. */
    public void startSplashClickEyeAnimation(View view, ViewGroup container, AnimationCallback callback) {
        if (view == null || container == null) {
            if (callback != null) {
                callback.animationStart(0);
                callback.animationEnd();
            }
            return;
        }
        if (callback != null) {
            callback.animationStart(1);
        }
        view.setPivotX(container.getWidth());
        view.setPivotY(container.getHeight());
        view.animate().scaleX(0.3f).scaleY(0.3f).setDuration(300L).withEndAction(() -> {
            if (callback != null) {
                callback.animationEnd();
            }
        }).start();
    }

    public void clear() {
        splashAd = null;
        splashView = null;
        decorView = null;
        supportSplashClickEye = false;
    }
}
