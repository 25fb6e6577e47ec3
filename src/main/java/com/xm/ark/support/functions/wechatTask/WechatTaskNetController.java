/*
 * Sends the HTTP request for a WeChat task through the request builder of BaseNetController.
 * requestWxTask builds a path from a fixed base and the gold value, turns it into a full URL with
 * getUrl, and sends a GET request. Its result goes straight to the listeners the caller passes in.
 * getFunName supplies the function name that the base class asks for.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class WechatTaskNetController extends BaseNetController {

    private final static String apiPath = StringDecoder.decode("");

    /**
     * Protected, so WechatTaskController, which is in the same package, can create it.
     */
    protected WechatTaskNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    void requestWxTask(String gold, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        // The path is built from the fixed base apiPath and the caller's gold text.
        String que_path = ErrorFormatter.append(new StringBuilder(), apiPath, gold);
        String url = this.getUrl(que_path);
        // An empty JSON body is attached even though the method is GET.
        JSONObject postRequestBody = new JSONObject();
        requestBuilder()
                .Url(url)
                .Json(postRequestBody)
                .Success(success)
                .Fail(fail)
                .Method(Request.Method.GET)
                .build().request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
