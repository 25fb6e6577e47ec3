package com.zx.a.dispatcher;

import java.io.IOException;
import java.net.HttpURLConnection;

/** One step of the SDK's HTTP call: looks at the request and hands it on down the chain. */
public interface Interceptor {

    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        HttpResponse proceed(HttpRequest request, HttpURLConnection connection) throws IOException;
    }
}
