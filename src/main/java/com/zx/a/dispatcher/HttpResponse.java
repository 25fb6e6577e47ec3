/*
 * Immutable HTTP response: the request that produced it, status code, message, headers keyed by
 * name with a list of values, and a body. Instances come from Builder.build, which rejects a
 * missing request, a negative code or a null message. Builder(HttpResponse) copies an existing
 * response so an interceptor can change headers or the body and rebuild it.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorFormatter;

public class HttpResponse implements Closeable {
    public final HttpRequest request;
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final ResponseBody body;

    public HttpResponse(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        // The header map is copied, so later changes to the builder's map do not reach this
        // response; the value lists themselves are shared.
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
    }

    /**
     * Returns the joined values of the response header with the specified {@code name}, or null if
     * there is no such header.
     */
    public String header(String name) {
        // An absent header returns null, not "".
        List<String> values = headers.get(name);
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String value : values) {
            ErrorFormatter.appendItem(sb, value, "");
        }
        // The last two characters of the joined text are dropped before it is returned.
        sb.delete(sb.length() - 2, sb.length());
        return sb.toString();
    }

    @Override
    public void close() {
        // Closing requires a body; a response without one throws IllegalStateException instead of
        // doing nothing.
        if (body == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        body.close();
    }

    public static class Builder {
        public HttpRequest request;
        /**
         * -1 marks "not set"; build rejects any code below zero, so a code must be assigned before
         * building.
         */
        public int code = -1;
        public String message;
        public Map<String, List<String>> headers = new HashMap<>();
        public ResponseBody body;

        public Builder() {
        }

        public Builder(HttpResponse response) {
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            // The headers are copied so that edits in the builder leave the source response
            // unchanged.
            this.headers = new HashMap<>(response.headers);
            this.body = response.body;
        }

        public HttpResponse build() {
            if (request == null) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            if (code < 0) {
                throw new IllegalStateException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(code).toString());
            }
            if (message == null) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            return new HttpResponse(this);
        }
    }
}
