package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xm.ark.adcore.core.AdCoreConfig;

/**
 * 黑名单包列表的本地缓存（原始 JSON）
 */
public final class BlackPkgCache {

    private BlackPkgCache() {
    }

    private static SharedPreferences prefs() {
        return AdCoreConfig.getApplication().getSharedPreferences(BlackPkgCache.class.getName(), Context.MODE_PRIVATE);
    }

    public static String getBlackPkgJson() {
        return prefs().getString(BlackPkgCache.class.getSimpleName(), null);
    }

    public static void saveBlackPkgJson(String json) {
        prefs().edit().putString(BlackPkgCache.class.getSimpleName(), json).apply();
    }
}
