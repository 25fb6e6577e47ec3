/*
 * Adapts a Volley network failure into this module's error callback: Volley calls onErrorResponse,
 * which converts the VolleyError with CommonResp.dealByVolleyError and hands the result to the
 * CallBackErrorListener given at construction.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ForwardingVolleyErrorListener implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public ForwardingVolleyErrorListener(CallBackErrorListener pCallBackErrorListener){
        this.errorListener = pCallBackErrorListener;
    }

    @Override
    public void onErrorResponse(VolleyError pVolleyError) {
        int a = InnerBuyPresenter.DEFAULT_FLAG;
        // The wrapped listener must not be null; a null passed to the constructor is only noticed
        // here, as a NullPointerException, when the first failure arrives.
        errorListener.onError(CommonResp.dealByVolleyError(pVolleyError));
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
