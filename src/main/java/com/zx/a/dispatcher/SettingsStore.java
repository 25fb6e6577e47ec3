package com.zx.a.dispatcher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.security.MessageDigest;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONObject;

/** The SDK's settings held in memory, loaded from and mirrored to the encrypted store. */
public class SettingsStore {

    static {
        // the SDK's native half (lib.so, the same library EncodeUtils loads)
        try {
            System.loadLibrary(StringDecoder.decode(""));
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
    }

    public static Context appContext;
    public static Context context;
    public static String packageName = "";
    public static String versionName = "";
    public static String cacheKey = "";
    public static String infoText = "";
    public static String infoExtra = "";
    public static String cookie = "";
    public static String cookieValue = "";
    public static String channelText = "";
    public static String userIdText = "";
    public static String savedPendingId = "";
    public static String pendingToken = "";
    public static String token = "";
    public static String deviceToken = "";
    public static String extraFlag = "";
    public static JSONObject extraJson;
    public static SecretKey secretKey;
    public static IvParameterSpec ivSpec;
    public static long timestamp;
    public static int levelR;
    public static int modeQ;
    public static int errorCode = -1;
    public static int retryCount;
    public static boolean enabled;

    /** Takes the application context and opens the store. */
    public static synchronized void init(Context ctx) throws Exception {
        if (appContext != null) return;
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        packageName = app.getPackageName();
        try {
            PackageInfo info = DeviceUtils.getPackageManager(app).getPackageInfo(packageName, 0);
            versionName = info.versionName == null ? "" : info.versionName;
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
        }
        cacheKey = md5(packageName);
        infoText = android.os.Build.MODEL;
        infoExtra = android.os.Build.VERSION.RELEASE;
        ModuleRegistry.init(app, ZxDatabase.class, EncryptedStore.class);
        context = app;
        appContext = app;
    }

    /** init, then the stored values. */
    public static void loadFromDb(Context ctx) throws Exception {
        init(ctx);
        load(AppHolder.Holder.INSTANCE.store);
    }

    /** Reads the key, the iv and the saved entries from the store. */
    public static void load(EncryptedStore store) {
        secretKey = store.loadSecretKey();
        ivSpec = store.loadIvSpec();
        if (secretKey == null || ivSpec == null) {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(128, CryptoUtil.random);
                secretKey = generator.generateKey();
                byte[] iv = new byte[16];
                CryptoUtil.random.nextBytes(iv);
                ivSpec = new IvParameterSpec(iv);
                store.saveEncoded(secretKey.getEncoded());
                store.saveEntry(10, Base64.encodeToString(iv, Base64.DEFAULT), false);
            } catch (Throwable t) {
                ZxLogger.logThrowable(t);
            }
        }
        userIdText = store.readEntry(1);
        retryCount = toInt(store.readEntry(3), retryCount);
        timestamp = toLong(store.readEntry(8));
        token = store.readEntry(13);
        channelText = store.readEntry(16);
        savedPendingId = store.readEntry(28);
        extraFlag = store.readEntry(30);
        try {
            String cfg = store.readEntry(18);
            extraJson = TextUtils.isEmpty(cfg) ? null : new JSONObject(cfg);
        } catch (Throwable t) {
            extraJson = null;
        }
        enabled = extraJson != null;
        modeQ = store.loadVersion();
        errorCode = store.loadStateIndex();
        levelR = store.loadCounter();
    }

    /** The channel answer last stored, as JSON text. */
    public static String toJson() {
        return TextUtils.isEmpty(channelText) ? new JSONObject().toString() : channelText;
    }

    /** The part of a token before its first '.' (the whole token when it has none). */
    public static String extractPrefix(String value) {
        if (TextUtils.isEmpty(value)) return "";
        int dot = value.indexOf('.');
        return dot < 0 ? value : value.substring(0, dot);
    }

    static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Throwable t) {
            return "";
        }
    }

    /** Lower-case hex, two digits a byte. */
    public static String hex(byte[] data) {
        StringBuilder out = new StringBuilder(data.length * 2);
        for (byte b : data) {
            out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return out.toString();
    }

    private static int toInt(String text, int fallback) {
        try {
            return TextUtils.isEmpty(text) ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static long toLong(String text) {
        try {
            return TextUtils.isEmpty(text) ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
