// Stand-in for vivo push (com.vivo.push:sdk is not served here). initialize() fails off vivo
// builds as the SDK does; turnOnPush reports 0 (success) after a successful initialize, else 101;
// getRegId gives a fixed id once initialized.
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

    /** The registration id: one for this install once push is initialized, else null. */
    public String getRegId() {
        return initialized ? "vivo-regid-standin" : null;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(initialized ? 0 : 101);
        }
    }
}
