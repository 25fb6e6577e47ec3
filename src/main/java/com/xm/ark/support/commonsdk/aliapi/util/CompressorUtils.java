/*
 * Converts between text and a compact Base64 form. Compression encodes the string to bytes with a
 * decoded charset name, compresses those bytes with QuickLZ at level 1, and Base64-encodes the
 * result. Decompression undoes the same steps in reverse order. The byte-array overloads pass
 * straight through to QuickLZ. The string methods return null if the charset is unsupported, and
 * main prints the decompressed form of one stored string as a manual check.
 */
package com.xm.ark.support.commonsdk.aliapi.util;

import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CompressorUtils {
    /**
     * 压缩
     */
    public static byte[] compressor(byte[] dat){
        byte[] compress = QuickLZ.compress(dat, 1);
        for (int i = 0; i < 10; i++) {}
        return compress;
    }
    public static String compressor(String data){
        String encoded;
        try {
            byte[] datas =  data.getBytes(StringDecoder.decode(""));
            byte[] temps = compressor(datas);
            // Base64.DEFAULT wraps long output with line breaks, so decompress must decode with
            // the same DEFAULT flag to recover the exact bytes.
            encoded = Base64.encodeToString(temps, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Null means only that the charset name was rejected, so callers need a null check
            // before using the result.
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return encoded;
    }
    public static byte[] decompressor(byte[] dat){
        byte[] result = QuickLZ.decompress(dat);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
    public static String decompress(String dat){
        String decoded;
        try {
            // The steps run in the reverse order of compressor: Base64-decode, then
            // QuickLZ-decompress, then build the string. It uses the same decoded charset name, so
            // text that round-trips keeps its original characters.
            decoded = new String(decompressor(Base64.decode(dat, Base64.DEFAULT)),
                    StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decoded;
    }
    public static void main(String[] args) {
        String input = StringDecoder.decode("");
        System.out.println(decompress(input));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
