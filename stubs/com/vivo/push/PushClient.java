// Stand-in for vivo push (com.vivo.push:sdk is not served here). initialize() fails off vivo
// builds as the SDK does; turnOnPush reports 0 (success) after a successful initialize, else 101.
package com.vivo.push;

import android.content.Context;
import android.os.Build;

import com.vivo.push.util.VivoPushException;

public final class PushClient {

    private static PushClient instance;
    private boolean initialized;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        if (!brand.contains("vivo") && !brand.contains("iqoo")) {
            throw new VivoPushException("push not supported on this device");
        }
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(initialized ? 0 : 101);
        }
    }
}
