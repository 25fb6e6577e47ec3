/*
 * Forwards a Volley failure on an order request to a CallBackErrorListener, converting it with
 * CommonResp.dealByVolleyError in the same way as ForwardingVolleyErrorListener.
 */
package com.xm.ark.support.functions.innerbuy;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class OrderVolleyErrorListener implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public OrderVolleyErrorListener(CallBackErrorListener pCallBackErrorListener){
        this.errorListener = pCallBackErrorListener;
    }

    @Override
    public void onErrorResponse(VolleyError pVolleyError) {
        int a = InnerBuyPresenter.DEFAULT_FLAG;
        // Called once per failed request; a null errorListener throws here, not in the
        // constructor.
        errorListener.onError(CommonResp.dealByVolleyError(pVolleyError));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
