/*
 * OkHttp callback that turns a finished call into a call on a ResultCallback3 listener. Transport
 * failures, empty bodies and errors while posting are reported through RequestUtil.notifyFailure,
 * while a non-empty body goes, with the response class, into a MethodInvokeTask posted via
 * DelayedRunner.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ResultCallback3;

class ResponseCallback implements Callback {

    final ResultCallback3 listener;
    final Class responseClass;

    ResponseCallback(ResultCallback3 listener, Class responseClass) {
        this.listener = listener;
        this.responseClass = responseClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(listener);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With a null listener or response class the response is dropped and no notification is
        // sent.
        if (listener != null && responseClass != null) {
            String json = null;
            ResponseBody responseBody = null;
            responseBody = response.body();
            // A missing body is treated as empty text, so it takes the failure path below.
            json = responseBody == null ? "" : responseBody.string();

            if (TextUtils.isEmpty(json)) {
                RequestUtil.notifyFailure(listener);
            } else {
                try {
                    DelayedRunner.post(new MethodInvokeTask(listener, json, responseClass));
                } catch (Exception e) {
                    RequestUtil.notifyFailure(listener);
                }
            }
        }
    }
}
