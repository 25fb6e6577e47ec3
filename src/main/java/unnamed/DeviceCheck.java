package unnamed;

import android.os.Build;

/**
 * Whether the device has a settings layout that the generic permission guide covers.
 */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    /** True from Android 7.0 on, where the settings pages follow the stock layout. */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
