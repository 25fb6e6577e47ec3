// Stand-in for Shumeng's device-id SDK (cn.shuzilm.core:du is not served here). Answers both id
// queries with one random id kept for the process, on the calling thread.
package cn.shuzilm.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class Main {

    private static final Map<String, String> CONFIG = new HashMap<>();
    private static String appKey;
    private static String id;

    private Main() {
    }

    public static synchronized void init(Context context, String key) {
        appKey = key;
    }

    public static synchronized void setConfig(String key, String value) {
        CONFIG.put(key, value);
    }

    private static synchronized String id() {
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
        }
        return id;
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        if (listener != null) {
            listener.handler(id());
        }
    }

    public static void getQueryID(Context context, String channel, String message, int mode, Listener listener) {
        if (listener != null) {
            listener.handler(id());
        }
    }
}
