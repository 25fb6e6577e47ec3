/*
 * Wraps one named preference store, reached through AdSwitch, as boolean flags that are read and
 * written by key.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.AdSwitch;

public class PreferenceAccess {
    /**
     * Package-private holder, so only code in this package can reach the flag methods.
     */
    static final class FlagStore {

        /*
         * 配置文件名
         */
        private static final String prefsName = StringDecoder.decode("");

        /*
         * 获取指定key 的boolean 值
         */
        static boolean getFlag(String key) {
            // A key that was never stored reads as true, so every flag starts enabled until
            // setFlag stores false.
            boolean getVar = AdSwitch.getPreferences(prefsName).getBoolean(key, true);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return getVar;
        }

        /*
         * 保存指定key的boolean 值
         */
        static void setFlag(String key, boolean value) {
            // Uses the same preferences name as getFlag, so the two methods address one store.
            AdSwitch.getPreferences(prefsName).putBoolean(key, value);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
