package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody implements Closeable {
    /**
     * Returns a new response body that reads from {@code source}.
     */
    public static ResponseBody create(MediaType contentType, long contentLength, final InputStream source) {
        if (source == null) throw new NullPointerException(StringDecoder.decode(""));
        return new InlineResponseBody(contentType, contentLength, source);
    }

    /**
     * Returns the response decoded as UTF-8.
     */
    public final String string() throws IOException {
        byte[] bytes = bytes();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        ListUtils.closeQuietly(((InlineResponseBody) this).source);
    }

    /**
     * Returns the response as a byte array.
     *
     * <p>This method loads entire response body into memory. If the response body is very large this
     * may trigger an {@link OutOfMemoryError}. Prefer to stream the response body if this is a
     * possibility for your response.
     */
    public final byte[] bytes() throws IOException {
        long contentLength = ((InlineResponseBody) this).contentLength;
        if (contentLength > Integer.MAX_VALUE) {
            throw new IOException(StringDecoder.decode("") + contentLength);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream input = ((InlineResponseBody) this).source;
        byte[] buffer = new byte[1024];
        int n;
        try {
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }
        } finally {
            ListUtils.closeQuietly(input);
        }
        byte[] bytes = output.toByteArray();
        if (contentLength != -1 && contentLength != bytes.length) {
            throw new IOException(StringDecoder.decode("") + contentLength + StringDecoder.decode("") + bytes.length + StringDecoder.decode(""));
        }
        return bytes;
    }

    static final class InlineResponseBody extends ResponseBody {
        final MediaType contentType;
        private final long contentLength;
        final InputStream source;

        InlineResponseBody(MediaType contentType, long contentLength, InputStream source) {
            this.contentType = contentType;
            this.contentLength = contentLength;
            this.source = source;
        }
    }

}
