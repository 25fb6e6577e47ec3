package com.zx.a.dispatcher;

import android.text.TextUtils;

import org.json.JSONObject;

/** Loads the config saved by the last sync (store entry 18) when none is in memory. */
public class LocalConfigLoader {

    public static void load() {
        try {
            String saved = AppHolder.Holder.INSTANCE.store.readEntry(18);
            if (!TextUtils.isEmpty(saved)) {
                SettingsStore.extraJson = new JSONObject(saved);
                SettingsStore.enabled = true;
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
    }
}
