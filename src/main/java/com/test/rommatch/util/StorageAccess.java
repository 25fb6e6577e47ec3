package com.test.rommatch.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds a runtime permission (such as reading external storage).
 */
public final class StorageAccess {
    private StorageAccess() {
    }

    public static boolean isAllowed(String permission, Context context) {
        if (context == null || permission == null || permission.isEmpty()) {
            return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
