package com.test.rommatch.util;

import com.google.gson.Gson;

import unnamed.ResultCallback3;

/**
 * Parses a JSON answer into the expected class and hands it to the listener; null when it does not parse.
 */
final class MethodInvoker implements Runnable {
    private final ResultCallback3 listener;
    private final String json;
    private final Class responseClass;

    MethodInvoker(ResultCallback3 listener, String json, Class responseClass) {
        this.listener = listener;
        this.json = json;
        this.responseClass = responseClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        Object result;
        try {
            result = new Gson().fromJson(json, responseClass);
        } catch (RuntimeException e) {
            result = null;
        }
        listener.accept(result);
    }
}
