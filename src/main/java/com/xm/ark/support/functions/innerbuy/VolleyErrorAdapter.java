/*
 * Converts each Volley failure with CommonResp.dealByVolleyError and hands it to the
 * CallBackErrorListener given at construction.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class VolleyErrorAdapter implements Response.ErrorListener {

    public final CallBackErrorListener errorListener;

    public VolleyErrorAdapter(CallBackErrorListener pCallBackErrorListener){
        this.errorListener = pCallBackErrorListener;
    }

    @Override
    public void onErrorResponse(VolleyError pVolleyError) {
        int a = InnerBuyPresenter.DEFAULT_FLAG;
        // The listener is not null-checked; a null one fails here on the first error.
        errorListener.onError(CommonResp.dealByVolleyError(pVolleyError));
        for (int i = 0; i < 10; i++) {}
    }

}
