package unnamed;

import android.os.Build;

import com.test.rommatch.util.PermissionManager;

/**
 * ROM checks of the permission guide.
 */
public final class RomUtils {
    private RomUtils() {
    }

    /** Whether the permission module knows the ROM of this device. */
    public static boolean isSupported() {
        return PermissionManager.getInstance().isSupported();
    }

    /** Whether the ROM needs the extra step after a permission result (Android 10 and later). */
    public static boolean isEnabled() {
        return PermissionManager.isEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
