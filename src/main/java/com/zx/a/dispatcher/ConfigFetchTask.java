/*
 * Runs a network probe through NetworkProbe's shared instance with an empty extra-info object, and
 * applies the configuration returned in the reply body. When the reply's decoded status field is
 * 0, two strings are read from nested objects and passed to ConfigApplier.apply. Errors are logged
 * through ZxLogger and never thrown, whether they happen while starting the probe or while parsing
 * the reply.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;

import org.json.JSONObject;

public class ConfigFetchTask implements Runnable {

	@Override
	public void run() {
		try {
			JSONObject extraInfo = new JSONObject();
            NetworkProbe.Holder.INSTANCE.probeNetwork(extraInfo, new Callback() {
                @Override
                public void callback(String body) {
                    try {
                        JSONObject message = new JSONObject(body);
                        int status = message.getInt(StringDecoder.decode(""));
                        // Any non-zero status is dropped without logging, and the current
                        // configuration stays as it is.
                        if (status == 0) {
                            JSONObject data = message.getJSONObject(StringDecoder.decode(""));
                            String info = data.getString(StringDecoder.decode(""));
                            String key = message.getJSONObject(StringDecoder.decode("")).getString(StringDecoder.decode(""));
                            ConfigApplier.apply(info, key);
                        }
                    } catch (Throwable e) {
                        // A missing field or malformed body lands here, so a partial reply applies
                        // nothing.
                        ZxLogger.logThrowable(e);
                    }
                }
            }, 2);
		} catch (Throwable e) {
			ZxLogger.logThrowable(e);
		}
	}
	
}
