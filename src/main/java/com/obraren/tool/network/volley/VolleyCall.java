/*
 * Runs requests on one Volley queue. enqueue maps the method code, adds GET parameters to the
 * query string, nests the parameters in a JSON body and sends a VolleyJsonRequest. On a reply, the
 * success listener picks the ResponseBean target type by testing whether one decoded field holds a
 * JSON array, parses the reply with fastjson and passes the bean's data to onSuccess. Volley
 * errors and JSON parse failures both end in onFailure with a code and message pair.
 */
package com.obraren.tool.network.volley;

import android.app.Application;
import android.net.Uri;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.core.BaseCall;
import com.obraren.tool.network.core.Call;
import com.obraren.tool.network.core.ResponseBean;
import com.obraren.tool.network.request.RequestData;
import com.obraren.tool.network.response.IResponse;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VolleyCall extends BaseCall {

    /**
     * The dispatcher creates a single VolleyCall, so this queue is shared by every request it
     * sends.
     */
    private final RequestQueue queue;

    public VolleyCall(Application application) {
        queue = Volley.newRequestQueue(application);
    }

    /**
     * Copies the parameters into an inner object placed under one decoded key of the outer body. A
     * null map gives an empty inner object, and a key whose put throws JSONException is printed
     * and left out.
     */
    private JSONObject buildBody(HashMap<String, Object> params) {
        JSONObject paramsObj1 = new JSONObject();
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    paramsObj1.put(key, params.get(key));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
        }

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), paramsObj1);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        return body;
    }

    /**
     * Maps the error type to a code and message pair. Checks run in order and the first match
     * wins; an error matching no branch sends two empty strings. A null callback drops the error.
     */
    private <T> void notifyFailure(IResponse<T> response, VolleyError error) {
        if (response != null) {
            String value1 = "";
            String value2 = "";
            if (error instanceof CommonServerError) {
                CommonServerError serverError = (CommonServerError) error;
                value1 = serverError.getCode() + "";
                // The int code becomes text, so code 401 gives "401".
                value2 = serverError.getMessage();
            } else if (error instanceof TimeoutError) {
                value1 = StringDecoder.decode("");
                value2 = StringDecoder.decode("");
            } else if (error instanceof ParseError) {
                value1 = StringDecoder.decode("");
                value2 = StringDecoder.decode("");
            } else if (error instanceof AuthFailureError) {
                value1 = StringDecoder.decode("");
                value2 = StringDecoder.decode("");
            } else if (error instanceof NetworkError) {
                value1 = StringDecoder.decode("");
                value2 = StringDecoder.decode("");
            } else if (error instanceof ServerError) {
                // The HTTP status becomes the code, so status 500 gives "500", with an empty
                // message.
                value1 = String.valueOf(error.networkResponse.statusCode);
                value2 = "";
            }

            Pair<String, String> value = new Pair<>(value1, value2);

            response.onFailure(value.first, value.second);
        }

    }

    /**
     * Only the bean's data field reaches the callback; a null callback drops the result.
     */
    private <T> void notifySuccess(IResponse<T> response, ResponseBean<T> data) {
        if (response != null) {
            response.onSuccess(data.data);
        }
    }

    public <T> Call enqueue(RequestData data, IResponse<T> response) {

        RequestQueue localQueue = queue;

        int method;
        // Codes 1 to 4 map to GET, POST, PUT and DELETE; any other code, including 0 from a
        // builder where neither get nor post was called, becomes TRACE.
        switch (data.getMethod()) {
            case 1:
                method = Request.Method.GET;
                break;
            case 2:
                method = Request.Method.POST;
                break;
            case 3:
                method = Request.Method.PUT;
                break;
            case 4:
                method = Request.Method.DELETE;
                break;
            default:
                method = Request.Method.TRACE;
                break;
        }

        String url = data.getUrl();
        if (method == Request.Method.GET && data.getParams() != null) {
            // a GET sends no body: its params go in the query
            Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
            for (String key : data.getParams().keySet()) {
                // Values go through String.valueOf, so /list with page=2 becomes /list?page=2, and
                // a null value becomes the text "null".
                urlBuilder.appendQueryParameter(key, String.valueOf(data.getParams().get(key)));
            }
            url = urlBuilder.build().toString();
        }
        // The JSON body is built for every method, including GET.
        JSONObject jsonObject = buildBody(data.getParams());
        HashMap<String, String> headers = data.getHeaders();
        RetryPolicy policy = data.getRetryPolicy();

        Response.Listener<JSONObject> listener;
        listener = (Response.Listener<JSONObject>) responseJson -> {

            try {
                boolean array = false;
                // The list type is chosen only when this field exists and holds a JSONArray; a
                // missing field or an object value selects the single-value type.
                if (responseJson.has(StringDecoder.decode(""))) {
                    Object result = responseJson.get(StringDecoder.decode(""));
                    if (result != null && result instanceof JSONArray) {
                        array = true;
                    }
                }

                ParameterizedType type;
                if (array) {
                    type = resolveListType(response);
                } else {
                    type = resolveType(response);
                }

                // fastjson parses the whole reply into the chosen ResponseBean type, so the
                // callback's type argument decides the class of data.
                Object generic = JSON.parseObject(responseJson.toString(), type);
                notifySuccess(response, (ResponseBean<T>) generic);
            } catch (com.alibaba.fastjson.JSONException exception) {
                //json error
                exception.printStackTrace();
                // Both JSON exception types become a ParseError, so the callback receives the
                // parse branch's pair from notifyFailure.
                notifyFailure(response, new ParseError());
            } catch (JSONException exception) {
                // json error
                exception.printStackTrace();
                notifyFailure(response, new ParseError());
            }

        };

        // This listener also receives the CommonServerError that VolleyJsonRequest raises when a
        // reply's success flag is false.
        Response.ErrorListener errorListener = error -> notifyFailure(response, error);

        // Adding the request to the queue starts it asynchronously; enqueue returns before any
        // callback runs.
        localQueue.add(new VolleyJsonRequest(method, url, jsonObject, headers, policy, listener, errorListener));

        // Every request returns this same VolleyCall as its handle.
        return this;

    }

}
