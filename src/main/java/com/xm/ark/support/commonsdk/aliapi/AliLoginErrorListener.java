/*
 * Handles a failed Volley request in the Alipay login flow. It builds one message and uses it
 * twice: first it reports the failure to the caller's login callback, then it records the failed
 * binding through the service held by the AuthResultRunnable, along with the app id and auth info
 * captured at construction.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

public final class AliLoginErrorListener implements Response.ErrorListener{
    public final IAliCallback callback;
    public final String appId;
    public final String authInfo;
    public final AuthResultRunnable aliSdkService;

    public AliLoginErrorListener(AuthResultRunnable aliSdkService, IAliCallback callback, String appId, String authInfo){
        this.aliSdkService = aliSdkService;
        this.callback = callback;
        this.appId = appId;
        this.authInfo = authInfo;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The message is a decoded prefix followed by the VolleyError's toString() text, so the
        // callback and the tracking call receive identical text.
        String msg = StringDecoder.decode("") + error.toString();
        StringDecoder.decode("");
        callback.onLoginFailure(msg);
        aliSdkService.service.bindingAliUserIdTrack(false, msg, appId, authInfo);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
