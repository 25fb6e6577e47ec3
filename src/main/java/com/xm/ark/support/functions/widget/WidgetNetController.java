/*
 * Wraps the network call that fetches widget data, using the request builder from
 * BaseNetController and handing results to the caller's Volley listeners.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {

    private final String className = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }


    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void requestData(Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            // Sends a GET with an empty JSON object; if building or sending throws, the exception
            // is only printed and is not passed to errorListener.
            requestBuilder()
                    .Url(url)
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
