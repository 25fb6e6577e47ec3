/*
 * Builds JSON request bodies for analytics uploads and posts them through the request builder
 * inherited from BaseNetController. Each of the three upload methods resolves a URL with
 * getHostCommerceNew, fills a body and sends a POST with the same retry policy. The response goes
 * to the caller's success and error listeners. uploadSensorsData encrypts the event data with
 * AESUtils; uploadJson and uploadRawData send the data as a nested object.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.quavafen.callshow.StringDecoder;

class SensorsDataUploadNetController
    extends BaseNetController {

    private static final String STATIC_TEXT = StringDecoder.decode("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * 上传事件数据，数据加密失败时以原文上传
     */
    public void uploadSensorsData(String eventName, JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringDecoder.decode(""), eventName);
            // With null data only the event name is sent, and the flag stays unset.
            if (data != null) {
                String encrypt = AESUtils.encrypt(data.toString());
                requestJson.put(StringDecoder.decode(""), encrypt);
                requestJson.put(StringDecoder.decode(""), true);
            }
        } catch (Exception e) {
            // Any failure above, encryption included, lands here, and the plain data object is put
            // under its own key instead of the encrypted text. The flag is only put after the
            // encrypted text, so a failed encryption leaves it unset.
            e.printStackTrace();
            try {
                requestJson.put(StringDecoder.decode(""), data);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

        // Debug builds with data pass a copy of the event name and plain data to formatJson; any
        // error there is ignored, so it never stops the upload.
        if (AdCoreConfig.isDebug() && data != null) {
            //测试环境打印JSON
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(""), eventName);
                jsonObject.put(StringDecoder.decode(""), data);
                JSONUtils.formatJson(jsonObject.toString());
            } catch (Exception e) {

            }
        }

        // Volley retry policy: a 2500 ms first timeout and up to 3 retries. Each retry adds the
        // current timeout times the multiplier 1, so the four attempts wait 2500, 5000, 10000 and
        // 20000 ms.
        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
            2500,
            3,
            1f
        );

        requestBuilder().Url(url).Json(requestJson).retryPolicy(defaultRetryPolicy).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }

    public void uploadJson(JSONObject data, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject requestJson = new JSONObject();
        try {
            // The body holds a true flag and the data object unencrypted; formatJson below runs on
            // every call, not only in debug builds.
            requestJson.put(StringDecoder.decode(""), true);
            requestJson.put(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONUtils.formatJson(requestJson.toString());

        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
            2500,
            3,
            1f
        );

        requestBuilder().Url(url).Json(requestJson).retryPolicy(defaultRetryPolicy).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();

    }

    public void uploadRawData(JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getHostCommerceNew(StringDecoder.decode(""));

        JSONObject requestJson = new JSONObject();
        try {
            // The whole object goes in under a single key, with no flag and no encryption; with
            // org.json a null value removes the key, leaving the body empty.
            requestJson.put(StringDecoder.decode(""), json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONUtils.formatJson(requestJson.toString());

        DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(
            2500,
            3,
            1f
        );
        requestBuilder().Url(url).Json(requestJson).retryPolicy(defaultRetryPolicy).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
    }
}
