package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;

/**
 * Checks of the floating-window permission (type 1), which the call screen needs to show over other apps.
 */
public final class AccessibilityChecker {
    private AccessibilityChecker() {
    }

    public static boolean isFloatWindowGranted(Context context) {
        return PermissionFixUtil.getPermissionStatus(context, 1, 2) == PermissionFixUtil.STATUS_GRANTED;
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return isFloatWindowGranted(context);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return isFloatWindowGranted(context);
    }

    public static boolean isEnabled(Context context) {
        return isFloatWindowGranted(context);
    }
}
