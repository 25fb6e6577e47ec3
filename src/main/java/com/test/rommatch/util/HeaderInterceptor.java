/*
 * OkHttp interceptor, used through one shared instance, that takes each outgoing request, rebuilds
 * it through its builder and passes it on down the chain.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor
{
    public static final HeaderInterceptor INSTANCE;

    static {
        INSTANCE = new HeaderInterceptor();
    }

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private HeaderInterceptor() {
    }

    @Override
    public final Response intercept(final Chain chain) throws IOException {
        final String token = RequestUtil.token;
        Request request = chain.request();
        request = request.newBuilder().build();
        return chain.proceed(request);
    }
}
