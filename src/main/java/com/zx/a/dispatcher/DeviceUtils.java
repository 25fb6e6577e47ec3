/*
 * Static device and environment helpers. They check permissions, brand, ABIs and network state,
 * read cached settings, and detect emulator builds. Most Java helpers catch every Throwable and
 * return a fallback value, such as a caller-supplied default or "", instead of failing. The
 * PackageManager and a string cache live in static fields shared by all callers. The methods
 * marked native are implemented outside Java.
 */
package com.zx.a.dispatcher;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

import unnamed.ErrorFormatter;

public class DeviceUtils {

    /**
     * Filled lazily by getPackageManager from the first Context passed in; later calls reuse it
     * whatever context they pass.
     */
    public static PackageManager packageManager;

    public static DeviceInfo deviceInfo;

    /**
     * Checked first by readValue; an entry that is empty or missing falls back to the stored
     * channel JSON.
     */
    public static HashMap<String,String> cache = new HashMap<>();

    /**
     * 是否有权限
     *
     * @param context 上下文
     * @param key     校验的key
     * @return 是否有权限
     */
    public static boolean hasPermission(Context context, String key, boolean defaultVal) {
        // The result starts as defaultVal, so a failed lookup (for example a null context) returns
        // the caller's choice rather than false.
        boolean hasPerm = defaultVal;
        try {
            PackageManager pm = getPackageManager(context);
            hasPerm = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(key, context.getPackageName()));
        } catch (Throwable t) {
            try {
                // The failure is logged at priority 4. A failure inside logging itself is only
                // printed, so this method never throws.
                ZxLogger.LoggerHolder.INSTANCE.logger.delegate.log(4, null, null, t);
            } catch (Throwable tt) {
                tt.printStackTrace();
            }
        }
        return hasPerm;
    }

    /**
     * Returns Build.BRAND, or Build.MANUFACTURER when the brand is empty or equals a fixed value.
     */
    public static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
            // An empty brand, or one equal to the decoded constant, is replaced by
            // Build.MANUFACTURER. Any exception yields "".
            if (TextUtils.isEmpty(brand) || brand.equals(StringDecoder.decode(""))) {
                brand = Build.MANUFACTURER;
            }
        } catch (Throwable tr) {
            ZxLogger.logThrowable(tr);
            brand = "";
        }
        return brand;
    }


    /**
     * 获取包信息管理器
     *
     * @param context 上下文
     * @return 包信息管理器
     */
    public static PackageManager getPackageManager(Context context) {
        // Not synchronized: two threads can both see null and each store a manager. Both come from
        // context.getPackageManager().
        if (packageManager == null) {
            packageManager = context.getPackageManager();
        }
        return packageManager;
    }

    /**
     * Joins the device's supported ABIs into one string.
     */
    public static String getSupportedAbi() {
        String sSupportedAbi = "";
        String[] abilist = Build.SUPPORTED_ABIS;
        // ABIs are folded into the running string in the order Build lists them; with no ABIs the
        // result stays "".
        if (abilist != null && abilist.length > 0) {
            for (String abi : abilist) {
                sSupportedAbi = ErrorFormatter.concat("", ErrorFormatter.joinWith(sSupportedAbi, abi));
            }
        }
        return sSupportedAbi;
    }


    /**
     * The following methods are declared native; their bodies come from a loaded native library,
     * so the JVM throws UnsatisfiedLinkError if that library is not loaded.
     */
    @Java2C.Method2C
    @TargetApi(Build.VERSION_CODES.O)
    public static native String a();

    @Java2C.Method2C
    public static native String a(Context context);

    @Java2C.Method2C
    public static native String a(String value);

    @Java2C.Method2C
    public static native PackageInfo b(String packageName);

    @Java2C.Method2C
    public static native String b(Context context);

    @Java2C.Method2C
    public static native DeviceInfo d(Context context);

    @Java2C.Method2C
    public static native String d();

    @Java2C.Method2C
    public static native long e(Context context);

    @Java2C.Method2C
    public static native String e();

    @Java2C.Method2C
    public static native String f();

    @Java2C.Method2C
    private static native boolean f(Context context);

    @Java2C.Method2C
    public static native String g();

    @Java2C.Method2C
    public static native long h();

    @Java2C.Method2C
    public static native boolean i();

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context, boolean defaultVal) {
        boolean isAvail = defaultVal;
        try {
            final Context appContext = context;
            // 1.获取连接工作管理器
            ConnectivityManager connectionManager = (ConnectivityManager) appContext.getSystemService(ConnectivityManager.class);
            // 2.获取当前激活的网络连接信息
            NetworkInfo activeNetInfo = connectionManager.getActiveNetworkInfo();
            // A null active network counts as unavailable. Any exception, such as a null manager
            // or a missing permission, keeps defaultVal.
            isAvail = (activeNetInfo != null) && activeNetInfo.isAvailable();
        } catch (Throwable t) {

        }
        return isAvail;
    }

    public static String getOrEmpty(HashMap<String, String> map, String k) {
        // Returns "" only for an absent key; a key that is present but mapped to null still
        // returns null.
        return map.containsKey(k) ? map.get(k) : "";
    }


    /** The cached value of {@code key}, else the same key of the stored channel answer. */
    public static String readValue(String key) {
        String value = cache.get(key);
        // A non-empty cached value wins. Otherwise SettingsStore.channelText is parsed as JSON;
        // optString gives "" for a missing key, and a parse failure also gives "".
        if (!TextUtils.isEmpty(value)) return value;
        try {
            return new org.json.JSONObject(SettingsStore.channelText).optString(key);
        } catch (Throwable t) {
            return "";
        }
    }

    /** Whether the device looks like an emulator (generic build, emulator hardware or product). */
    public static boolean isEmulator() {
        // Null Build fields become "" so the string checks cannot throw. Any single match is
        // enough, for example a hardware value of "ranchu".
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.contains("sdk") || "1".equals(getProperty("ro.kernel.qemu"));
    }

    /** A system property read through android.os.SystemProperties; "" when it cannot be read. */
    public static String getProperty(String name) {
        try {
            // SystemProperties is reached by reflection with "" as the default; any failure, such
            // as blocked hidden-API access, also returns "".
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object value = clazz.getMethod("get", String.class, String.class).invoke(null, name, "");
            return value == null ? "" : value.toString();
        } catch (Throwable t) {
            return "";
        }
    }

}
