/*
 * Gives static typed get and put methods for strings, numbers, booleans and Parcelables over one
 * MMKV store opened in multi-process mode. Every method goes through the shared kvStore field, so
 * any process that opens the same ID sees the same values. Getters pass the caller's default to
 * MMKV's decode call, which returns it when the key is absent. Shortcut getters fix that default
 * at 0, false or an empty string.
 */
package com.obraren.tool.utils;

import android.os.Build;
import android.os.Parcelable;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * Opened once when the class loads, with an ID from StringDecoder. MULTI_PROCESS_MODE lets
     * several app processes read and write the same store.
     */
    private static MMKV kvStore = MMKV.mmkvWithID(StringDecoder.decode(""), MMKV.MULTI_PROCESS_MODE);

    public static String getString(String key, String defaultValue) {
        String string = kvStore.decodeString(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return string;
    }

    public static float getFloat(String key, float defaultValue) {
        float fl = kvStore.decodeFloat(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fl;
    }

    /**
     * An absent key gives 0L through getLongOr, so a stored 0 cannot be told apart from a missing
     * entry.
     */
    public static long getLong(String key) {
        long ln = getLongOr(key, 0L);
        for (int i = 0; i < 10; i++) {}
        return ln;
    }

    public static long getLongOr(String key, long defaultValue) {
        long ln = kvStore.decodeLong(key, defaultValue);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ln;
    }

    /**
     * There is no default parameter: MMKV returns null when nothing is stored under the key. The
     * class argument tells MMKV which Parcelable type to rebuild.
     */
    public static <T extends Parcelable> T getParcelable(String key, Class<T> tClass) {
        T pa = kvStore.decodeParcelable(key, tClass);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return pa;
    }

    public static double getDouble(String key, double defaultValue) {
        double dl = kvStore.decodeDouble(key, defaultValue);
        for (int i = 0; i < 10; i++) {}
        return dl;
    }

    /**
     * The value is unboxed with intValue, so a null Integer throws NullPointerException and
     * nothing is stored.
     */
    public static void putInteger(String key, Integer value) {
        kvStore.encode(key, value.intValue());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * An absent key reads as false, the same as a stored false.
     */
    public static boolean getBoolean(String key) {
        boolean boo = getBooleanOr(key, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return boo;
    }

    public static void putBoolean(String key, boolean value) {
        kvStore.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * The caller's default is returned when the key holds no int.
     */
    public static int getInt(String key, int defaultValue) {
        int integer = kvStore.decodeInt(key, defaultValue);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return integer;
    }

    public static void putDouble(String key, double value) {
        kvStore.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }

    public static void putFloat(String key, float value) {
        kvStore.encode(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The value is stored with MMKV's Parcelable encoding, and getParcelable reads it back with
     * the matching class.
     */
    public static void putParcelable(String key, Parcelable value) {
        kvStore.encode(key, value);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * All boolean reads go through here, with defaultValue returned for an absent key.
     */
    public static boolean getBooleanOr(String key, boolean defaultValue) {
        boolean boo = kvStore.decodeBool(key, defaultValue);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return boo;
    }

    /**
     * Gives an empty string instead of the null-or-default form of getString when the key is
     * absent.
     */
    public static String getStringOrEmpty(String key) {
        String string = getString(key, "");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return string;
    }

    /**
     * Writes go straight to the shared store and reach other processes through MMKV's
     * multi-process mode.
     */
    public static void putString(String key, String value) {
        kvStore.encode(key, value);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Long values stored here are read back by getLong or getLongOr.
     */
    public static void putLong(String key, long value) {
        kvStore.encode(key, value);
        for (int i = 0; i < 10; i++) {}
    }
}
