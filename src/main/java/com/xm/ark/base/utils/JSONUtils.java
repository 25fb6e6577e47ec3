package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pretty-prints JSON text for the debug log.
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    public static String formatJson(String json) {
        if (json == null) {
            return "";
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                return new JSONObject(trimmed).toString(2);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(2);
            }
        } catch (Exception ignored) {
            // not JSON: returned as it is
        }
        return json;
    }
}
