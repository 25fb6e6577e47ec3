/*
 * Passes a Volley failure to a CallBackErrorListener after converting it with
 * CommonResp.dealByVolleyError, the same conversion the other error adapters in this package use.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class SubscribeVolleyErrorListener implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public SubscribeVolleyErrorListener(CallBackErrorListener pCallBackErrorListener){
        this.errorListener = pCallBackErrorListener;
    }

    @Override
    public void onErrorResponse(VolleyError pVolleyError) {
        int a = InnerBuyPresenter.DEFAULT_FLAG;
        // The converted CommonResp is passed on without changing its code or message.
        errorListener.onError(CommonResp.dealByVolleyError(pVolleyError));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
