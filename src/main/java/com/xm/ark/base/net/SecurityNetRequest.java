/*
 * Builds encrypted JSON requests on top of AbstractNetRequest. A SecurityBuilder from
 * requestBuilder collects settings, and build() checks them. createRequest then wraps the JSON in
 * a SecurityJsonObjectRequest, which encrypts the body with EncodeUtils, decrypts the reply text,
 * checks its status and passes a string payload to JsonStringResponseListener. Success and error
 * callbacks go to SecurityResponseListener and SecurityErrorListener, which receive this request
 * and its tag.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    /**
     * Sets mSuccessCode to 0 after the base constructor runs, so a server status of 0 is the only
     * success for this request type.
     */
    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        mSuccessCode = 0;
    }

    @Override
    protected Request<?> createRequest(String tag, JSONObject requestData) {
        // The tag goes both to the listeners and into the headerJson parameter of
        // SecurityJsonObjectRequest, so the header-trimming step applies only when the tag is JSON
        // text.
        Response.Listener<JSONObject> listener = new SecurityResponseListener(this, tag);
        Response.ErrorListener errorListener = new SecurityErrorListener(this, tag);

        Request<String> request = new SecurityJsonObjectRequest(mMethod, mRequestUrl,
                requestData, tag, listener, errorListener, mSuccessCode);

        // A retry policy set on the builder takes priority. Otherwise the request waits 30000 ms
        // and retries once, and because Volley adds timeout times the multiplier 1.0, the retry
        // waits up to 60000 ms.
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (mRequestArray != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            ErrorFormatter.format("", "", "", "");
        }
        return request;
    }

    /**
     * Volley's JsonRequest which can parse response as error in some situation
     */
    static class SecurityJsonObjectRequest extends JsonRequest<String> {

        /**
         * 服务端状态——成功
         */
        public static final int STATUS_SUCCESS = 0;
        /**
         * Status that deliverResponse treats as success, taken from the constructor argument.
         */
        private int mSuccessCode = 0;
        /**
         * Header text that getHeaders sends; it is replaced by the trimmed JSON only when the
         * field is removed.
         */
        private String mHeaderStr;


        public SecurityJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerJson,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // The body handed to JsonRequest is the encrypted text of jsonRequest, so a null
            // jsonRequest throws here. The JSONObject listener is wrapped in
            // JsonStringResponseListener because this request delivers Strings.
            super(method, url, EncodeUtils.encryptPlain(jsonRequest.toString()), new JsonStringResponseListener(listener, errorListener), errorListener);
            if (LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                EncodeUtils.encryptPlain(jsonRequest.toString());
            }
            mSuccessCode = successCode;
            mHeaderStr = headerJson;
            // 去掉头部中的指定字段
            try {
                // Header text that is not JSON is kept as given, and the exception is swallowed
                // without logging.
                JSONObject json = new JSONObject(headerJson);
                if (json.has(StringDecoder.decode(""))) {
                    json.remove(StringDecoder.decode(""));
                    mHeaderStr = json.toString();
                }
            } catch (JSONException ignore) {
            }
        }

        @Override
        protected void deliverResponse(String response) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            try {
                // The decrypted reply must be JSON; otherwise the JSONException is caught below
                // and reported as a ParseError.
                JSONObject jsonObject = new JSONObject(response);
                // A missing status reads as 0 through optInt, which matches the success code 0
                // that SecurityNetRequest sets.
                int status = jsonObject.optInt(StringDecoder.decode(""));
                if (status == mSuccessCode) {
                    // The payload string is delivered when it differs from a decoded comparison
                    // string; otherwise a decoded fallback string is delivered in its place.
                    if (jsonObject.optString(StringDecoder.decode("")) != null && !StringDecoder.decode("").equals(jsonObject.optString(StringDecoder.decode("")))) {
                        super.deliverResponse(jsonObject.optString(StringDecoder.decode("")));
                    } else {
                        super.deliverResponse(StringDecoder.decode(""));
                    }
                } else {
                    String message = jsonObject.optString(StringDecoder.decode(""));
                    // A status other than the success code becomes a QuavafenServerError that
                    // carries the status as its error code and the reply's message.
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(status);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                ParseError error = new ParseError(e);
                error.setStackTrace(e.getStackTrace());
                deliverError(error);
            }
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // new String uses the platform default charset, then EncodeUtils.decryptText
                // recovers the plain text; a failure in either step becomes a ParseError.
                String jsonString = new String(response.data);
                jsonString = EncodeUtils.decryptText(jsonString);
                return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception je) {
                return Response.error(new ParseError(je));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Like the parent class's getHeaders, this sends only the one header built from the
            // trimmed text, and the parent's headers are used only when that text is empty.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                String header = StringDecoder.decode("");
                Map<String, String> headers = new HashMap<>();
                headers.put(header, mHeaderStr);
                return headers;
            }
            return super.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }
    }

    private static class SecurityBuilder extends AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> {

        protected SecurityBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public SecurityNetRequest build() {
            // A missing request object becomes an empty JSONObject, while a missing URL is
            // rejected with IllegalArgumentException before any request exists.
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new SecurityNetRequest(this);
        }
    }


    /**
     * Each call creates a new builder that uses the queue NetWorker.getRequestQueue returns for
     * this context.
     */
    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        return new SecurityBuilder(context, NetWorker.getRequestQueue(context));
    }
}
