/*
 * Sends Alipay-related POST requests to the commerce host: fetching a login sign string, binding
 * an account by open id and name, and reporting a payment result. Each method builds its URL with
 * NetSeverUtils.getUrl from the commerce host, a decoded segment and one of three paths fixed in
 * the static initializer, then sends it through the inherited requestBuilder. Fetching and binding
 * hand the response to listeners supplied by the caller. The payment report attaches listeners
 * that do nothing, so its outcome never reaches the caller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class AliLoginNetController extends BaseNetController {

    /**
     * These paths are decoded once at class load and shared by every instance.
     */
    private static final String loginSignPath;
    private static final String bindAccountPath;
    private static final String uploadPayResultPath;

    static {
        StringDecoder.decode("");
        loginSignPath = StringDecoder.decode("");
        bindAccountPath = StringDecoder.decode("");
        uploadPayResultPath = StringDecoder.decode("");
    }


    /**
     * The Context is handed to BaseNetController, which owns the request machinery.
     */
    public AliLoginNetController(Context context) {
        super(context);
    }

    /**
     * 获取ali 登录自定义串
     */
    public void getAiLoginSign(Response.Listener<JSONObject> sucessCallBack, Response.ErrorListener errorCallBack) {
        // The request passes null as its JSON body; the reply or the error goes to the caller's
        // listeners.
        String bindPath = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), loginSignPath);
        requestBuilder()
                .Url(bindPath)
                .Json(null)
                .Success(sucessCallBack)
                .Fail(errorCallBack)
                .Method(com.android.volley.Request.Method.POST)
                .build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 将支付宝账号相关数据信息上传后台
     */
    public void bindAli(String alipay_open_id, String realname, Response.Listener<JSONObject> sucessCallBack, Response.ErrorListener errorCallBack) {
        // If a put fails, the exception is printed and the request is still sent with whatever
        // fields were added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), alipay_open_id);
            jsonObject.put(StringDecoder.decode(""), realname);
        } catch (Exception e) {
            e.printStackTrace();

        }
        String bindPath = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), bindAccountPath);
        requestBuilder()
                .Url(bindPath)
                .Json(jsonObject)
                .Success(sucessCallBack)
                .Fail(errorCallBack)
                .Method(com.android.volley.Request.Method.POST)
                .build().request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected String getFunName() {
        // Supplies the base controller's function name, decoded again on each call.
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    /**
     * 上传支付宝结果
     */
    public void uploadAlipayResult(String transaction_id, String trade_no) {
        // Any put failure here is ignored and the request is still sent.
        String bindPath = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), StringDecoder.decode(""), uploadPayResultPath);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), transaction_id);
            jsonObject.put(StringDecoder.decode(""), trade_no);
        } catch (Exception e) {
        }
        requestBuilder()
                .Url(bindPath)
                .Json(jsonObject)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                })
                .Fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                })
                .Method(com.android.volley.Request.Method.POST)
                .build().request();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
