/*
 * Serializes the JSON it was built with and passes it, together with the web interface's context,
 * to AdCoreConfig.startLaunch.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreConfig;

import org.json.JSONObject;

public final class SaveDataRunnable implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject json;

    public SaveDataRunnable(SceneSdkBaseWebInterface webInterface, JSONObject json) {
        this.webInterface = webInterface;
        this.json = json;
    }

    @Override
    public final void run() {
        Context context = webInterface.mContext;
        // The JSON is read when the runnable runs, not when it is built, so any change made to the
        // same object before it executes is included.
        String scene = json.toString();
        AdCoreConfig.startLaunch(context, scene);

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }
}
