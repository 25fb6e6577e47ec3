/*
 * Encodes bytes as a lowercase hexadecimal string, two digits per byte with the high nibble first;
 * the public method hands the lowercase digit table to the private encoder.
 */
package com.obraren.tool.utils;

/**
 * 16进制工具类
 */
public class HexUtils {
    private static final char[] LOWER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] UPPER_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6',
        '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String toHexString(byte[] data) {
        return encodeHex(data, LOWER_DIGITS);
    }

    /**
     * 转换成16进制字符串
     *
     * @param data 字节数组
     * @param digits 字符数组
     * @return 16进制字符串
     */
    private static String encodeHex(byte[] data, char[] digits) {
        int l = data.length;
        // Two output chars per byte, so an empty array gives an empty string.
        char[] out = new char[l << 1];
        int i = 0;
        int outIndex = 0;

        for(int length = data.length; i < length; ++i) {
            // Masking before shifting stops the sign-extended byte from reaching the index: byte
            // 0xAB (-85) gives (240 & -85) = 160, then 160 >>> 4 = 10 → 'a', and 15 & -85 = 11 →
            // 'b'.
            out[outIndex++] = digits[(240 & data[i]) >>> 4];
            out[outIndex++] = digits[15 & data[i]];
        }

        return new String(out);
    }
}
