/*
 * Passes launch JSON to a single WebChainHandler created once for the class and returns whether
 * that handler reported it handled the request. DeepLinkLauncher calls it when its reflected
 * fallback method is absent.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.web.WebChainHandler;

import unnamed.ChainHandler;

class HandleDoLaunch2 {

    private static ChainHandler sLaunchHandle = new WebChainHandler();

    public static boolean launch(Context context, String json) {
        boolean handled = sLaunchHandle.handle(context, json);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }

}
