package com.zx.a.dispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** One HTTP call: the client's interceptors, then the bridge, then the exchange on the connection. */
public class RealCall {

    public final HttpClientConfig client;
    public final HttpRequest request;

    public RealCall(HttpClientConfig client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        if (client == null) {
            throw new IllegalStateException("http client not initialised");
        }
        List<Interceptor> interceptors = new ArrayList<>(client.interceptors);
        interceptors.add(new BridgeInterceptor());
        interceptors.add(new ExchangeInterceptor(client));
        return new RealInterceptorChain(client, interceptors, 0, request, null).proceed(request, null);
    }

    /** The last step: writes the request on the connection and reads the response. */
    static final class ExchangeInterceptor implements Interceptor {
        final HttpClientConfig client;

        ExchangeInterceptor(HttpClientConfig client) {
            this.client = client;
        }

        @Override
        public HttpResponse intercept(Chain chain) throws IOException {
            InterceptorChain real = (InterceptorChain) chain;
            HttpRequest req = real.request;
            HttpURLConnection conn = real.connection != null ? real.connection : (HttpURLConnection) req.url.openConnection();
            if (conn instanceof HttpsURLConnection) {
                HttpsURLConnection https = (HttpsURLConnection) conn;
                if (client.sslSocketFactory != null) https.setSSLSocketFactory(client.sslSocketFactory);
                if (client.hostnameVerifier != null) https.setHostnameVerifier(client.hostnameVerifier);
            }
            conn.setConnectTimeout(client.connectTimeout);
            conn.setReadTimeout(client.readTimeout);
            conn.setInstanceFollowRedirects(client.followRedirects);
            conn.setUseCaches(false);
            if (req.method != null && !req.method.isEmpty()) conn.setRequestMethod(req.method);
            for (Map.Entry<String, String> header : req.headers.entrySet()) {
                if (header.getKey() != null && !header.getKey().isEmpty() && header.getValue() != null) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (req.body instanceof BufferBody) {
                BufferBody body = (BufferBody) req.body;
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.bytes, body.offset, body.length);
                    out.flush();
                } catch (IOException e) {
                    conn.disconnect();
                    throw e;
                }
            }
            HttpResponse.Builder builder = new HttpResponse.Builder();
            builder.request = req;
            builder.code = conn.getResponseCode();
            builder.message = conn.getResponseMessage() == null ? "" : conn.getResponseMessage();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null) builder.headers.put(header.getKey(), header.getValue());
            }
            InputStream in = builder.code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            if (in != null) {
                builder.body = ResponseBody.create(MediaType.parseOrNull(conn.getContentType()), -1, in);
            }
            return builder.build();
        }
    }
}
