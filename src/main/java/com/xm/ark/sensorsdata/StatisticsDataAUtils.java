/*
 * Static helpers for statistics: merging JSON objects, naming the device maker and picking one of
 * two int values by mode. getDeviceParam returns getManufacturerName, which trims
 * Build.MANUFACTURER and swaps it for a known spelling when one matches ignoring case.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

/**
 * @desc   : 统计数据工具类
 */
public class StatisticsDataAUtils {

    public static final int MODE_DEFAULT = 0;

    /**
     * Spellings that getManufacturerName returns in place of the device's own casing; the first
     * entry that matches wins.
     */
    private static final List<String> KNOWN_MANUFACTURERS = new ArrayList<String>() {{
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
        add(StringDecoder.decode(""));
    }};

    /**
     * 将src的键值写入dst，键名忽略大小写去重
     */
    public static void mergeJson(JSONObject src, JSONObject dst) {
        try {
            // A null src or dst throws and is swallowed, changing nothing; an error later stops
            // the merge midway with earlier keys already written.
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Iterator<String> newKeys = dst.keys();
                boolean needToRemoveExisting = false;
                String newExistingKey = null;
                while (newKeys.hasNext()) {
                    String newKey = newKeys.next();
                    // Example: dst {Name: 1} and src {name: 2} end as dst {name: 2}, because the
                    // old casing is removed before the put. An empty src key skips this check but
                    // is still put.
                    if (!TextUtils.isEmpty(key) && key.toLowerCase().equals(newKey.toLowerCase())) {
                        needToRemoveExisting = true;
                        newExistingKey = newKey;
                        // Only the first case-insensitive match is removed, so if dst already held
                        // both Name and NAME, one of them survives.
                        break;
                    }
                }
                if (needToRemoveExisting && newExistingKey != null) {
                    dst.remove(newExistingKey);
                }
                dst.put(key, src.get(key));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Copies every src key into dst, overwriting only exact-case matches, unlike mergeJson, so
     * Name and name can both end up in dst. A null src changes nothing, and an error stops the
     * copy partway.
     */
    public static void copyJsonKeys(JSONObject src, JSONObject dst) {
        if (src == null) {
            return;
        }
        try {
            Iterator<String> keys = src.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                dst.put(key, src.get(key));
            }
        } catch (Exception e) {
        }
    }

    public static String getManufacturerName() {
        // Null falls back to a decoded default; otherwise surrounding whitespace is trimmed before
        // matching.
        String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
        try {
            if (!TextUtils.isEmpty(manufacturer)) {
                for (String knownManufacturer : KNOWN_MANUFACTURERS) {
                    // Returns the list's spelling, so a maker reported in another casing comes
                    // back in the list's casing; names not in the list are returned trimmed but
                    // otherwise unchanged.
                    if (knownManufacturer.equalsIgnoreCase(manufacturer)) {
                        return knownManufacturer;
                    }
                }
            }
        } catch (Exception e) {
        }
        return manufacturer;
    }

    /**
     * 选择值
     */
    public static int selectValue(int mode, int xmValue, int xmRftValue) {
        // Modes 0 and 2 give xmValue and any other mode gives xmRftValue: selectValue(2, 5, 9) is
        // 5 and selectValue(1, 5, 9) is 9.
        return MODE_DEFAULT == mode || 2 == mode ? xmValue : xmRftValue;
    }

    /**
     * 选择值
     */
    public static int chooseValue(int mode, int xmValue, int xmRftValue) {
        // The mirror of selectValue: chooseValue(2, 5, 9) is 9 and chooseValue(1, 5, 9) is 5.
        return MODE_DEFAULT == mode || 2 == mode ? xmRftValue : xmValue;
    }

    /** The device maker, as the statistics send it. */
    public static String getDeviceParam() {
        return getManufacturerName();
    }
}
