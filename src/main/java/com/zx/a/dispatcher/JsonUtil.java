/*
 * Builds a two-field JSON string from a code and a message; if a put fails, the fields already
 * added are still returned.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class JsonUtil {
    public static String buildJson(int code, String message) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringDecoder.decode(""), code);
            json.put(StringDecoder.decode(""), message);
        } catch (Exception e) {
        }

        return json.toString();
    }
}
