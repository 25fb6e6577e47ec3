package com.xm.ark.adcore.ad.source;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.core.SceneAdParams;

/**
 * One ad network: its SDK's start-up and what its ads can do. The loaders of a network keep its source.
 */
public abstract class AdSource {
    /** Set while the SDK still has work to do when the first activity starts. */
    protected boolean needHandleActivityStart = true;
    private volatile boolean ready;

    /** The network's key (as the ad server names it). */
    public abstract String getSourceType();

    /** The network that really serves the ads (a mediation source names the network behind it). */
    public String getRealSourceType() {
        return getSourceType();
    }

    /** Starts the network's SDK; it calls {@link #initSucceed()} when the SDK is up. */
    public abstract void init(Context context, SceneAdParams params);

    public void initWhenActivityStart(Activity activity) {
        needHandleActivityStart = false;
    }

    /** Turns personalised ads of the network on or off. */
    public void personalEnable(boolean enable) {
    }

    public boolean isVideoAd(int adType) {
        return false;
    }

    public boolean canCache(int adType) {
        return true;
    }

    public int getVersionCode() {
        return 0;
    }

    public String getVersionName() {
        return "";
    }

    protected void initSucceed() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }
}
