/*
 * Carries a request whose response handling threw, so it can be reported on the UI thread.
 * request() builds it in its catch block with the call, the signed header string, the request
 * data, the caught exception and a ParseError wrapping that exception. run() logs the failure
 * through printError and then passes the prebuilt error to the listener.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class ErrorRunnable implements Runnable {

    public final Call call;

    public final String header;

    public final JSONObject data;

    public final Exception exception;

    public final Response.ErrorListener errorListener;

    public final VolleyError volleyError;

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject data = this.data;
        Exception exception = this.exception;
        Response.ErrorListener errorListener = this.errorListener;
        VolleyError volleyError = this.volleyError;
        // Logging comes before the listener is notified. When logging is enabled, printError reads
        // exception.getMessage(), so the exception must be non-null in that case.
        OkhttpNetRequest.printError(call, header, data, exception);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The listener receives the ParseError built by the caller, not the raw exception. A null
        // listener would throw here, so request() only creates this runnable when errorListener is
        // non-null.
        errorListener.onErrorResponse(volleyError);
        if (Build.BRAND.equals("sample") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public ErrorRunnable(Call call, String header, JSONObject data, Exception exception, Response.ErrorListener errorListener, VolleyError volleyError) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
        this.volleyError = volleyError;
    }
}
