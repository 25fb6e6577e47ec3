package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdCoreConfig;

/**
 * 保存服务端下发的同盾取指纹等待时间（ms），取指纹时读取
 */
public final class TimeoutHelper {

    private TimeoutHelper() {
    }

    private static SharedPreferences prefs() {
        return AdCoreConfig.getApplication().getSharedPreferences(TimeoutHelper.class.getName(), Context.MODE_PRIVATE);
    }

    public static void setTongDunTimeout(long timeout) {
        prefs().edit().putLong(TimeoutHelper.class.getSimpleName(), timeout).apply();
    }

    public static long getTongDunTimeout() {
        return prefs().getLong(TimeoutHelper.class.getSimpleName(), 0L);
    }
}
