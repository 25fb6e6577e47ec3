/*
 * Sends signed JSON requests with OkHttp and delivers the results to Volley-style listeners on the
 * UI thread. request() adds a timestamp and a signature to the header JSON from
 * NetSeverUtils.getPheadJson, passes any body through EncodeUtils.encryptPlain, and enqueues the
 * call on one shared client. The OkHttp callback decrypts the reply and, depending on its code
 * field, posts a SuccessRunnable, a server-error lambda, a NullBodyRunnable, an ErrorRunnable or a
 * FailureRunnable through ThreadUtils.runInUIThread. printSuccess and printError are the logging
 * helpers those runnables call before notifying their listeners.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class OkhttpNetRequest {

    protected static final String TAG = StringDecoder.decode("");
    /**
     * Created lazily by newOkHttpClient and reused by every request, so connections and the event
     * listener factory are shared.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * The first call builds the client with a 30-second connect timeout, the NetworkOkhttpListener
     * event factory and retry on connection failure. Later calls return that same instance.
     */
    public static OkHttpClient newOkHttpClient() {
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sOkHttpClient;
    }

    /**
     * Does work only when LogUtils reports logging enabled. It assembles the method, URL, request
     * data and exception message, and reads the message only inside that branch.
     */
    static void printError(@NonNull Call call, String hearerStr, JSONObject dataObject, Exception exception) {
        if (LogUtils.isLogEnable()) {
            StringBuilder str = new StringBuilder(StringDecoder.decode(""));
            str.append(StringDecoder.decode(""));
            // Method and URL come from the call's own request, so they match what OkHttp was
            // given.
            final Request request = call.request();
            str.append(StringDecoder.decode("") + request.method());
            str.append(StringDecoder.decode("") + request.url());

            str.append(StringDecoder.decode(""));
            // Requests sent without data pass null here; that part is skipped rather than printed.
            if (dataObject != null) {
                str.append(dataObject.toString());
            }
            str.append(StringDecoder.decode("")).append(StringDecoder.decode(""));
            str.append(exception.getMessage());
            str.append(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Has the same layout as printError, but ends with the whole decrypted reply instead of an
     * exception message. Server-error replies, which parse fine but carry a nonzero code, are
     * logged through this too.
     */
    static void printSuccess(@NonNull Call call, String hearerStr, JSONObject dataObject, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            StringBuilder str = new StringBuilder(StringDecoder.decode(""));
            str.append(StringDecoder.decode(""));
            final Request request = call.request();
            str.append(StringDecoder.decode("") + request.method());
            str.append(StringDecoder.decode("") + request.url());

            str.append(StringDecoder.decode(""));
            if (dataObject != null) {
                str.append(dataObject.toString());
            }
            str.append(ErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(response).toString());

            str.append(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void request(Context context, String url, JSONObject dataObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

        // The header JSON is modified in place. The timestamp is put first so the value from
        // EncodeUtils.signJson covers it, and the signature is then added under its own key.
        JSONObject pheadJson = NetSeverUtils.getPheadJson(context);
        try {
            pheadJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String sign = EncodeUtils.signJson(pheadJson);
            pheadJson.put(StringDecoder.decode(""), sign);
        } catch (JSONException e) {
            // the header is sent as it is
        }
        // The header string is fixed here, and the callback and runnables capture it, so logs show
        // the header that was sent.
        final String hearerStr = pheadJson.toString();

        Headers.Builder headersBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the JSON value, which
        // Headers.Builder.add would reject.
        headersBuilder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);

        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headersBuilder.build());

        // Without data the builder keeps its default GET. With data, the payload is wrapped under
        // one key, passed through EncodeUtils.encryptPlain and sent as a POST.
        if (dataObject != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.post(RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptPlain(jsonObject.toString())));
        }
        Request request = builder.build();
        newOkHttpClient()
                .newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With no error listener, a transport failure produces no callback at all.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(new FailureRunnable(call, hearerStr, dataObject, e, errorListener));
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) {
                try {
                    ResponseBody body = response.body();
                    if (body != null) {
                        // body.string() reads the body to the end. The text goes through
                        // EncodeUtils.decryptText and must parse as a JSON object; otherwise the
                        // JSONException is handled by the catch below.
                        final JSONObject json = new JSONObject(EncodeUtils.decryptText(body.string()));
                        // optInt yields 0 when the field is missing or cannot be read as a number,
                        // so a reply without a code is treated as a success.
                        final int code = json.optInt(StringDecoder.decode(""));
                        if (code == 0) {
                            if (listener != null) {
                                ThreadUtils.runInUIThread(new SuccessRunnable(call, hearerStr, dataObject, json, listener));
                            }
                        } else {
                            final String message = json.optString(StringDecoder.decode(""));
                            // A nonzero code, for example 1001, becomes a server error carrying
                            // 1001 and the reply's message field. optString returns an empty
                            // string if that field is absent.
                            final QuavafenServerError serverError = new QuavafenServerError();
                            serverError.setErrorCode(code);
                            serverError.setMessage(message);
                            final Response.ErrorListener listener1 = errorListener;
                            if (listener1 != null) {
                                // This path logs through printSuccess because the reply itself was
                                // received and parsed; only then is the error listener notified.
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dataObject, json);
                                    for (int i = 0; i < 10; i++) {

                                    }

                                    listener1.onErrorResponse(serverError);
                                    if (Math.floorDiv(12, 10) < 0) {
                                        System.out.println("no, I am going to eat launch");
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a ParseError around a fresh
                        // NullPointerException. The stack trace is copied so the error points at
                        // this callback.
                        final NullPointerException exception = new NullPointerException(StringDecoder.decode(""));
                        final ParseError volleyError = new ParseError(exception);
                        volleyError.setStackTrace(exception.getStackTrace());
                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(new NullBodyRunnable(call, hearerStr, dataObject, exception, errorListener, volleyError));
                        }
                    }
                } catch (final Exception e) {
                    // Failures from reading the body, decrypting it or parsing the JSON all end
                    // here. Each is wrapped in a ParseError that shares the exception's stack
                    // trace.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    final ParseError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(new ErrorRunnable(call, hearerStr, dataObject, e, errorListener, volleyError));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

}
