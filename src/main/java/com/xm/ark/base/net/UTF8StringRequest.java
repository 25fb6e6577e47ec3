/*
 * String request that decodes response bytes with a charset name from StringDecoder, instead of
 * the charset Volley's StringRequest reads from the headers, and still keeps the parsed cache
 * headers.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.StringDecoder;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {
    public UTF8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(""));
        } catch (UnsupportedEncodingException e) {
            // If that charset name is unsupported, decoding falls back to the platform default
            // charset instead of failing the request.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
