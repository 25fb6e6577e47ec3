package com.zx.a.dispatcher;

import android.text.TextUtils;

/** Stores a config fetched from the network (encrypted, store entry 17) under its key (entry 18). */
public class ConfigApplier {

    public static void apply(String info, String key) {
        if (TextUtils.isEmpty(info)) return;
        EncryptedStore store = AppHolder.Holder.INSTANCE.store;
        store.saveEntry(17, info, true);
        if (!TextUtils.isEmpty(key)) {
            SettingsStore.cookieValue = key;
        }
        LocalConfigLoader.load();
        ZxLogger.info("config applied " + key);
    }
}
