package com.quavafen.callshow;

/**
 * Hands back each hidden string of the code as it stands. The build holds no decoder and no plain
 * text in place of a hidden string, so every hidden key, action, path and address is the empty
 * string at run time.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeBase64(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }
}
