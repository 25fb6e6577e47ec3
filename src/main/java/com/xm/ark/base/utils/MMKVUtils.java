package com.xm.ark.base.utils;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

/**
 * Opens an MMKV store by id (the default store for an empty id), usable by several processes.
 */
public final class MMKVUtils {

    private MMKVUtils() {
    }

    public static MMKV mmkvWithID(String id) {
        if (TextUtils.isEmpty(id)) {
            return MMKV.defaultMMKV();
        }
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
