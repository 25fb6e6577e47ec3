package com.zx.a.dispatcher;

import android.os.Handler;
import android.os.Looper;

/**
 * The user's consent state. Mode 0 needs no consent; otherwise state -1 is pending (ask the user),
 * 1 authorized and 0 refused.
 */
public class Session {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public boolean isPending() {
        return SettingsStore.modeQ != 0 && SettingsStore.errorCode == -1;
    }

    public boolean isAuthorized() {
        return SettingsStore.modeQ == 0 || SettingsStore.errorCode == 1;
    }

    public static final class InstanceHolder {
        public static final Session instance = new Session();
    }
}
