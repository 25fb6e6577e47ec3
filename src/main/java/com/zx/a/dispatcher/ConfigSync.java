/*
 * Fetches and stores a remote configuration. It sends a request whose headers come from
 * RequestUtils.buildParams and whose body is JSON (device token, user id, system info),
 * GCM-encrypted with aesKey and Base64-encoded. The response is decrypted with the same key. An
 * unsuccessful result deletes stored rows and clears SettingsStore.extraJson. A successful one
 * checks the payload's hash against its signature and, when that signature differs from the cached
 * one, re-encrypts the payload into the database and caches a new descriptor. The HTTP client used
 * is RequestUtils.httpClient, so initClient must have run first.
 */
package com.zx.a.dispatcher;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.json.JSONObject;

public class ConfigSync extends AppConfig {

    /**
     * Errors reach the caller as exceptions: JSON or decryption failures, an IOException on a hash
     * mismatch, and a RuntimeException for any status other than 200.
     */
    public static void syncConfig() throws Exception {
        HttpRequest.Builder builder = new HttpRequest.Builder();
        HashMap<String, String> paramsMap = RequestUtils.buildParams(getToken());
        // The builder's headers are cleared first, so the request carries only the generated
        // parameter map.
        builder.headers.clear();
        builder.headers.putAll(paramsMap);
        HttpRequest.Builder requestBuilder = builder.setUrl(StringDecoder.decode(""));
        requestBuilder.method = StringDecoder.decode("");
        MediaType mediaType = MediaType.parseOrNull(StringDecoder.decode(""));
        JSONObject body = new JSONObject();
        JSONObject paramsJson = new JSONObject();
        // Both this body and buildParams pass the token through extractPrefix, so the header and
        // the body carry the same value.
        String deviceToken = SettingsStore.extractPrefix(SettingsStore.deviceToken);
        paramsJson.put(StringDecoder.decode(""), deviceToken);
        String userId = SettingsStore.userIdText;
        paramsJson.put(StringDecoder.decode(""), userId);
        body.put(StringDecoder.decode(""), paramsJson);
        JSONObject sysJson = RequestUtils.buildSystemInfo();
        body.put(StringDecoder.decode(""), sysJson);
        byte[] encryptBytes = CryptoUtil.encryptGcm(body.toString(), aesKey, StringDecoder.decode(""));
        // NO_WRAP keeps the Base64 ciphertext on one line with no line breaks.
        String base64 = new String(Base64.encode(encryptBytes, Base64.NO_WRAP), StandardCharsets.UTF_8);
        requestBuilder.body = ByteSource.fromString(mediaType, base64);
        requestBuilder.tag = StringDecoder.decode("");
        HttpClientConfig client = RequestUtils.httpClient;
        HttpRequest request = new HttpRequest(builder);
        HttpResponse response = new RealCall(client, request).execute();
        if (response.code == 200) {
            String respBase64 = response.body.string();

            // The response body is JSON with one field holding Base64 ciphertext, decrypted here
            // with the key that encrypted the request.
            JSONObject resJson = new JSONObject(respBase64);
            String signEncode = resJson.getString(StringDecoder.decode(""));
            byte[] decodeBytes = Base64.decode(signEncode, Base64.NO_WRAP);
            String decryptStr = CryptoUtil.decryptGcm(decodeBytes, aesKey, StringDecoder.decode(""));
            JSONObject signObject = new JSONObject(decryptStr);
            // 响应结果
            boolean success = signObject.getBoolean(StringDecoder.decode(""));
            // When the result is unsuccessful, stored rows are deleted and extraJson becomes null.
            // On the next successful sync, reading the old signature then fails, oldCfgSign stays
            // "", and any non-empty new signature forces a rewrite.
            if (!success) {
                EncryptedStore store = AppHolder.Holder.instance.store;
                // The database is opened lazily on first use, and the same check guards the write
                // branch below.
                if(store.database == null) {
                    store.database = store.getWritableDatabase2();
                }
                try {
                    String flagStr = StringDecoder.decode("");
                    store.database.delete(StringDecoder.decode("")
                            , StringDecoder.decode("") + "" + flagStr+ "" + StringDecoder.decode(""), null);
                    SettingsStore.extraJson = null;
                    ZxLogger.info(StringDecoder.decode(""));
                } catch (Exception e) {
                    ZxLogger.debug(LogUtils.newLogBuilder(StringDecoder.decode("")).append(e.getMessage()).toString());
                }
                ZxLogger.info(StringDecoder.decode(""));
                return;
            }
            JSONObject configObj = signObject.getJSONObject(StringDecoder.decode(""));
            // The value is discarded, but getString throws JSONException when the key is absent,
            // so this line acts as a presence check.
            configObj.getString(StringDecoder.decode(""));
            String configSign = configObj.getString(StringDecoder.decode(""));
            String configBase64 = configObj.getString(StringDecoder.decode(""));
            // The payload is decoded with DEFAULT flags, which accept embedded line breaks.
            byte[] unzip = Base64.decode(configBase64, Base64.DEFAULT);
            String unpackSign = CryptoUtil.hash(StringDecoder.decode(""), unzip);
            // A hash mismatch throws before anything is written, so a tampered or corrupt payload
            // is never stored.
            if (!TextUtils.equals(configSign, unpackSign)) {
                throw new IOException(StringDecoder.decode(""));
            }
            ZxLogger.info(StringDecoder.decode(""));
            // This descriptor (cacheKey, cookieValue, configSign) is saved as entry 18 and kept in
            // extraJson as the reference for the next comparison.
            JSONObject newCfgJson = new JSONObject();
            String md5 = SettingsStore.cacheKey;
            newCfgJson.put(StringDecoder.decode(""), md5);
            newCfgJson.put(StringDecoder.decode(""), SettingsStore.cookieValue);
            newCfgJson.put(StringDecoder.decode(""), configSign);

            // org.json drops a key put with a null value, so getString throws here if that value
            // was null.
            String newCfgSign = newCfgJson.getString(StringDecoder.decode(""));
            String oldCfgSign = "";
            // A null extraJson or a missing key leaves oldCfgSign as "".
            try {
                oldCfgSign = SettingsStore.extraJson.getString(StringDecoder.decode(""));
            } catch (Exception ignore) {
            }
            if (!TextUtils.isEmpty(newCfgSign) && !TextUtils.equals(newCfgSign, oldCfgSign)) {
                EncryptedStore store = AppHolder.Holder.instance.store;
                if(store.database == null) {
                    store.database = store.getWritableDatabase2();
                }
                try {
                    // Before storage, the verified payload is re-encrypted with the locally held
                    // secretKey and ivSpec.
                    byte[] encryptBytes1 = CryptoUtil.encrypt(StringDecoder.decode("")
                            , SettingsStore.secretKey, SettingsStore.ivSpec, unzip);
                    String encryptBase64 = new String(Base64.encode(encryptBytes1, Base64.DEFAULT)
                            , StandardCharsets.UTF_8);
                    ContentValues values = new ContentValues();
                    values.put(StringDecoder.decode(""), 17);
                    values.put(StringDecoder.decode(""), encryptBase64);
                    // replace inserts the row, or overwrites an existing one with the same key. It
                    // returns the row id, or -1 on error, and that value is logged.
                    long ok = store.database.replace(StringDecoder.decode(""),
                            null, values);
                    ZxLogger.info(StringDecoder.decode("") + ok);
                } catch (Exception e) {
                    ZxLogger.debug(StringDecoder.decode("") + ""
                            + StringDecoder.decode("") + unzip + StringDecoder.decode("") + e.toString());
                }
                AppHolder.Holder.instance.store.saveEntry(18, newCfgJson.toString(), true);
                SettingsStore.extraJson = newCfgJson;
            }
            ZxLogger.info(StringDecoder.decode(""));
        } else {
            // On a status other than 200, two response headers are put into the exception message,
            // and a missing header appears as "null".
            String signHash = response.header(StringDecoder.decode(""));
            String randomValue = response.header(StringDecoder.decode(""));
            throw new RuntimeException(StringDecoder.decode("") + signHash + StringDecoder.decode("") + randomValue);
        }
    }
}
