/*
 * Volley JSON request whose response is unzipped, parsed and then checked against a configurable
 * success code before delivery. parseNetworkResponse turns raw bytes into a JSONObject.
 * deliverResponse reads a status from it and either passes a nested object to the listener or
 * turns the status and message into a QuavafenServerError for the error listener. The header JSON
 * given at construction, minus one field, is sent as the value of a single request header.
 */
package com.xm.ark.base.net;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {

    /**
     * 业务处理异常
     */
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;

    /**
     * 成功
     */
    public static final int STATUS_SUCCESS = 0;

    /**
     * 服务端业务异常
     */
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;

    /**
     * 过期
     */
    public static final int STATUS_OVERDUE = -3;

    public static final int STATUS_REGISTER = -4;

    /**
     * Status value that deliverResponse treats as success; the six-argument constructor sets it to
     * STATUS_SUCCESS (0).
     */
    private int mSuccessCode = 0;
    /**
     * Header text that getHeaders sends; it starts as the raw constructor argument and is replaced
     * by the trimmed JSON only when the field is actually removed.
     */
    private String mHeaderStr;

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerJson,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, jsonRequest, headerJson, listener, errorListener, STATUS_SUCCESS);
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerJson,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);

        mHeaderStr = headerJson;
        // 去掉头部中的指定字段
        try {
            // Malformed header text throws JSONException here, which is caught, so mHeaderStr
            // keeps the raw string and construction still succeeds.
            JSONObject json = new JSONObject(headerJson);
            if (json.has(StringDecoder.decode(""))) {
                json.remove(StringDecoder.decode(""));
                mHeaderStr = json.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mSuccessCode = successCode;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // FileUtil.getUnZipString turns the raw bytes into text before JSON parsing; any
            // exception, including invalid JSON, becomes a ParseError result instead of being
            // thrown.
            String json = FileUtil.getUnZipString(response.data);
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            return Response.error(new ParseError(je));
        }
    }

    protected void deliverResponse(JSONObject response) {
        ErrorFormatter.newBuilder("")
                .append(StringDecoder.decode(""))
                .append(response)
                .toString();
        try {
            // optInt returns 0 when the status key is missing or not numeric, so with the default
            // success code 0 a reply that has no status is treated as success.
            int status = response.optInt(StringDecoder.decode(""));
            if (status == mSuccessCode) {
                // Only the nested object under a decoded key reaches the listener; if that key is
                // absent, optJSONObject gives null and the listener receives null.
                super.deliverResponse(response.optJSONObject(StringDecoder.decode("")));
            } else {
                String message = response.optString(StringDecoder.decode(""));
                // Example: a reply with status -1 and a message becomes a QuavafenServerError with
                // errorCode -1 and that message, sent through deliverError.
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(status);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            // A null response makes optInt throw a NullPointerException, which is reported as a
            // ParseError that keeps the original stack trace.
            if (LogUtils.isLogEnable()) {
                e.printStackTrace();
            }
            ParseError error = new ParseError(e);
            error.setStackTrace(e.getStackTrace());
            deliverError(error);
        }
    }


    @Override
    public byte[] getBody() {
        return super.getBody();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // When header text exists, the map holds only that one entry and the parent's headers are
        // not merged in; empty or null text falls back to the parent.
        if (!TextUtils.isEmpty(mHeaderStr)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(""), mHeaderStr);
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return StringDecoder.decode("");
    }
}
