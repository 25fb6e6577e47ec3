/*
 * Turns a JSON response into a ZXID. The outer object holds a nested entry as JSON text and a
 * value string whose two parts give the version and the expiry in seconds. Subclasses receive raw
 * JSON through onResult.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ZxidParser {

    public abstract void onResult(String jsonData);

    /**
     * 解析Zxid相关的信息
     */
    public ZXID parseZxid(String appId, String data) {
        if (TextUtils.isEmpty(data)) return null;
        ZXID zxid = new ZXID();
        try {
            JSONObject dataObject = new JSONObject(data);
            // The entry is stored as text inside the outer object, so it is parsed a second time.
            String entryJson = dataObject.getString(StringDecoder.decode(""));
            JSONObject entryObject = new JSONObject(entryJson);

            JSONObject aids = entryObject.optJSONObject(StringDecoder.decode(""));
            // Takes only the aids entry for this appId, storing "" when it is absent; a missing
            // aids object throws and stops parsing.
            JSONObject appidObj = aids.optJSONObject(appId);
            zxid.setAids(appidObj == null ? "":appidObj.toString());
            JSONArray tags = entryObject.optJSONArray(StringDecoder.decode(""));
            zxid.setTags(tags != null ? tags.toString() : null);
            String value = dataObject.optString(StringDecoder.decode(""));
            zxid.setValue(value);
            String[] valueParts = value.split(StringDecoder.decode(""));
            zxid.setVersion(valueParts[0]);
            // The second part is seconds, stored as milliseconds, e.g. 1700000000 becomes
            // 1700000000000; a value without a second part throws before expiry is set.
            long longValue = Long.parseLong(valueParts[1]);
            zxid.setExpiredTime(longValue * 1000);
            String openid = entryObject.optString(StringDecoder.decode(""));
            // openid is set only when non-empty and not equal to a StringDecoder text.
            if(!TextUtils.isEmpty(openid) && !StringDecoder.decode("").equals(openid)){
                zxid.setOpenid(openid);
            }
        } catch (Exception e) {
            ZxLogger.logThrowable(e);
        }
        return zxid;
    }
}
