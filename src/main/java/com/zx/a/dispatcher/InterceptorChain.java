package com.zx.a.dispatcher;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

/** The chain of interceptors of one call; each proceed hands the request to the next interceptor. */
public class InterceptorChain implements Interceptor.Chain {

    public final HttpClientConfig client;
    public final List<Interceptor> interceptors;
    public final int index;
    public final HttpRequest request;
    public final HttpURLConnection connection;

    public InterceptorChain(HttpClientConfig client, List<Interceptor> interceptors, int index,
                            HttpRequest request, HttpURLConnection connection) {
        this.client = client;
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.connection = connection;
    }

    @Override
    public HttpResponse proceed(HttpRequest request, HttpURLConnection connection) throws IOException {
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }
        RealInterceptorChain next = new RealInterceptorChain(client, interceptors, index + 1, request, connection);
        HttpResponse response = interceptors.get(index).intercept(next);
        if (response == null) {
            throw new NullPointerException();
        }
        return response;
    }
}
