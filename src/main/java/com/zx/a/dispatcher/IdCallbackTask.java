/*
 * Answers an id request on a worker thread. It first gets the channel JSON, from the in-memory
 * SettingsStore.channelText or else from store entry 16, which is then cached. If that JSON's
 * decoded status field equals a decoded marker, the callback gets an empty string. Otherwise it
 * gets the value DeviceUtils reads for a decoded key. Any failure reports code 10000 to the
 * callback and sends the error to ErrorReporter.
 */
package com.zx.a.dispatcher;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.Callback;

import org.json.JSONObject;

public class IdCallbackTask implements Runnable {
	
	public final Callback callback;
	
	public final Context context;

	public IdCallbackTask(SdkManager manager, Context context, Callback callback) {
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try {
			Context context = this.context;
			String body;
			// The cached text is used only when it is non-empty and differs from a decoded
			// placeholder value.
			if (!TextUtils.isEmpty(SettingsStore.channelText)
					&& !StringDecoder.decode("").equals(SettingsStore.channelText)) {
				body = SettingsStore.channelText;
			} else {
				// nothing cached in memory yet: load it from the store
				SettingsStore.context = context.getApplicationContext();
				AppHolder holder = AppHolder.Holder.INSTANCE;
				SettingsStore.load(holder.store);
				body = holder.store.readEntry(16);
				SettingsStore.channelText = body;
			}
			// Unparseable or missing channel JSON leaves this false, so the device value path is
			// taken.
			boolean unsupported = false;
			try {
				JSONObject json = new JSONObject(body);
				String status = json.optString(StringDecoder.decode(""));
				unsupported = StringDecoder.decode("").equals(status);
			} catch (Throwable ignored) { }
			if (unsupported) {
				this.callback.onSuccess("");
			} else {
				String key = StringDecoder.decode("");
				String id = DeviceUtils.readValue(key);
				// A null or empty id is reported as "" rather than null.
				this.callback.onSuccess(TextUtils.isEmpty(id) ? "" : id);
			}
		} catch (Throwable t) {
			Callback callback = this.callback;
			// The error is still reported when the callback is null.
			if (null != callback)
				callback.onFailed(10000, t.getMessage());
			String category = StringDecoder.decode("");
			ErrorReporter.report(t, MessageBuilder.newLogBuilder(category));
		}
	}

}
