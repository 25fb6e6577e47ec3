/*
 * Gives Java access to native encryption, decryption and request-signing routines. The static
 * initializer loads a native library, whose name comes from StringDecoder.decode, the first time
 * the class is used, so every native method here depends on that load succeeding. The plain
 * helpers wrap a single native call each. signJson and openSignJson read a path string, a body and
 * a timestamp from a JSON object. When only an encrypted body is present, they recover the plain
 * body through AESUtils.decrypt before calling doSign or doOpenSign.
 */
package com.xm.ark.encode;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class EncodeUtils {

    static {
        StringDecoder.decode("");
        System.loadLibrary(StringDecoder.decode(""));
    }
    public static native String aEn1(String cipherText);

    public static native String aEn3(String plainText);

    public static native String aDe1(String plainText);

    public static native String aDe3(String plainText);

    public static native String decryptByPublic(String plainText);

    public static native String aDe2(String plainText);

    public static native String aEn2(String plainText);

    public static native String doSign(String urlPath, String plainText, long timeStamp);

    public static native String doOpenSign(String urlPath, String plainText, long timeStamp);

    public static native String signRequestBody(String plainText);


    /**
     * The result comes straight from the native aEn2 routine, with no empty-input check.
     */
    public static String encryptText(String plainText) {
        String returnText = aEn2(plainText);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnText;
    }

    /**
     * The result comes straight from the native aDe3 routine, with no empty-input check.
     */
    public static String decryptText(String cipherText) {
        String returnText = aDe3(cipherText);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnText;
    }

    public static String openSignJson(@NonNull JSONObject bodyJson) {
        String returnText = "";

        try {
            // optString returns "" when the key is missing, so an absent plain body triggers the
            // fallback below.
            String nonEncReq = bodyJson.optString(StringDecoder.decode(""));
            // fall back to the encrypted body when no plain body is present
            if (TextUtils.isEmpty(nonEncReq) && bodyJson.has(StringDecoder.decode(""))) {
                // AESUtils.decrypt runs the native aDe1 routine and returns "" for an empty value.
                String reqEnc = bodyJson.optString(StringDecoder.decode(""));
                String decRequestBody = AESUtils.decrypt(reqEnc);
                nonEncReq = decRequestBody;
            }
            // A missing path gives "" and a missing timestamp gives 0, because optString and
            // optLong return those defaults.
            returnText = doOpenSign(bodyJson.optString(StringDecoder.decode("")), nonEncReq, bodyJson.optLong(StringDecoder.decode("")));
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnText;
    }


    /**
     * Follows the same steps as openSignJson, but the final signature comes from doSign instead of
     * doOpenSign.
     */
    public static String signJson(@NonNull JSONObject bodyJson) {
        String returnText = "";

        try {
            String nonEncReq = bodyJson.optString(StringDecoder.decode(""));
            // fall back to the encrypted body when no plain body is present
            if (TextUtils.isEmpty(nonEncReq) && bodyJson.has(StringDecoder.decode(""))) {
                String reqEnc = bodyJson.optString(StringDecoder.decode(""));
                String decRequestBody = AESUtils.decrypt(reqEnc);
                nonEncReq = decRequestBody;
            }
            // The path, body and timestamp are passed in the same order as in openSignJson.
            returnText = doSign(bodyJson.optString(StringDecoder.decode("")), nonEncReq, bodyJson.optLong(StringDecoder.decode("")));
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return returnText;
    }

    /**
     * The result comes straight from the native aEn3 routine, with no empty-input check.
     */
    public static String encryptPlain(String cipherText) {
        String returnText = aEn3(cipherText);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnText;
    }

}
