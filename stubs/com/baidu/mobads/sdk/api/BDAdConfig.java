/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.content.Context;

public final class BDAdConfig {
    private final Context context;

    private BDAdConfig(Context context) {
        this.context = context;
    }

    /** From now on the resumed activity is known to the video ads, which show without one. */
    public void init() {
        PlainAd.trackActivities(context);
    }

    public static final class Builder {
        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context);
        }
    }
}
