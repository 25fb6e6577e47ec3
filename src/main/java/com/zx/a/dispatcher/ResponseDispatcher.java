/*
 * Keeps one-shot listeners per zxid. On each result, every registered zxid's listeners are
 * notified and then that zxid is removed. Code 0 calls onSuccess with parseZxid on a response
 * field. Any other code calls onFailed with the code and the optional message, which is "" if
 * absent.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDispatcher extends ZxidParser {
    public final ConcurrentHashMap<String, LinkedList<ZXIDListener>> listeners;

    public ResponseDispatcher() {
        this.listeners = new ConcurrentHashMap<>();
    }

    @Override
    public void onResult(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            int code = json.getInt(StringDecoder.decode(""));
            String message = json.optString(StringDecoder.decode(""));
            for (String zxid : listeners.keySet()) {
                for (ZXIDListener listener : listeners.get(zxid)) {
                    if (code == 0) {
                        // If this getString throws, the loop stops. Zxids already handled are
                        // removed, and the rest keep their listeners.
                        listener.onSuccess(parseZxid(zxid, json.getString(StringDecoder.decode(""))));
                    } else {
                        listener.onFailed(code, message);
                    }
                }
                listeners.remove(zxid);
            }
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
}
