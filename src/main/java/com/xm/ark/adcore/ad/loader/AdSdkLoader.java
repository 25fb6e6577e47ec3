/*
 * Reports the version code and name of an ad SDK chosen by key. A key is first mapped to an
 * AdVersion through versionByKey, which the static block fills once. That version's build-config
 * class is then read by reflection for two static fields. Each outcome is stored in
 * loadedInfoCache so that later calls for the same key skip reflection. Both maps are plain static
 * HashMaps shared by every caller.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 广告SDK加载，主要用于获取广告SDK的信息
 */
public class AdSdkLoader {

    /**
     * Name of the static field read as the version code. Its value must be an Integer, because the
     * cast at the read unboxes it.
     */
    public static final String versionCodeFieldName = StringDecoder.decode("");
    public static final String versionNameFieldName = StringDecoder.decode("");

    /**
     * Lookup from the caller's key to its AdVersion. A key missing here makes getSdkInfo return
     * null without touching the cache.
     */
    public static final Map<String, AdVersion> versionByKey = new HashMap<>();
    /**
     * Results per key, where null values are allowed and mean the read failed. That is why lookups
     * test containsKey rather than a non-null get.
     */
    public static final Map<String, SdkVersionInfo> loadedInfoCache = new HashMap<>();

    static {
        // If two decoded keys were equal, the later put would replace the earlier mapping.
        versionByKey.put(StringDecoder.decode(""), AdVersion.CSJ);
        versionByKey.put(StringDecoder.decode(""), AdVersion.GDT);
        versionByKey.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        versionByKey.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        versionByKey.put(StringDecoder.decode(""), AdVersion.AdTalk);
        versionByKey.put(StringDecoder.decode(""), AdVersion.BAIDU);
        versionByKey.put(StringDecoder.decode(""), AdVersion.HongYi);
        versionByKey.put(StringDecoder.decode(""), AdVersion.OneWay);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Plb);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Sigmob);
        versionByKey.put(StringDecoder.decode(""), AdVersion.TongWan);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Tuia);
        versionByKey.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        versionByKey.put(StringDecoder.decode(""), AdVersion.WangMai);
        versionByKey.put(StringDecoder.decode(""), AdVersion.YiXuan);
        versionByKey.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        versionByKey.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        versionByKey.put(StringDecoder.decode(""), AdVersion.TopOn);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Inmobi);
        versionByKey.put(StringDecoder.decode(""), AdVersion.MobTech);
        versionByKey.put(StringDecoder.decode(""), AdVersion.Qiooh);
        versionByKey.put(StringDecoder.decode(""), AdVersion.OPPO);
        versionByKey.put(StringDecoder.decode(""), AdVersion.VIVO);
    }


    /**
     * 获取广告的SDK的版本等信息
     *
     * @param key 广告类型的key
     * @return 广告SDK的版本相关的信息
     */
    public static SdkVersionInfo getSdkInfo(String key) {
        AdVersion version = versionByKey.get(key);
        if (null == version) {
            // 广告版本不存在，提前结束流程
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        // A key cached with null still counts as present here, so a failed read is never retried.
        if (loadedInfoCache.containsKey(key)) {
            SdkVersionInfo cached = loadedInfoCache.get(key);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return cached;
        }
        // A null or empty class name returns null but is not cached, so each call checks it again.
        String buildConfigName = version.getBuildConfigName();
        boolean isEmpty = TextUtils.isEmpty(buildConfigName);
        if (isEmpty) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        SdkVersionInfo result = new SdkVersionInfo();
        try {
            // getDeclaredField finds only fields declared on this class itself, not inherited
            // ones, and setAccessible lets private fields be read.
            Class<?> cl = Class.forName(buildConfigName);
            Field field1 = cl.getDeclaredField(versionCodeFieldName);
            Field field2 = cl.getDeclaredField(versionNameFieldName);
            field1.setAccessible(true);
            field2.setAccessible(true);
            // Passing null to get reads a static field. A non-static field, a missing class or
            // field, or a value of the wrong type all throw, and the catch below handles each of
            // these.
            result.versionCode = (int) field1.get(null);
            result.versionName = (String) field2.get(null);
        } catch (Exception e) {
            result.versionCode = Integer.MAX_VALUE;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            e.getMessage();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // 读取失败时缓存null，本次及以后都返回null
            result = null;
            return null;
        } finally {
            // The finally block runs after result is set to null in the catch, so failures cache
            // null and successes cache the filled object.
            loadedInfoCache.put(key, result);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * Mutable holder whose instance is handed out from the cache, so changing its fields alters
     * what later callers of getSdkInfo receive.
     */
    public final static class SdkVersionInfo {
        public int versionCode;
        public String versionName;

        public int getVersionCode() {
            int code = this.versionCode;
            for (int i = 0; i < 10; i++) {}
            return code;
        }

        /**
         * Returns the name exactly as read, which is null if the static field held null.
         */
        public String getVersionName() {
            String name = versionName;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return name;
        }
    }
}
