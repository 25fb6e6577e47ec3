/*
 * Wraps javax.crypto and MessageDigest for symmetric encryption, hashing and key derivation. Keys
 * come from an HMAC of caller data keyed with a UTF-8 secret. deriveHmacKey uses the whole MAC
 * output as the key, and deriveAesKey keeps only its first 16 bytes. Those keys feed encryptGcm
 * and decryptGcm, which frame each message as a 12-byte random nonce followed by the ciphertext
 * and its 128-bit tag. hash and hashText return hex text built by toHex. Algorithm and
 * transformation names are read from StringDecoder rather than written out.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * A single shared SecureRandom supplies every GCM nonce; it is public, so other code may draw
     * from it too.
     */
    public static final SecureRandom random = new SecureRandom();

    public static byte[] decrypt(String transformation, SecretKey key, IvParameterSpec iv, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 2 is Cipher.DECRYPT_MODE; recovering the data needs the same transformation, key
        // and IV that encrypt used, and every checked exception reaches the caller.
        cipher.init(2, key, iv);
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(String transformation, SecretKey key, IvParameterSpec iv, byte[] data) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        // Mode 1 is Cipher.ENCRYPT_MODE; each call gets a new Cipher, so calls share no cipher
        // state.
        cipher.init(1, key, iv);
        return cipher.doFinal(data);
    }

    public static String hash(String algorithm, byte[] data) throws NoSuchAlgorithmException {
        // An unknown algorithm name throws NoSuchAlgorithmException here; hash passes it on, while
        // hashText catches it.
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(data);
        return toHex(messageDigest.digest());
    }

    @Java2C.Method2C
    public static native String a(String text, boolean flag) throws NoSuchAlgorithmException;

    public static SecretKey deriveHmacKey(byte[] data, String secret) {
        SecretKey key = null;

        try {
            // The whole MAC output becomes the key, so key length equals the MAC length; any
            // failure, including a null secret, is logged and null returned, so callers must check
            // for null.
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            SecretKeySpec macKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(""));
            mac.init(macKey);
            String algorithm = StringDecoder.decode("");
            byte[] keyBytes = mac.doFinal(data);
            key = new SecretKeySpec(keyBytes, algorithm);
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }

        return key;
    }

    public static String hashText(String text, String algorithm) {
        String result = "";
        // Null or empty text returns "" without hashing, and an unknown algorithm also ends in ""
        // after logging, so "" does not tell the two cases apart.
        if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            try {
                result = hash(algorithm, text.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                ZxLogger.logThrowable(e);
            }

            return result;
        }
    }

    public static byte[] encryptGcm(String plaintext, SecretKey key, String aad) throws Exception {
        // Each call draws a fresh 12-byte nonce, since GCM must never reuse a nonce with the same
        // key.
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // 128 is the tag length in bits; doFinal appends the tag to the ciphertext.
        cipher.init(1, key, new GCMParameterSpec(128, iv));
        // The AAD is authenticated but not encrypted, so decryptGcm must get the identical string
        // or its doFinal fails.
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        byte[] ciphertext = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        // Output is the nonce followed by the ciphertext and tag, e.g. 5 bytes of plaintext with
        // the 16-byte tag give 12 + 21 = 33 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(12 + ciphertext.length);
        byteBuffer.put(iv);
        byteBuffer.put(ciphertext);
        return byteBuffer.array();
    }

    public static String decryptGcm(byte[] payload, SecretKey key, String aad) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // The nonce is read from the first 12 bytes of the payload, matching encryptGcm's layout;
        // a payload shorter than 12 bytes throws here.
        cipher.init(2, key, new GCMParameterSpec(128, payload, 0, 12));
        cipher.updateAAD(aad.getBytes(StandardCharsets.UTF_8));
        // Decrypts everything after the nonce; a wrong key, different AAD or any altered byte
        // fails the tag check and doFinal throws.
        byte[] plaintext = cipher.doFinal(payload, 12, payload.length - 12);
        return new String(plaintext, StandardCharsets.UTF_8);
    }

    public static SecretKey deriveAesKey(byte[] data, String secret) {
        SecretKey key = null;

        try {
            Mac mac = Mac.getInstance(StringDecoder.decode(""));
            SecretKeySpec macKey = new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(""));
            mac.init(macKey);
            byte[] digest = mac.doFinal(data);
            byte[] keyBytes = new byte[16];
            // Keeps only the first 16 bytes of the MAC, e.g. bytes 0–15 of a 32-byte digest; a
            // shorter digest throws, is logged, and null is returned.
            System.arraycopy(digest, 0, keyBytes, 0, 16);
            String algorithm = StringDecoder.decode("");
            key = new SecretKeySpec(keyBytes, algorithm);
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }

        return key;
    }

    public static String toHex(byte[] data) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = data.length;
        int index = 0;
        while (index < length) {
            byte current = data[index];
            int value = current;
            // Java bytes are signed, so adding 256 maps e.g. -1 to 255 and toHexString gives "ff"
            // instead of "ffffffff".
            if (current < 0)
                value = current + 256;
            // Values below 16 give a single hex digit, so a StringDecoder prefix is written before
            // them.
            if (value < 16)
                stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(Integer.toHexString(value));
            index++;
        }
        return stringBuilder.toString();
    }
}
