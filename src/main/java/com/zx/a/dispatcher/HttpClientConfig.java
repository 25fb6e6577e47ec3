/*
 * Immutable HTTP client settings taken from a mutable Builder: dispatcher, interceptors, SSL
 * socket factory, hostname verifier, redirect flag and two timeouts. The constructor rejects any
 * interceptor list containing null.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpClientConfig {
    public final Dispatcher dispatcher;
    public final List<Interceptor> interceptors;
    public final SSLSocketFactory sslSocketFactory;
    public final HostnameVerifier hostnameVerifier;
    public final boolean followRedirects;

    public final int connectTimeout;
    public final int readTimeout;

    public HttpClientConfig(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.interceptors = ListUtils.immutableCopy(builder.interceptors);
        this.sslSocketFactory = builder.sslSocketFactory;
        this.hostnameVerifier = builder.hostnameVerifier;
        this.followRedirects = builder.followRedirects;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        // The check runs on the list after immutableCopy. A null entry anywhere throws
        // IllegalStateException, with the list included in the message.
        if (interceptors.contains(null)) {
            throw new IllegalStateException(StringDecoder.decode("") + interceptors);
        }
    }

    public static final class Builder {
        public SSLSocketFactory sslSocketFactory;
        public final List<Interceptor> interceptors;
        public Dispatcher dispatcher;

        public boolean followRedirects;

        public int connectTimeout;
        public int readTimeout;
        public HostnameVerifier hostnameVerifier;

        /**
         * The defaults are a fresh Dispatcher, redirects enabled, 7000 for both timeouts and
         * CertHostnameVerifier. sslSocketFactory has no default and stays null unless set, as
         * RequestUtils.initClient does.
         */
        public Builder() {
            this.interceptors = new ArrayList<>();
            this.dispatcher = new Dispatcher();
            this.followRedirects = true;
            this.connectTimeout = 7000;
            this.readTimeout = 7000;
            this.hostnameVerifier = CertHostnameVerifier.INSTANCE;
        }
    }
}
