package com.zx.a.dispatcher;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.json.JSONArray;

/** The host app's manifest meta-data. */
public class AppMetaData {

    public static Bundle getMetaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = DeviceUtils.getPackageManager(context)
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        return info.metaData == null ? new Bundle() : info.metaData;
    }

    /** The names of all meta-data entries of the host app. */
    public static JSONArray collectKeys() {
        JSONArray keys = new JSONArray();
        try {
            for (String key : getMetaData(SettingsStore.appContext).keySet()) {
                keys.put(key);
            }
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
        return keys;
    }
}
