/*
 * Reports, on the UI thread, a response that arrived without a body. request() creates a
 * NullPointerException for it, plus a ParseError that wraps that exception and shares its stack
 * trace. run() logs the exception through printError and then gives the ParseError to the
 * listener.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import okhttp3.Call;

import org.json.JSONObject;

public final class NullBodyRunnable implements Runnable {

    public final Call call;

    public final String header;

    public final JSONObject data;

    /**
     * This exception is never thrown. It only supplies the message that printError logs and the
     * cause held by the ParseError.
     */
    public final NullPointerException nullPointerException;

    public final Response.ErrorListener errorListener;

    public final VolleyError volleyError;

    @Override
    public final void run() {
        Call call = this.call;
        String header = this.header;
        JSONObject data = this.data;
        NullPointerException nullPointerException = this.nullPointerException;
        Response.ErrorListener errorListener = this.errorListener;
        VolleyError volleyError = this.volleyError;
        OkhttpNetRequest.printError(call, header, data, nullPointerException);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The listener receives the ParseError passed in at construction, whose cause is the same
        // exception logged above.
        errorListener.onErrorResponse(volleyError);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public NullBodyRunnable(Call call, String header, JSONObject data, NullPointerException nullPointerException, Response.ErrorListener errorListener, VolleyError volleyError) {

        this.call = call;
        this.header = header;
        this.data = data;
        this.nullPointerException = nullPointerException;
        this.errorListener = errorListener;
        this.volleyError = volleyError;
    }
}
