package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;

/**
 * The SDK's switch store: whether the ad SDK is enabled on this device, and the values saved
 * with it (such as the device identifier under {@link #defaultKey}).
 */
public final class SdkSwitchManager {
    private static final String PREFS_NAME = SdkSwitchManager.class.getName();
    private static final String KEY_ENABLED = StringDecoder.decode("");

    public final String defaultKey = StringDecoder.decode("");

    private static volatile SdkSwitchManager instance;

    private SdkSwitchManager() {
    }

    public static SdkSwitchManager getInstance() {
        if (instance == null) {
            synchronized (SdkSwitchManager.class) {
                if (instance == null) {
                    instance = new SdkSwitchManager();
                }
            }
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isEnabled(Context context, boolean defaultValue) {
        return prefs(context).getBoolean(KEY_ENABLED, defaultValue);
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }
}
