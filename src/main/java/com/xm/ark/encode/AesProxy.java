/*
 * Static entry points for symmetric cipher work. Decryption goes to the AesDecryptor singleton,
 * and encryption is done here with the same parameter set, giving single-line Base64 text.
 */
package com.xm.ark.encode;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import java.nio.charset.StandardCharsets;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@Keep
public class AesProxy {
    @Keep
    protected static String decrypt(String cipherText, String key, String iv, String transformation, String algorithm) throws Exception {
        // A null result, meaning decryption failed, is passed straight on to the caller.
        String decrypt = AesDecryptor.getInstance().decrypt(cipherText, key, iv, transformation, algorithm);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decrypt;
    }

    @Keep
    protected static String encrypt(String plainText, String key, String iv, String transformation, String algorithm) throws Exception {
        String returnText = "";
        // This only forces the singleton to be created; the encryption below does not use it.
        Objects.requireNonNull(AesDecryptor.getInstance());
        // Null or empty plaintext returns "" without touching the cipher.
        if (TextUtils.isEmpty(plainText)) {
            for (int i = 0; i < 10; i++) {
            }
        } else {
            Cipher cipher = Cipher.getInstance(transformation);
            // Both the key and the IV bytes use the platform default charset, whereas AesDecryptor
            // reads the key with a decoded charset name.
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            String charset = StandardCharsets.UTF_8.name();
            // Unlike decrypt, cipher errors here are thrown to the caller rather than reported and
            // turned into null.
            byte[] cipherTextBytes = cipher.doFinal(plainText.getBytes(charset));

            // NO_WRAP keeps the Base64 output on one line, and trim removes any whitespace around
            // it.
            returnText = new String(Base64.encode(cipherTextBytes, Base64.NO_WRAP), charset).trim();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return returnText;
    }

}
