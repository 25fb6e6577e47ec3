// Stand-in for Getui push (com.getui:gtsdk is not served here): initialize() records the start.
package com.igexin.sdk;

import android.content.Context;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();
    private Context context;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
    }

    public boolean isInitialized() {
        return context != null;
    }
}
