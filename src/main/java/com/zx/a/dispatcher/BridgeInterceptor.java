package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

/**
 * Rewrites the outgoing request's headers and, where this interceptor asked for compression,
 * unwraps a gzip response body before returning it. It copies the request into a builder and opens
 * the URL connection. From the body it derives length or chunking headers, then fills in default
 * headers the caller left unset. The chain proceeds, and the response is rebuilt so that it
 * carries the caller's original request.
 */
public class BridgeInterceptor implements Interceptor {
    @Override
    public HttpResponse intercept(Chain realChain) throws IOException {

        RealInterceptorChain chain = (RealInterceptorChain) realChain;
        HttpRequest req = chain.request;
        HttpRequest.Builder builder = new HttpRequest.Builder(req);


        // The connection is opened before any header is rewritten and is passed down the chain
        // with the rewritten request.
        HttpURLConnection conn = (HttpURLConnection) (req.url.openConnection());

        ByteSource body = req.body;
        if (body != null) {
            // The body is cast to BufferBody, so only that body type is accepted here; any other
            // ByteSource fails with a ClassCastException.
            BufferBody bufferBody = (BufferBody) body;
            MediaType contentType = bufferBody.contentType;
            if (contentType != null) {
                builder.headers.put(StringDecoder.decode(""), contentType.fullValue);
            }
            long contentLength = bufferBody.length;
            // A known length, for example 512, is sent as the text "512" and one other header is
            // dropped. A length of -1 means unknown, so a fixed decoded header value is set
            // instead and a different header is removed.
            if (contentLength != -1) {
                builder.headers.put(StringDecoder.decode(""), Long.toString(contentLength));
                builder.headers.remove(StringDecoder.decode(""));
            } else {
                builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
                builder.headers.remove(StringDecoder.decode(""));
            }
        }

        // Only a header the caller did not set is defaulted; here the value is the URL's host.
        if (req.headers.get(StringDecoder.decode("")) == null) {
            builder.headers.put(StringDecoder.decode(""), req.url.getHost());
        }

        if (req.headers.get(StringDecoder.decode("")) == null) {
            builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        boolean transparentGzip = false;
        // Compression is requested only when neither of these two headers came from the caller.
        // transparentGzip remembers that this interceptor added the header.
        if (req.headers.get(StringDecoder.decode("")) == null && req.headers.get(StringDecoder.decode("")) == null) {
            transparentGzip = true;
            builder.headers.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        HttpResponse re = chain.proceed(new HttpRequest(builder),conn);
        HttpResponse.Builder reBuilder = new HttpResponse.Builder(re);
        // The response reports the caller's request, not the rewritten one sent on the wire.
        reBuilder.request = req;
        // Decompression runs only if this interceptor added the header, the response header
        // matches a decoded value (case is ignored), and a body exists. The new length is -1
        // because the inflated size is not known in advance.
        if(transparentGzip && StringDecoder.decode("").equalsIgnoreCase(re.header(StringDecoder.decode("")))&&null!=re.body){
            reBuilder.body = ResponseBody.create(((ResponseBody.InlineResponseBody)re.body).contentType,-1,new GZIPInputStream(((ResponseBody.InlineResponseBody)re.body).source));
            reBuilder.headers.remove(StringDecoder.decode(""));
            reBuilder.headers.remove(StringDecoder.decode(""));
        }

        return reBuilder.build();
    }


}
