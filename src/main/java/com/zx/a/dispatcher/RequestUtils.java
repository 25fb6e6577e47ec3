/*
 * Shared request helpers. The class holds the client built by initClient and a certificate array
 * filled natively at class load. It builds the JSON maps sent with requests (base, system and app
 * info, plus the app-signature digest), returning header values as Base64 NO_WRAP of the JSON.
 * wrapPayload rebuilds the stored certificate text into the form CertificateFactory parses in
 * loadCertificate.
 */
package com.zx.a.dispatcher;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {
    /**
     * This stays null until initClient succeeds, and ConfigSync reads it directly.
     */
    public static HttpClientConfig httpClient;
    public static final String[] certificates;

    static {
        // g() runs before h(), and its result is discarded. h() supplies certificates, and
        // loadCertificate reads index 0.
        g();
        certificates = h();
    }

    /**
     * The output is five prepend pieces, six header pieces, five more, a newline, the body, a
     * newline, then the same trailer pattern and a newline.
     */
    public static String wrapPayload(String certificate) {
        StringBuffer buffer = new StringBuffer();
        prepend(buffer);
        buffer.append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        prepend(buffer);
        String buf = "\n";
        buffer.append(buf);
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(certificate.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
            String temp;
            while ((temp = br.readLine()) != null) {
                // Blank and whitespace-only lines are skipped. Each other line loses its last five
                // characters: "ABCDEFGHIJ" (10 chars) contributes "ABCDE".
                if (!temp.trim().equals("")) {
                    // A non-blank line shorter than five characters gives a negative end index and
                    // throws. The catch sits outside the loop, so reading stops there.
                    sb.append(temp.substring(0, temp.length() - 5));
                }
            }
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }
        // On failure, the text read so far is still appended and returned.
        buffer.append(sb.toString()).append(buf);
        prepend(buffer);
        buffer.append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""))
                .append(StringDecoder.decode("")).append(StringDecoder.decode("")).append(StringDecoder.decode(""));
        prepend(buffer);
        buffer.append(buf);
        return buffer.toString();
    }

    public static void prepend(StringBuffer buffer) {
        for (int i = 0; i < 5; i++) {
            buffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * The map gets the token and the user id (null becomes ""), Base64 JSON of the signature info
     * and the base info, a fixed pair, and accountPrefix.
     */
    public static HashMap<String, String> buildParams(String accountPrefix) {
        HashMap<String, String> paramsMap = new HashMap<>();
        String extractToken = SettingsStore.extractPrefix(SettingsStore.deviceToken);
        paramsMap.put(StringDecoder.decode(""), extractToken);
        String userId = SettingsStore.userIdText;
        paramsMap.put(StringDecoder.decode(""), userId == null ? "" : userId);
        try {
            JSONObject sigJson = buildSignatureInfo();
            byte[] sigBytes = sigJson.toString().getBytes(StandardCharsets.UTF_8);
            String sigString = new String(Base64.encode(sigBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
            ZxLogger.info(StringDecoder.decode("") + sigString);
            paramsMap.put(StringDecoder.decode(""), sigString);
            JSONObject infoJson = buildBaseInfo();
            byte[] baseBytes = infoJson.toString().getBytes(StandardCharsets.UTF_8);
            String baseString = new String(Base64.encode(baseBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
            ZxLogger.info(StringDecoder.decode("") + baseString);
            paramsMap.put(StringDecoder.decode(""), baseString);
        } catch (Exception e) {
            ZxLogger.debug(LogUtils.newLogBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }
        paramsMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        paramsMap.put(StringDecoder.decode(""), accountPrefix);
        return paramsMap;
    }

    /**
     * This starts from buildBaseInfo and adds a state object (emulator flag as 1/0, stored state
     * index, version, counter), the device status, a meta-data flag as 1/0, and
     * AppMetaData.collectKeys().
     */
    public static JSONObject buildSystemInfo() {
        JSONObject infoJson = buildBaseInfo();
        try {
            EncryptedStore store = AppHolder.Holder.instance.store;
            JSONObject statJson = new JSONObject();
            statJson.put(StringDecoder.decode(""), DeviceUtils.isEmulator() ? 1 : 0);
            statJson.put(StringDecoder.decode(""), store.loadStateIndex());
            statJson.put(StringDecoder.decode(""), store.loadVersion());
            statJson.put(StringDecoder.decode(""), store.loadCounter());
            infoJson.put(StringDecoder.decode(""), statJson);
            String key = StringDecoder.decode("");
            DeviceStatus status = DeviceStatus.Holder.instance;
            JSONObject result = new JSONObject();
            // The inner catch lets a partly filled status object still be added.
            try {
                result.put(StringDecoder.decode(""), status.timestamp);
                result.put(StringDecoder.decode(""), status.uuid);
                result.put(StringDecoder.decode(""), status.count);
            } catch (Exception e) {
                ZxLogger.logThrowable(e);
            }
            infoJson.put(key, result);
            String value = StringDecoder.decode("");
            int result1 = 0;
            try {
                // A missing meta-data entry reads as false, giving 0. NameNotFoundException also
                // leaves 0.
                result1 = AppMetaData.getMetaData(SettingsStore.appContext).getBoolean(StringDecoder.decode("")) ? 1 : 0;
            } catch (PackageManager.NameNotFoundException e) {
                ZxLogger.logThrowable(e);
            }
            infoJson.put(value, result1);
            infoJson.put(StringDecoder.decode(""),AppMetaData.collectKeys());
        } catch (JSONException e) {
            ZxLogger.debug(LogUtils.newLogBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }
        return infoJson;
    }

    public static JSONObject buildBaseInfo() {
        JSONObject infoJson = new JSONObject();
        try {
            String md5 = SettingsStore.cacheKey;
            infoJson.put(StringDecoder.decode(""),md5);
            infoJson.put(StringDecoder.decode(""), SettingsStore.infoText);
            // cookieValue is included only when SettingsStore.cookie equals a fixed decoded value.
            if (TextUtils.equals(StringDecoder.decode(""), SettingsStore.cookie)) {
                infoJson.put(StringDecoder.decode(""), SettingsStore.cookieValue);
            }
            infoJson.put(StringDecoder.decode(""), SettingsStore.infoExtra);
            infoJson.put(StringDecoder.decode(""), Build.CPU_ABI);
        } catch (JSONException e) {
            ZxLogger.debug(LogUtils.newLogBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }
        return infoJson;
    }

    public static X509Certificate loadCertificate() throws CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance(StringDecoder.decode(""));
        // getBytes() here uses the platform default charset rather than an explicit one.
        ByteArrayInputStream bais = new ByteArrayInputStream(wrapPayload(certificates[0]).getBytes());
        Certificate cert = factory.generateCertificate(bais);
        return (X509Certificate) cert;
    }

    public static void initClient() {
        try {
            HttpClientConfig.Builder builder = new HttpClientConfig.Builder();
            // Interceptors run in the order added, logging first and then the network check.
            final LoggingInterceptor loggingInterceptor = new LoggingInterceptor(ZxLogger.LoggerHolder.INSTANCE.logger, 5);
            builder.interceptors.add(loggingInterceptor);
            final Interceptor interceptor = new Interceptor() {
                @Override
                public HttpResponse intercept(Chain chain) throws IOException {
                    // With no network, the call fails here with IllegalStateException before
                    // reaching the connection.
                    if (!DeviceUtils.isNetworkAvailable(SettingsStore.appContext, true)) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    return ((InterceptorChain) chain).proceed(((InterceptorChain) chain).request, ((InterceptorChain) chain).connection);
                }
            };
            builder.interceptors.add(interceptor);
            // c() supplies the socket factory, and a null result raises an NPE that the outer
            // catch handles.
            builder.sslSocketFactory = c();
            if (builder.sslSocketFactory == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            httpClient = new HttpClientConfig(builder);
        } catch (Throwable throwable) {
            ZxLogger.logThrowable(throwable);
            throwable.printStackTrace();
        }
    }

    /**
     * Collects package, locale country and language, model, supported ABI and one system property.
     * A JSONException returns the fields added so far.
     */
    public static JSONObject buildAppInfo() {
        JSONObject infoJson = new JSONObject();
        try {
            infoJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
            infoJson.put(StringDecoder.decode(""), SettingsStore.packageName);
            String countryKey = StringDecoder.decode("");
            PackageManager packageManager = DeviceUtils.packageManager;
            infoJson.put(countryKey, Locale.getDefault().getCountry());
            String languageKey = StringDecoder.decode("");
            infoJson.put(languageKey, Locale.getDefault().getLanguage());
            String modelKey = StringDecoder.decode("");
            infoJson.put(modelKey, Build.MODEL);
            String abiKey = StringDecoder.decode("");
            infoJson.put(abiKey, DeviceUtils.getSupportedAbi());
            String propertyKey = StringDecoder.decode("");
            infoJson.put(propertyKey, DeviceUtils.getProperty(StringDecoder.decode("")));
        } catch (JSONException e) {
            ZxLogger.debug(LogUtils.newLogBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
        }
        return infoJson;
    }

    public static JSONObject buildSignatureInfo() throws JSONException {
        JSONObject signatureJson = new JSONObject();
        String packageName = SettingsStore.packageName;
        signatureJson.put(StringDecoder.decode(""), packageName);
        String signedString = StringDecoder.decode("");
        try {
            Signature[] signatures = SignatureUtils.getSignatures(SettingsStore.packageName);
            if (signatures != null) {
                // Each signature overwrites signedString, so with several signatures only the last
                // one's digest or fallback remains. With none, the initial decoded value stays.
                for (Signature signature : signatures) {
                    String digestAlgorithm = StringDecoder.decode("");
                    byte[] sigBytes = signature.toByteArray();
                    String fallback = StringDecoder.decode("");
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance(digestAlgorithm);
                        if (messageDigest != null) {
                            byte[] digest = messageDigest.digest(sigBytes);
                            StringBuilder hexString = new StringBuilder();
                            for (byte b : digest) {
                                // OR-ing with 0x100 forces three hex digits, and substring(1, 3)
                                // keeps the low two with any leading zero: 0x0A → 0x10A → "10a" →
                                // "0a".
                                int value = (0x100 | (b & 0xFF));
                                String hexStr = Integer.toHexString(value).substring(1, 3);
                                hexString.append(hexStr);
                            }
                            signedString = hexString.toString();
                            // continue skips the fallback assignment once a digest has been
                            // produced.
                            continue;
                        }
                    } catch (NoSuchAlgorithmException e) {
                        ZxLogger.logThrowable(e);
                    }
                    signedString = fallback;
                }
            }
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }
        signatureJson.put(StringDecoder.decode(""), signedString);
        String versionName = SettingsStore.versionName;
        signatureJson.put(StringDecoder.decode(""), versionName);
        return signatureJson;
    }

    @Java2C.Method2C
    public static native void a(HttpURLConnection connection) throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    /**
     * Supplies the SSL socket factory that initClient requires.
     */
    @Java2C.Method2C
    private static native SSLSocketFactory c() throws CertificateException, IOException, KeyStoreException, NoSuchAlgorithmException, KeyManagementException;

    @Java2C.Method2C
    private static native String[] g();

    @Java2C.Method2C
    private static native String[] h();
}
