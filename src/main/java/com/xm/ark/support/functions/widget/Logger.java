/*
 * Package-private logging helpers that the widget classes call with NewAppWidget.TAG and a
 * message; each one consults AdCoreConfig.isDebug().
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;

import com.xm.ark.adcore.core.AdCoreConfig;

class Logger {

    static void logInfo(String tag, String msg) {
        AdCoreConfig.isDebug();
        if(true){
            for (int i = 0; i < 10; i++) {

            }

        }
    }


    static void logWarning(String tag, String msg) {
        AdCoreConfig.isDebug();
        if(Build.BRAND.equals("noah")) {
            if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

}
