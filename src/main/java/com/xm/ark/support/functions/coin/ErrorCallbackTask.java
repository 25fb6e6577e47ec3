/*
 * Reports a Volley failure to a CallBackErrorListener when run, first passing the VolleyError
 * through CommonResp.dealByVolleyError so the listener receives the converted value instead of the
 * Volley type.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.VolleyError;
import com.xm.ark.support.functions.common.CallBackErrorListener;
import com.xm.ark.support.functions.common.CommonResp;

public final class ErrorCallbackTask implements Runnable {

    public final CallBackErrorListener errorListener;

    public final VolleyError error;

    public ErrorCallbackTask(CallBackErrorListener callBackErrorListener, VolleyError volleyError) {
        this.errorListener = callBackErrorListener;
        this.error = volleyError;
    }

    @Override
    public final void run() {
        CallBackErrorListener callBackErrorListener = this.errorListener;
        VolleyError volleyError = this.error;
        // With a null listener the task does nothing, and the error is never converted.
        if (callBackErrorListener != null) {
            callBackErrorListener.onError(CommonResp.dealByVolleyError(volleyError));
        }
        if(Build.BRAND.equals("noah") && Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("code to eat roast chicken");
        }
    }
}
