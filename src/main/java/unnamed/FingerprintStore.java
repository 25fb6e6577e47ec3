package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdCoreConfig;

/**
 * 同盾设备指纹的本地缓存（值与保存时间），以及取指纹时可等待的时长
 */
public final class FingerprintStore {

    private static final String KEY_FINGERPRINT = "fingerprint";
    private static final String KEY_SAVE_TIME = "fingerprint_time";

    private FingerprintStore() {
    }

    private static SharedPreferences prefs() {
        return AdCoreConfig.getApplication().getSharedPreferences(FingerprintStore.class.getName(), Context.MODE_PRIVATE);
    }

    public static void saveFingerprint(String fingerprint) {
        prefs().edit()
                .putString(KEY_FINGERPRINT, fingerprint)
                .putLong(KEY_SAVE_TIME, System.currentTimeMillis())
                .apply();
    }

    public static String getFingerprint() {
        return prefs().getString(KEY_FINGERPRINT, null);
    }

    /**
     * 上次保存指纹的时间（ms），没有时为 0
     */
    public static long getSaveTime() {
        return prefs().getLong(KEY_SAVE_TIME, 0L);
    }

    /**
     * 没有指纹时最多等待的时长（ms），由归因预判接口下发，0 表示不等
     */
    public static long getWaitTime() {
        return TimeoutHelper.getTongDunTimeout();
    }
}
