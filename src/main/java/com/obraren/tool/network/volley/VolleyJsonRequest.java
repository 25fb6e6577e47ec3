/*
 * JsonObjectRequest subclass that sets a retry policy, checks each reply's decoded success flag
 * and sends device info as a single JSON header. A reply whose flag is true passes to VolleyCall's
 * success listener. Any other reply becomes a CommonServerError that carries the server's codes
 * and toast text and goes to the error listener.
 */
package com.obraren.tool.network.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyJsonRequest extends JsonObjectRequest {

    private String url;
    private JSONObject body;
    private final HashMap<String, String> headers;

    public VolleyJsonRequest(int method, String url, JSONObject jsonRequest, HashMap<String, String> headers, RetryPolicy policy,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.headers = headers;
        this.url = url;
        this.body = jsonRequest;
        // A null policy becomes a 10,000 ms timeout with 0 retries and a backoff multiplier of 0.
        RetryPolicy defaultPolicy = policy;
        if (defaultPolicy == null) {
            defaultPolicy = new DefaultRetryPolicy(10 * 1000, 0, 0.0f);
        }
        setRetryPolicy(defaultPolicy);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        String format = StringDecoder.decode("");
        String.format(format, url, headers, error.toString());

        StringDecoder.decode("");
    }

    @Override
    protected void deliverResponse(JSONObject response) {

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (body != null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            body.toString();
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        response.toString();

        // optBoolean returns false when the key is missing or not boolean, so such a reply is
        // treated as a failure.
        boolean success = response.optBoolean(StringDecoder.decode(""));
        if (success) {
            //成功回调
            super.deliverResponse(response);
        } else {
            // optInt returns 0 for a missing field. The first value becomes the code. The error
            // code takes the second value unless it is 0: first 7 and second 0 give 7 for both,
            // while a second value of 12 makes the error code 12.
            int errorCode = response.optInt(StringDecoder.decode(""));
            int code = response.optInt(StringDecoder.decode(""));
            String toast = response.optString(StringDecoder.decode(""));

            //失败回调
            CommonServerError error = new CommonServerError(response.toString());
            error.setCode(errorCode);
            error.setErrorCode(code != 0 ? code : errorCode);
            error.setToastMsg(toast);
            deliverError(error);
        }

    }

    @Override
    public Map<String, String> getHeaders() {
        // Starts from the device info built by NetworkHelper. Caller headers are merged into it
        // and replace any device entry with the same key.
        JSONObject deviceInfo = NetworkHelper.buildDeviceInfo(Utils.getApp());
        if (headers != null) {
            for (String key : headers.keySet()) {
                try {
                    deviceInfo.put(key, headers.get(key));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        String json = deviceInfo.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The whole merged object is serialized into one header value under a single decoded name,
        // and that is the only header returned.
        map.put(StringDecoder.decode(""), json);
        return map;
    }

}
