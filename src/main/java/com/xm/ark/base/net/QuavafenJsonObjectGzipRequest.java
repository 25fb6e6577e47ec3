/*
 * Sends the same JSON request as QuavafenJsonObjectRequest, but gzip-compresses the body the
 * parent builds and adds one extra header pair whose key and value come from StringDecoder. Both
 * constructors pass straight through, so the success-code check, response unzipping and delivery
 * are all inherited unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 带内容压缩的请求
 */
public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headerJson, listener, errorListener, successCode);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerJson, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerJson, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        // Compression wraps the bytes the parent produces, so any change to how the parent builds
        // the JSON body is picked up here automatically.
        return FileUtil.getGZIPBytes(super.getBody());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // The parent's map is copied into a new HashMap so the put below works even when the
        // parent returns Volley's unmodifiable default header map.
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        String contentEncodingKey = StringDecoder.decode("");
        String contentEncodingValue = StringDecoder.decode("");
        headers.put(contentEncodingKey, contentEncodingValue);
        return headers;
    }
}
