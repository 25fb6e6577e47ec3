package unnamed;

import android.content.Context;

/**
 * The device id the analytics identify the user by.
 */
public final class DeviceIdProvider {

    private DeviceIdProvider() {
    }

    public static String getDeviceId(Context context) {
        return AdConfigHelper.getDeviceId(context);
    }
}
