/*
 * Delivers an id result to the listeners registered per key. The body's decoded status is read
 * once. On status 0, each listener of every key gets parseZxid applied to that key and a decoded
 * string field of the body.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IdChangeDispatcher extends ZxidParser {
	
	public final ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>> listenersByKey  = new ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>>();
	
	@Override
	public void onResult(String body) {
		try {
			JSONObject message = new JSONObject(body);
			int status = message.getInt(StringDecoder.decode(""));
			for (String key : listenersByKey.keySet()) {
				LinkedList<ZXIDChangedListener> listeners = listenersByKey.get(key);
				// If the string field is missing, the JSONException ends the whole loop: earlier
				// listeners of this key have already been called, but the key is not removed and
				// later keys are skipped.
				for (ZXIDChangedListener listener : listeners) {
					if (status == 0) {
						listener.onChange(parseZxid(key, message.getString(StringDecoder.decode(""))));
					}
				}
				// every listener for the key is notified once and then dropped; on a failure they wait for the next result
				if (status == 0) listenersByKey.remove(key);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
