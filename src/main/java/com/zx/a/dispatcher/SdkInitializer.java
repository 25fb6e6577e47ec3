/*
 * Runs the SDK initialization and reports the result through its listener. doInit loads the local
 * configuration when settings are not enabled, runs SdkBootstrap.initialize, and sends a JSON
 * message that holds status 0 and the SettingsStore JSON.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class SdkInitializer implements SdkStep {
	
	public Listener listener;
	
	public final AtomicBoolean started = new AtomicBoolean(false);
	
	/**
	 * ContextInitTask sets this to false when SettingsStore setup fails, and SessionInitTask
	 * checks it before calling doInit.
	 */
	public final AtomicBoolean ready = new AtomicBoolean(false);
	
	public static void doInit(SdkInitializer controller) throws Throwable {
        // The user id is captured before the bootstrap so that a value replaced by the server can
        // be detected afterwards.
        final String oldUserId = SettingsStore.userIdText;
        final JSONObject properties = new JSONObject();
        if (!SettingsStore.enabled) {
            LocalConfigLoader.load();
        }
        // If this throws, no message is sent from here and the exception goes to the caller, which
        // is SessionInitTask.
        SdkBootstrap.initialize();
        properties.put(StringDecoder.decode(""), 0);
        String channelText = SettingsStore.toJson();
        properties.put(StringDecoder.decode(""), channelText);
        String result = properties.toString();
        controller.listener.onMessage(StringDecoder.decode(""), result);
        // a changed user id is reported a second time
        if (!TextUtils.equals(oldUserId, SettingsStore.userIdText))
            controller.listener.onMessage(StringDecoder.decode(""), result);
    }
	
}
