package com.zx.a.dispatcher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Package information through the SDK's package manager; null when the package is not installed. */
public class PackageInfoUtils {

    public static PackageInfo getPackageInfo(String packageName, int flags) {
        try {
            return DeviceUtils.getPackageManager(SettingsStore.appContext).getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
