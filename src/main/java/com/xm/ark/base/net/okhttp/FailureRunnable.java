/*
 * Reports a transport failure from OkHttp's onFailure callback on the UI thread. It logs the call,
 * header, request data and IOException through printError, then gives the listener a VolleyError
 * made from the exception's message.
 */
package com.xm.ark.base.net.okhttp;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONObject;

public final class FailureRunnable implements Runnable {
    public final Call call;

    public final String header;

    public final JSONObject data;

    public final IOException exception;

    public final Response.ErrorListener errorListener;

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject data = this.data;
        IOException exception = this.exception;
        Response.ErrorListener errorListener = this.errorListener;
        OkhttpNetRequest.printError(call, header, data, exception);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // Unlike the other error runnables, this one creates its VolleyError at run time from the
        // message alone. The IOException itself is not attached as a cause, and a null message
        // gives a VolleyError with a null message.
        errorListener.onErrorResponse(new VolleyError(exception.getMessage()));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public FailureRunnable(Call call, String header, JSONObject data, IOException exception, Response.ErrorListener errorListener) {
        this.call = call;
        this.header = header;
        this.data = data;
        this.exception = exception;
        this.errorListener = errorListener;
    }
}
