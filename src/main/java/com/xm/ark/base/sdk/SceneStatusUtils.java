/*
 * Builds a small status JSON string for scene callers: one object with a single key, produced by
 * StringDecoder, mapped to the boolean false, which is then serialized and returned.
 */
package com.xm.ark.base.sdk;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {
    public static String getCommonStatusJson(Context context) {
        JSONObject statusJsonObj = new JSONObject();
        try {
            String key = StringDecoder.decode("");
            statusJsonObj.put(key, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String back = statusJsonObj.toString();
        if(Build.BRAND.equals("noah")&& System.currentTimeMillis()<Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return back;
    }
}
