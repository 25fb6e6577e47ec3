/*
 * Runs one id lookup by passing the key and listener to the Config from SdkManager.getConfig. On
 * any throwable it reports code 10000 with the message to the listener, when that listener is not
 * null, and sends the error to ErrorReporter.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDListener;

public class IdFetchTask implements Runnable {
	
	public final String key;
	
	public final ZXIDListener listener;

	public IdFetchTask(SdkManager manager, String key, ZXIDListener listener) {
		this.key = key;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			Config manager = SdkManager.getConfig();
			manager.fetchId(key, listener);
		} catch (Throwable t) {
			ZXIDListener callback = this.listener;
			if (null != callback)
				callback.onFailed(10000, t.getMessage());
			String category = StringDecoder.decode("");
			ErrorReporter.report(t, MessageBuilder.newLogBuilder(category));
		}
	}

}
