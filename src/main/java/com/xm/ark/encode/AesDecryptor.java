/*
 * Decrypts Base64 ciphertext with a javax.crypto transformation, algorithm, key and IV chosen by
 * the caller, through a lazily created singleton. The key bytes use a charset whose name comes
 * from StringDecoder.decode, while the IV bytes use the platform default charset. If any step
 * fails, it sends the exception message and the ciphertext to the ad service when ModuleService
 * supplies one, then returns null. Empty input returns "".
 */
package com.xm.ark.encode;

import android.text.TextUtils;
import android.util.Base64;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AesDecryptor {
    private static AesDecryptor aesDecryptor;

    private AesDecryptor() {

    }

    /**
     * The class has no instance fields, so every instance decrypts in the same way.
     */
    public static AesDecryptor getInstance() {
        if (aesDecryptor == null) {
            aesDecryptor = new AesDecryptor();
        }
        AesDecryptor instance = aesDecryptor;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Returns null when decryption fails; the failure is reported to the ad service if available.
     */
    public String decrypt(String cipherText, String key, String iv, String transformation, String algorithm) throws Exception {
        String result = "";
        String returnText = "";
        if (TextUtils.isEmpty(cipherText)) {
            returnText = "";
        } else {
            try {
                byte[] keyBytes = key.getBytes(StringDecoder.decode(""));
                // The key length must suit the algorithm, for example 16, 24 or 32 bytes for AES.
                // Otherwise init throws and the catch path returns null.
                SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
                Cipher cipher = Cipher.getInstance(transformation);
                // A CBC-style transformation needs an IV as long as the cipher block, which is 16
                // bytes for AES.
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
                // Base64.DEFAULT accepts input that contains line breaks, such as output encoded
                // with wrapping.
                byte[] cipherTextBytes = Base64.decode(cipherText, Base64.DEFAULT);
                byte[] decodeBytes = cipher.doFinal(cipherTextBytes);
                result = new String(decodeBytes, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                // The error report is skipped when no service is registered, and a JSONException
                // while building the report is ignored, so the method still returns null.
                IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
                if (null != service) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.decode(""), e.getMessage());
                        jsonObject.put(StringDecoder.decode(""), cipherText);
                        service.trackError(jsonObject);
                    } catch (JSONException exception) {

                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Returning null marks a failure, which callers can tell apart from the ""
                // returned for empty input.
                return null;
            }
            returnText = result;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnText;
    }

}
