package com.zx.a.dispatcher;

import java.io.IOException;

/** Logs each request and the status of its response through the SDK logger. */
public class LoggingInterceptor implements Interceptor {

    public final LoggerConfig logger;
    public final int priority;

    public LoggingInterceptor(LoggerConfig logger, int priority) {
        this.logger = logger;
        this.priority = priority;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws IOException {
        InterceptorChain real = (InterceptorChain) chain;
        HttpRequest request = real.request;
        logger.printer.log(priority, null, request.method + " " + request.url, null);
        long start = System.currentTimeMillis();
        HttpResponse response = real.proceed(request, real.connection);
        logger.printer.log(priority, null, response.code + " " + request.url + " (" + (System.currentTimeMillis() - start) + "ms)", null);
        return response;
    }
}
