package com.xm.ark.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with a PKCS#8 private key (both Base64), as the config cache stores its data.
 */
public final class RSAUtils {

    private static final int BLOCK = 256;

    private RSAUtils() {
    }

    /** Decrypts Base64 cipher text block by block; null when the key or text is not valid. */
    public static String decryptByPrivate(String encrypted, String privateKeyBase64) {
        if (encrypted == null || privateKeyBase64 == null || privateKeyBase64.isEmpty()) {
            return null;
        }
        try {
            byte[] keyBytes = Base64.decode(privateKeyBase64, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            int block = Math.min(BLOCK, data.length == 0 ? BLOCK : data.length);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int off = 0; off < data.length; off += block) {
                out.write(cipher.doFinal(data, off, Math.min(block, data.length - off)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
