package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.imusic.ringshow.accessibilitysuper.util.PermissionConfig2;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * Status checks and settings pages of the permissions that the repair tool handles.
 * Types: 1 floating window, 2 notifications, 3 auto-start, 15 battery optimisation, 31 system settings
 * (ringtone), 32 lock-screen display, 100 background jump. A status of 3 means granted.
 */
public final class PermissionFixUtil {
    public static final int STATUS_DENIED = 2;
    public static final int STATUS_GRANTED = 3;

    // the flags that the repair tool sets when the user says a permission without a system query is set
    private static final String KEY_FLOAT_WINDOW = StringDecoder.decode("");
    private static final String KEY_AUTO_START = StringDecoder.decode("");
    private static final String KEY_SYSTEM_SETTING = StringDecoder.decode("");
    private static final String KEY_LOCK_SCREEN = StringDecoder.decode("");
    private static final String KEY_BACKGROUND_JUMP = StringDecoder.decode("");

    private PermissionFixUtil() {
    }

    /**
     * @param type permission type
     * @param mode how the caller asks (kept for the callers; every mode reads the current state)
     * @return {@link #STATUS_GRANTED} or {@link #STATUS_DENIED}
     */
    public static int getPermissionStatus(Context context, int type, int mode) {
        if (context == null) {
            return STATUS_DENIED;
        }
        return isTypeGranted(context, type) ? STATUS_GRANTED : STATUS_DENIED;
    }

    public static int getPermissionState(Context context, int type, int mode) {
        return getPermissionStatus(context, type, mode);
    }

    public static int checkPermission(Context context, int type, int mode) {
        return getPermissionStatus(context, type, mode);
    }

    public static int checkPermissionState(Context context, int type, int mode) {
        return getPermissionStatus(context, type, mode);
    }

    public static int getOpMode(Context context, int type, int mode) {
        return getPermissionStatus(context, type, mode);
    }

    private static boolean isTypeGranted(Context context, int type) {
        switch (type) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return Settings.canDrawOverlays(context);
                }
                return flag(context, KEY_FLOAT_WINDOW);
            case 2:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case 3:
                return flag(context, KEY_AUTO_START);
            case 15:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
                }
                return true;
            case 31:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return Settings.System.canWrite(context);
                }
                return flag(context, KEY_SYSTEM_SETTING);
            case 32:
                return flag(context, KEY_LOCK_SCREEN);
            case 100:
                return flag(context, KEY_BACKGROUND_JUMP);
            default:
                return false;
        }
    }

    private static boolean flag(Context context, String key) {
        return PermissionConfig2.getInstance(context).getFlag(key);
    }

    /** Sets the status of each permission from the device (1 granted, 3 not granted) and returns the list. */
    public static ArrayList<AutoPermission> fixPermissions(ArrayList<AutoPermission> permissions) {
        Context context = com.test.rommatch.util.PermissionManager.getInstance().getContext();
        if (permissions == null || context == null) {
            return permissions;
        }
        for (AutoPermission permission : permissions) {
            permission.setStatus(getPermissionStatus(context, permission.getType(), 1) == STATUS_GRANTED ? 1 : 3);
        }
        return permissions;
    }

    /** Same as {@link #fixPermissions(ArrayList)}. */
    public static ArrayList<AutoPermission> copyPermissions(ArrayList<AutoPermission> permissions) {
        return fixPermissions(permissions);
    }

    /** System settings (ringtone) may be written. */
    public static boolean hasSystemSettingPermission(Context context) {
        return getPermissionStatus(context, 31, 2) == STATUS_GRANTED;
    }

    public static boolean isSystemSettingGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean isGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean isPermissionFixed(Context context) {
        return hasSystemSettingPermission(context);
    }

    // the OV permission dialogs gate their system-settings row, whose page is type 31, on these two
    public static boolean isOverlayGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    public static boolean isFlowPermissionGranted(Context context) {
        return hasSystemSettingPermission(context);
    }

    /** The system page where the user grants the permission of the type. */
    public static Intent getSettingsIntent(Context context, int type) {
        String pkg = context.getPackageName();
        Intent intent;
        switch (type) {
            case 1:
                intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.fromParts("package", pkg, null))
                        : appDetails(pkg);
                break;
            case 2:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                } else {
                    intent = appDetails(pkg);
                }
                break;
            case 15:
                intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                        : appDetails(pkg);
                break;
            case 31:
                intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.fromParts("package", pkg, null))
                        : appDetails(pkg);
                break;
            default:
                intent = appDetails(pkg);
                break;
        }
        return intent;
    }

    /** Opens the settings page of the permission; falls back to the app's details page. */
    public static void openSettings(Context context, int type) {
        Intent intent = getSettingsIntent(context, type);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = appDetails(context.getPackageName());
            if (!(context instanceof android.app.Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(details);
        }
    }

    private static Intent appDetails(String pkg) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", pkg, null));
    }
}
