/*
 * Carrier of the method code, URL and parameters that VolleyCall.enqueue reads.
 */
package com.obraren.tool.network.request;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

public class RequestData {

    private final int method;
    private final String url;
    private final HashMap<String, Object> params;

    /**
     * Only method, url and params are stored; the headers and policy arguments are not kept.
     */
    public RequestData(int method, String url, HashMap<String, String> headers, HashMap<String, Object> params, RetryPolicy policy) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    // 超时
    public RetryPolicy getRetryPolicy() {
        // A null result makes VolleyJsonRequest use its default of a 10 second timeout with no
        // retries.
        return null;
    }

    // 参数
    public HashMap<String, Object> getParams() {
        return params;
    }

    //自定义header
    public HashMap<String, String> getHeaders() {
        // A null result leaves VolleyJsonRequest sending only its device-info header.
        return null;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

}
