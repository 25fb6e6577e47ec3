/*
 * Starts a session. It stamps the shared DeviceStatus with the current time, a fresh UUID string
 * with a decoded pattern removed, and an incremented session count kept in entry 24. When the
 * controller is ready it runs SdkInitializer.doInit.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Listener;

import java.util.UUID;

public class SessionInitTask implements Runnable {
	
	public final SdkInitializer controller;
	
	public SessionInitTask(SdkInitializer controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		DeviceStatus status = DeviceStatus.Holder.INSTANCE;
		try {
			status.timestamp = System.currentTimeMillis();
			// replaceAll treats the decoded text as a regular expression.
			status.uuid = UUID.randomUUID().toString().replaceAll(StringDecoder.decode(""), "");
			EncryptedStore kv = AppHolder.Holder.INSTANCE.store;
			String countText = kv.readEntry(24);
			// A missing count starts from 0, so the first session saves 1, and a stored "4"
			// becomes 5. Non-numeric text throws, which skips the save and the log.
			if (!TextUtils.isEmpty(countText)) status.count = Integer.parseInt(countText);
			status.count++;
			kv.saveEntry(24, "" + status.count, true);
			ZxLogger.info(StringDecoder.decode("") + status.timestamp + StringDecoder.decode("") + status.uuid + StringDecoder.decode("") + status.count);
		} catch (Throwable e) {
			ZxLogger.logThrowable(e);
		}
		// This sits outside any catch, so when the controller is not ready run throws after the
		// session data is already saved, and doInit never runs.
		if (!controller.ready.get()) throw new IllegalStateException(StringDecoder.decode(""));
		try {
			SdkInitializer.doInit(controller);
		} catch (Throwable e) {
            Listener listener = controller.listener;
            // An initialization failure is delivered to the listener as a JSON message with code
            // 10000.
            String body = JsonUtil.buildJson(10000, e.getMessage());
            listener.onMessage(StringDecoder.decode(""), body);
            ErrorReporter.report(e, new StringBuilder().append(StringDecoder.decode("")));
		}
	}
	
}
