/*
 * Encrypts strings with a javax.crypto Cipher and caller-supplied key and IV strings, returning
 * the ciphertext as hex or Base64 text, and decrypts hex text back to a string. Each call builds
 * its own Cipher, key spec and IV spec, so calls share no cipher state; the instance from
 * getInstance only gives access to the methods. encryptWithDefaultKeys is the Base64 path with a
 * key and IV taken from StringDecoder. The encrypt methods pass exceptions to the caller, while
 * decrypt catches them and returns null.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private AesCipher() {
    }

    /**
     * Lazy creation without locking: two threads racing on the first call may each build an
     * instance, but the class keeps no per-instance state, so callers see the same behaviour
     * either way.
     */
    public static AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    private static AesCipher instance;


    public String encryptHex(String data, String encode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        // The key and IV bytes use the platform default charset, so their byte length, which
        // Cipher.init checks against the algorithm, depends on that charset for non-ASCII text.
        byte[] keyBytes = key.getBytes();
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(""));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        // Mode 1 is the value of Cipher.ENCRYPT_MODE.
        cipher.init(1, keySpec, ivParameterSpec);
        // The plaintext is turned into bytes with the caller's charset name, and HexUtils renders
        // the ciphertext as hex text.
        String string = HexUtils.toHexString(cipher.doFinal(data.getBytes(encode)));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return string;
    }

    public String encryptToBase64(String data, String encode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(""));
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
        byte[] result = cipher.doFinal(data.getBytes(encode));
        // NO_WRAP leaves out line breaks, so the result is a single line that is read back as text
        // in the caller's charset and trimmed.
        String trim = new String(Base64.encode(result, Base64.NO_WRAP), encode).trim();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return trim;
    }

    public String decrypt(String text, String encode, String key, String iv) throws Exception {
        String decrypted;
        try {
            // Here the key bytes use a charset name from StringDecoder, while the encrypt methods
            // use the platform default, so a key only round-trips when both encodings give the
            // same bytes.
            byte[] misArray = key.getBytes(StringDecoder.decode(""));
            SecretKeySpec skeySpec = new SecretKeySpec(misArray, StringDecoder.decode(""));

            Cipher cipher = Cipher.getInstance(StringDecoder.decode(""));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
            // The input must be hex text, which Decoder.HexDecoder turns into bytes before
            // decryption, and the plaintext bytes are read with the caller's charset.
            byte[] result = cipher.doFinal(new Decoder.HexDecoder().decode(text));
            decrypted = new String(result, encode);
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return decrypted;
    }

    public String encryptWithDefaultKeys(String orig, String encode) throws Exception {
        // The key and IV strings come from StringDecoder, and the result is in the same Base64
        // form as encryptToBase64.
        String result = encryptToBase64(orig,encode, StringDecoder.decode(""), StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
