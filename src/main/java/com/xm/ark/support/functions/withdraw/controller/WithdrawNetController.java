/*
 * Builds and sends the withdrawal HTTP calls. Every public method follows one pattern. It builds a
 * URL and puts the user id into a JSON body, plus a withdraw id and optionally a payment type. It
 * then POSTs the body through the inherited requestBuilder, passing the caller's Volley success
 * and error listeners straight through. getFunName supplies this controller's function name to the
 * base class.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class WithdrawNetController extends BaseNetController {

    private static final String defaultFunName = StringDecoder.decode("");

    public WithdrawNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Overrides the base-class hook; the value comes from StringDecoder and is decoded on
        // every call rather than cached.
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    public void pointsAllWithdrawPage(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The URL is built from the new commerce host plus two path parts through NetSeverUtils,
        // not through the inherited getUrl that withDraw uses.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));
        // Any exception while filling the body or building the request is only printed. In that
        // case neither success nor fail is called, so the caller gets no callback at all.
        try {
            JSONObject o = new JSONObject();
            o.put(StringDecoder.decode(""), userId);
            requestBuilder().Url(url).Json(o).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Follows the same build-and-POST steps as pointsAllWithdrawPage, with the same
     * swallowed-exception behaviour.
     */
    public void pointsWithdrawPage(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""),
                StringDecoder.decode(""));

        try {
            JSONObject o = new JSONObject();
            o.put(StringDecoder.decode(""), userId);
            requestBuilder().Url(url).Json(o).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public void withDraw(String userId, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // Unlike the other methods, the URL comes from the inherited getUrl. SuccessCode(1) is
        // also set on the builder, which the other requests here leave unset.
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject o = new JSONObject();
            o.put(StringDecoder.decode(""), userId);
            requestBuilder().Url(url).Json(o)
                    .Success(success).Fail(fail).Method(Request.Method.POST).SuccessCode(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 申请提现
     */
    public void withdrawApplyWithdrawId(String userId, String withdrawId,
                                        Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The body carries both the user id and the withdraw id; exceptions are swallowed as in
        // the other methods, so no callback fires on failure.
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));

        try {
            JSONObject o = new JSONObject();
            o.put(StringDecoder.decode(""), userId);
            o.put(StringDecoder.decode(""), withdrawId);
            requestBuilder().Url(url).Json(o).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 申请提现
     */
    public void withdrawApplyWithdrawId(int aliPayType, String userId, String withdrawId,
                                        Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(),
                StringDecoder.decode(""),
                StringDecoder.decode(""));

        try {
            JSONObject o = new JSONObject();
            o.put(StringDecoder.decode(""), userId);
            o.put(StringDecoder.decode(""), withdrawId);
            // Same as the overload above, with aliPayType added as a third body field; put(String,
            // int) stores it as a JSON number.
            o.put(StringDecoder.decode(""), aliPayType);
            requestBuilder().Url(url).Json(o).Success(success).Fail(fail).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
