/*
 * Builds and queues a statistics POST for the sign-in module with a plain Volley JsonObjectRequest
 * instead of the base request builder. sendStatistics picks one of two decoded URLs depending on
 * AdCoreConfig.isOnlineMode. It nests the channel, the caller's data, the Android ID and the event
 * type inside a header object, and adds two zero-valued fields at the top level. It then adds the
 * request to the inherited mRequestQueue.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到模块网络请求
 *
 */
public class QzxSignInNetController extends BaseNetController {


    private final String tag = getClass().getSimpleName();

    private Context context;

    protected QzxSignInNetController(Context cxt) {
        super(cxt);
        context=cxt;
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void sendStatistics(final String type, JSONObject dataJson,
                        Response.Listener<JSONObject> successListener,
                        Response.ErrorListener errorListener) {
        // A JSONException while building the body is swallowed, so neither listener fires and the
        // dialog controller never posts a result event.
        try {

            String url = StringDecoder.decode("");
            if(AdCoreConfig.isOnlineMode()){
                url = StringDecoder.decode("");
            }

            JSONObject jsonStatistics = new JSONObject();

            {
                // Groups the per-event values, with dataJson nested as given.
                JSONObject jsonHeader = new JSONObject();
                jsonHeader.put(StringDecoder.decode(""), AdCoreConfig.getDirectChannel());
                jsonHeader.put(StringDecoder.decode(""), dataJson);
                String deviceId=Machine.getAndroidId(context);
                jsonHeader.put(StringDecoder.decode(""), deviceId);
                jsonHeader.put(StringDecoder.decode(""), type);
                jsonStatistics.put(StringDecoder.decode(""), jsonHeader);

            }

            jsonStatistics.put(StringDecoder.decode(""), 0);
            jsonStatistics.put(StringDecoder.decode(""), 0);

            // A non-null body makes this constructor send POST.
            Request<JSONObject> request = new JsonObjectRequest(url, jsonStatistics, successListener, errorListener);
            // With caching off, every call reaches the network instead of being served a stored
            // response.
            request.setShouldCache(false);
            mRequestQueue.add(request);
        } catch (JSONException e) {
        }
    }


}
