/*
 * Collects the method code, URL and parameters in a mutable builder and, on execute, packs them
 * into a RequestData for the dispatcher singleton. Call get or post before execute; otherwise the
 * method code stays 0, which VolleyCall maps to TRACE, and the url stays null.
 */
package com.obraren.tool.network.request;

import com.obraren.tool.network.core.Call;
import com.obraren.tool.network.core.RequestDispatcher;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilderImpl implements RequestBuilder {

    private int method;
    private String url;
    private HashMap<String, Object> params;

    private void setMethodAndUrl(int method, String url) {
        this.method = method;
        this.url = url;
    }

    // method codes: 1 = GET, 2 = POST (mapped to Volley methods in VolleyCall)
    public RequestBuilder post(String url) {
        setMethodAndUrl(2, url);
        return this;
    }

    public RequestBuilder get(String url) {
        setMethodAndUrl(1, url);
        return this;
    }

    @Override
    public <T> Call execute(IResponse<T> response) {
        // Headers and retry policy are passed as null; params is still null if addParam was never
        // called.
        RequestData data = new RequestData(method, url, null, params, null);
        return RequestDispatcher.getInstance().execute(data, response);
    }

    @Override
    public RequestBuilder addParam(String key, Object value) {
        // The map is created on the first addParam call; a repeated key replaces its earlier
        // value.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        return this;
    }
}
