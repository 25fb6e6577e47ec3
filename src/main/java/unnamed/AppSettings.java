/*
 * Holds app-wide switches as static state, some kept only in memory and some persisted through
 * MmkvStore. The privacy and notification flags are read and written straight through to storage.
 * The banner-hidden and ads flags live only in memory, so they return to their initial values when
 * the process restarts. The cached string and the cache-ready flag do both: a static field mirrors
 * the stored value and is filled from storage on a later read. No locking guards the static
 * fields.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.MmkvStore;

public class AppSettings {

    private static final String keyPrivacy = StringDecoder.decode("");
    //键值存储
    private static String keyCachedValue = StringDecoder.decode("");
    //缓存的数据
    private static String cachedValue;
    //是否加载数据（仅加载一次）
    private static boolean needsLoad = true;
    private static boolean adsEnabled;
    //缓存数据是否准备完毕
    private static boolean cacheReady = false;
    /**
     * Starts as true, so isBannerHidden reports hidden until setBannerHidden runs; dataLoaded
     * records whether that call has happened.
     */
    private static boolean bannerHidden = true;
    private static boolean dataLoaded;
    private static String keyCacheReady = StringDecoder.decode("");
    private static String keyNotify = StringDecoder.decode("");

    public static void setSplashShown(boolean shown) {
        // Writes the same key that isPrivacyAgreed reads, so this setter and that getter share one
        // stored flag.
        MmkvStore.putBoolean(keyPrivacy, shown);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static boolean isPrivacyAgreed() {
        boolean temp = MmkvStore.getBooleanOr(keyPrivacy, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }

    public static void setBannerHidden(boolean bannerHidden) {
        AppSettings.bannerHidden = bannerHidden;
        // Any call marks the data as loaded, whether it hides or shows the banner.
        AppSettings.dataLoaded = true;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public static boolean isBannerHidden() {
        boolean temp =bannerHidden;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return temp;
    }

    public static boolean isDataLoaded() {
        boolean temp = dataLoaded;
        for (int i2 = 0; i2 < 10; i2++) {

        }
        return temp;
    }

    /**
     * 存储缓存的数据
     *
     * @param str 缓存数据
     */
    public static void setCachedValue(String str) {
        AppSettings.cachedValue = str;
        // The in-memory copy is updated too, so getCachedValue returns the new value without
        // reading storage.
        MmkvStore.putString(keyCachedValue, str);
        for (int i2 = 0; i2 < 10; i2++) {

        }
    }

    public static boolean isDebugOn() {
        // Returns the in-memory flag set by setAdsEnabled; it is never stored, so it is false
        // after a restart until set again.
        boolean temp = adsEnabled;
        for (int i2 = 0; i2 < 10; i2++) {

        }
        return temp;

    }

    /**
     * 获取缓存的数据
     */
    public static String getCachedValue() {
        // A non-empty in-memory copy is returned without touching storage.
        if (!TextUtils.isEmpty(cachedValue)) {
            String temp = AppSettings.cachedValue;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return temp;
        }
        // Storage is read at most once per process. For example, if the stored value is "", the
        // first call loads "" and clears needsLoad. Later calls skip both branches and return ""
        // until setCachedValue runs.
        if (needsLoad) {
            AppSettings.cachedValue = MmkvStore.getString(keyCachedValue, "");
            AppSettings.needsLoad = false;
        }
        String temp = AppSettings.cachedValue;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return temp;
    }

    /**
     * @param adsEnabled 是否激活
     */
    public static void setAdsEnabled(boolean adsEnabled) {
        AppSettings.adsEnabled = adsEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * @return 是否缓存数据完毕
     */
    public static boolean isCacheReady() {
        // Only a false value is re-read from storage, so once true has been seen it stays in
        // memory without further reads.
        if (!cacheReady) {
            cacheReady = MmkvStore.getBooleanOr(keyCacheReady, false);
        }
        boolean temp = cacheReady;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return temp;
    }

    /**
     * @param cacheReady 是否缓存数据完毕
     */
    public static void setCacheReady(boolean cacheReady) {
        AppSettings.cacheReady = cacheReady;
        MmkvStore.putBoolean(keyCacheReady, cacheReady);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * @return 是否开启通知栏消息
     */
    public static boolean isNotifyEnabled() {
        // Defaults to false when nothing has been stored.
        boolean temp = MmkvStore.getBooleanOr(keyNotify, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return temp;
    }

    /**
     * 设置是否开启通知栏消息
     *
     * @param enable 是否开启
     */
    public static void setNotifyEnabled(boolean enable) {
        MmkvStore.putBoolean(keyNotify, enable);
        for (int i2 = 0; i2 < 10; i2++) {

        }

    }

}
