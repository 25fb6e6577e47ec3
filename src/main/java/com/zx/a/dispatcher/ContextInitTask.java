/*
 * Initializes SettingsStore with the given Context. If that throws, the error is reported under a
 * decoded category and the owning SdkInitializer's ready flag is set to false, which makes
 * SessionInitTask refuse to continue.
 */
package com.zx.a.dispatcher;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

public class ContextInitTask implements Runnable {

	public final Context context;
	
	public final SdkInitializer controller;
	
	public ContextInitTask(SdkInitializer controller, Context context) {
		this.controller = controller;
		this.context = context;
	}
	
	@Override
	public void run() {
		try {
			SettingsStore.init(context);
		} catch (Throwable e) {
			String category = StringDecoder.decode("");
			ErrorReporter.report(e, MessageBuilder.newLogBuilder(category));
			controller.ready.set(false);
		}
	}
	
}
