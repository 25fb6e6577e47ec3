/*
 * Identifies the device ROM family once and caches the result. matchesRom probes a fixed sequence
 * of system properties through a shell command, then falls back to Build.DISPLAY and finally to
 * the manufacturer name, storing both the matched tag and the raw value. The isXxxRom helpers and
 * getRomValue all route through that one detection, so later calls compare against the cache
 * without starting a process. The four brand checks at the end delegate to RomUtils instead.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * ROM 类型检测工具
 */
public class RomDetector {

    /**
     * Tags that matchesRom stores in cachedRomType; callers compare against them by string
     * equality.
     */
    public static final String TAG_FIRST = StringDecoder.decode("");
    public static final String TAG_SECOND = StringDecoder.decode("");
    public static final String TAG_THIRD = StringDecoder.decode("");
    public static final String TAG_FOURTH = StringDecoder.decode("");
    public static final String TAG_DISPLAY = StringDecoder.decode("");
    public static final String TAG_FIFTH = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * Property names that matchesRom probes in the order 1, 2, 3, 4, 5, whatever the order of
     * these declarations.
     */
    private static final String PROP_KEY_1 = StringDecoder.decode("");
    private static final String PROP_KEY_2 = StringDecoder.decode("");
    private static final String PROP_KEY_3 = StringDecoder.decode("");
    private static final String PROP_KEY_5 = StringDecoder.decode("");
    private static final String PROP_KEY_4 = StringDecoder.decode("");

    /**
     * Null until the first matchesRom call; after that it is never changed.
     */
    private static String cachedRomType;
    /**
     * Raw value behind the match: the first non-empty property, Build.DISPLAY, or a decoded
     * constant.
     */
    private static String romValue;

    /**
     * 判断是否为第一类 ROM
     */
    public static boolean isFirstRom() {
        return matchesRom(TAG_FIRST);
    }

    /**
     * 判断是否为第二类 ROM
     */
    public static boolean isSecondRom() {
        return matchesRom(TAG_SECOND);
    }

    /**
     * 判断是否为第三类 ROM
     */
    public static boolean isThirdRom() {
        return matchesRom(TAG_THIRD);
    }

    /**
     * 判断 ROM 值是否匹配且系统版本为 Android 8.0 (API 26) 及以上
     */
    public static boolean isOreoOrLaterRom() {
        // Needs both a raw ROM value equal to the decoded constant and API level 26 or higher.
        return StringDecoder.decode("").equals(getRomValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * 判断 ROM 值是否匹配且系统版本为 Android 10 (API 29) 及以上
     */
    public static boolean isAndroid10Rom() {
        return StringDecoder.decode("").equals(getRomValue()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 获取当前 ROM 的原始值
     */
    public static String getRomValue() {
        if (romValue == null) {
            // Any argument triggers detection, which fills romValue as a side effect; the boolean
            // result is ignored.
            matchesRom("");
        }
        return romValue;
    }

    /**
     * 判断是否为 ROM 的通用方法
     * @param romType ROM 类型标识
     * @return true 表示匹配成功
     */
    public static boolean matchesRom(String romType) {
        // After the first call, the result is a plain equality check against the cache.
        if (cachedRomType != null) {
            return cachedRomType.equals(romType);
        }
        // Each test reassigns romValue, so it ends up holding the first non-empty property, or it
        // is overwritten by the fallback below.
        if (!TextUtils.isEmpty(romValue = readSystemProp(PROP_KEY_1))) {
            cachedRomType = TAG_FIRST;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp(PROP_KEY_2))) {
            cachedRomType = TAG_SECOND;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp(PROP_KEY_3))) {
            cachedRomType = TAG_THIRD;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp(PROP_KEY_4))) {
            cachedRomType = TAG_FOURTH;
        } else if (!TextUtils.isEmpty(romValue = readSystemProp(PROP_KEY_5))) {
            cachedRomType = TAG_FIFTH;
        } else {
            romValue = Build.DISPLAY;
            // Only the display string is upper-cased; TAG_DISPLAY is compared as stored.
            if (romValue.toUpperCase().contains(TAG_DISPLAY)) {
                cachedRomType = TAG_DISPLAY;
            } else {
                romValue = StringDecoder.decode("");
                // With no match, the upper-cased manufacturer name becomes the type, so it equals
                // none of the TAG constants unless the name happens to match one.
                cachedRomType = Build.MANUFACTURER.toUpperCase();
            }
        }
        return cachedRomType.equals(romType);
    }

    /**
     * 读取系统属性
     * @param property 属性名
     * @return 属性值，读取失败返回 null
     */
    public static String readSystemProp(String property) {
        String line;
        BufferedReader reader = null;
        try {
            // Runs a command made of a decoded prefix plus the property name and reads only the
            // first output line. It returns null if exec or reading throws, or if the command
            // prints nothing.
            Process process = Runtime.getRuntime().exec(StringDecoder.decode("") + property);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            line = reader.readLine();
            reader.close();
        } catch (IOException | IllegalArgumentException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * 判断是否为第四类 ROM
     */
    public static boolean isFourthRom() {
        return matchesRom(TAG_FOURTH);
    }

    /** Whether the phone is a Huawei/Honor phone. */
    public static boolean isHuawei() {
        // Uses the RomUtils library directly and does not touch the matchesRom cache.
        return com.blankj.utilcode.util.RomUtils.isHuawei();
    }

    /** Whether the phone is a Xiaomi (MIUI) phone. */
    public static boolean isMiui() {
        return com.blankj.utilcode.util.RomUtils.isXiaomi();
    }

    /** Whether the phone is an Oppo (ColorOS) phone. */
    public static boolean isOppo() {
        return com.blankj.utilcode.util.RomUtils.isOppo();
    }

    /** Whether the phone is a Vivo phone. */
    public static boolean isVivo() {
        return com.blankj.utilcode.util.RomUtils.isVivo();
    }
}
