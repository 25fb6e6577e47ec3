package com.zx.a.dispatcher;

import java.net.HttpURLConnection;
import java.util.List;

public class RealInterceptorChain extends InterceptorChain {
    public RealInterceptorChain(HttpClientConfig client, List<Interceptor> interceptors, int index,
                                HttpRequest request, HttpURLConnection connection) {
        super(client, interceptors, index, request, connection);
    }
}
