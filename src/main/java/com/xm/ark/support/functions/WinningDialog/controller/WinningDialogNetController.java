/*
 * Builds and sends the two POST requests behind WinningDialogController, each a small JSON body
 * posted to a URL from getUrl. Both methods are package-private, so only this package calls them,
 * and results reach the caller only through the Volley listeners passed in.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class WinningDialogNetController extends BaseNetController {

    private static final String thirdPartyPath = StringDecoder.decode("");
    private static final String wheelCoinPath = StringDecoder.decode("");

    protected WinningDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    void postWheelCoinDouble(long encourageId, int showRand, int amount,
            final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // The wheel request uses the path held in a static constant, resolved once when the class
        // loads.
        String url = getUrl(wheelCoinPath);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), showRand);
            jsonObject.put(StringDecoder.decode(""), encourageId);
            jsonObject.put(StringDecoder.decode(""), amount);

            // If building the body or the request throws, the exception is printed and neither
            // listener is called, so the caller receives no event.
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    void postThirdPartyDouble(String trxNo, final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        // Unlike the wheel request, this path is decoded on every call.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), trxNo);
            // Here a failure while building is dropped without a log, and again no listener runs.
            requestBuilder().Url(url).Json(jsonObject).Success(listener).Fail(errorListener).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
