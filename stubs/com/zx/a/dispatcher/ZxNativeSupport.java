// Stand-in for the work of the ZX SDK's native library (its .so is not in the tree): the C stand-in
// stubs/native/zx.c implements the SDK's `native` methods by calling these helpers.
package com.zx.a.dispatcher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;

public final class ZxNativeSupport {

    private ZxNativeSupport() {
    }

    /** RequestUtils.h(): the pinned certificates (none known to the stand-in). */
    public static String[] certificates() {
        return new String[]{""};
    }

    /** RequestUtils.c(): the platform's socket factory. */
    public static SSLSocketFactory socketFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    /** SdkBootstrap.d(): the registration body, the system and app info, encoded (see seal). */
    public static String bootstrapBody() throws Exception {
        JSONArray body = new JSONArray();
        body.put(RequestUtils.buildSystemInfo());
        body.put(RequestUtils.buildAppInfo());
        return seal(body.toString());
    }

    /** ReportRequest.a(action, data): one event, encoded (see seal). */
    public static String reportBody(String action, String data) throws Exception {
        JSONArray body = new JSONArray();
        body.put(action);
        body.put(data);
        return seal(body.toString());
    }

    /** CryptoUtil.a(text, upper): the MD5 of the text in hex. */
    public static String digest(String text, boolean upper) throws Exception {
        String hex = SettingsStore.hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        return upper ? hex.toUpperCase() : hex;
    }

    /** SdkManager.a(first, second): a SHA-256 signature of the two values in hex. */
    public static String sign(String first, String second) throws Exception {
        String joined = (first == null ? "" : first) + (second == null ? "" : second);
        return SettingsStore.hex(MessageDigest.getInstance("SHA-256").digest(joined.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The library's encoding of a body. The real one encrypts it with the request key, but the
     * SDK's cipher and key names are hidden (empty), so there is no key here: Base64 of the text.
     */
    private static String seal(String text) {
        return new String(Base64.encode(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
