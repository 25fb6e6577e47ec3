/*
 * Sends user requests through BaseNetController's request builder, each to a URL built by getUrl
 * and with a JSON body. User actions go as a PUT, the user info query as a GET, and user events as
 * a POST. Results and errors reach the caller's Volley listeners. An exception while building the
 * body or request is printed and swallowed, and in that case neither listener is called.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class UserNetController extends BaseNetController {

    private final String logTag = this.getClass().getSimpleName();

    public UserNetController(Context context) {
        super(context);
    }

    /**
     * Overrides BaseNetController's hook and returns the decoded value unchanged.
     */
    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }

    public void postUserAction(int eventType, int eventId, String eventExt,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));
        // JSONObject.put declares a checked JSONException. Together with any builder failure, it
        // ends in the catch below with no callback.
        try {
            JSONObject jsonObject = new JSONObject();

            // All three fields are always put. If eventExt is null, Android's JSONObject.put
            // removes that key, so the field is simply absent.
            jsonObject.put(StringDecoder.decode(""), eventType);
            jsonObject.put(StringDecoder.decode(""), eventId);
            jsonObject.put(StringDecoder.decode(""), eventExt);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.PUT)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void getUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            // The GET still carries an empty JSON object as its body.
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void postUserEvent(int eventType, int eventId, String eventExt, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(""), eventType);
            // The event ID is sent only when it is positive. For example, 0 or -1 omits the field,
            // while 5 sends it. postUserAction always sends it.
            if (eventId > 0) {
                jsonObject.put(StringDecoder.decode(""), eventId);
            }
            jsonObject.put(StringDecoder.decode(""), eventExt);

            // This is the same body shape as postUserAction, but sent with POST instead of PUT.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
