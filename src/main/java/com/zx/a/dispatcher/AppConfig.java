package com.zx.a.dispatcher;

import java.nio.charset.StandardCharsets;

import javax.crypto.SecretKey;

/**
 * Base of the SDK's requests: the account prefix sent with each request and the AES key of the encrypted bodies,
 * derived from the app id and the package name.
 */
public abstract class AppConfig {

    public static SecretKey secretKey = deriveKey();
    public static SecretKey aesKey = secretKey;

    public static String get() {
        return SettingsStore.extractPrefix(SettingsStore.cacheKey);
    }

    public static String getParams() {
        return get();
    }

    public static String getToken() {
        return get();
    }

    private static SecretKey deriveKey() {
        String seed = SettingsStore.cacheKey == null ? "" : SettingsStore.cacheKey;
        return CryptoUtil.deriveAesKey(seed.getBytes(StandardCharsets.UTF_8), SettingsStore.packageName == null || SettingsStore.packageName.isEmpty() ? "zx" : SettingsStore.packageName);
    }
}
