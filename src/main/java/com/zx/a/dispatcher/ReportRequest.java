/*
 * Sends one report as a synchronous HTTP call. Headers come from RequestUtils parameters built
 * from the current AppConfig. The body is produced by the native a(action, data) call. The call
 * runs on the shared client through RealCall.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.HashMap;

public class ReportRequest extends AppConfig {


    public static void send(final String action,final String data)throws Exception{

        HttpRequest.Builder builder = new HttpRequest.Builder();

        HashMap<String, String> params = RequestUtils.buildParams(AppConfig.get());

        // The headers are cleared first, so only the generated parameters are sent.
        builder.headers.clear();
        builder.headers.putAll(params);

        HttpRequest.Builder urlBuilder = builder.setUrl(StringDecoder.decode(""));

        urlBuilder.method = StringDecoder.decode("");
        // body is the natively encoded payload
        urlBuilder.body = ByteSource.fromString(MediaType.parseOrNull(StringDecoder.decode("")), a(action, data));
        urlBuilder.tag = StringDecoder.decode("");

        HttpClientConfig client = RequestUtils.httpClient;

        RealCall call = new RealCall(client,new HttpRequest(builder));

        // execute() runs on the calling thread, and its response is not used; failures reach the
        // caller as exceptions.
        call.execute();

    }

    @Java2C.Method2C
    private native static String a(final String action, final String body)throws Exception;

}
