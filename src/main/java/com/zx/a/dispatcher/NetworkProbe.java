package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;

import org.json.JSONObject;

/** Asks the server for data of one kind and hands the answer (or an error message) to the callback. */
public class NetworkProbe {

    public void probeNetwork(JSONObject extraInfo, Callback callback, int type) {
        String answer;
        try {
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.headers.putAll(RequestUtils.buildParams(AppConfig.get()));
            builder.setUrl(StringDecoder.decode(""));
            builder.method = StringDecoder.decode("");
            JSONObject body = new JSONObject(extraInfo.toString());
            body.put(StringDecoder.decode(""), type);
            builder.body = ByteSource.fromString(MediaType.parseOrNull(StringDecoder.decode("")), body.toString());
            HttpResponse response = new RealCall(RequestUtils.httpClient, new HttpRequest(builder)).execute();
            answer = response.code == 200 && response.body != null
                    ? response.body.string() : JsonUtil.buildJson(response.code, response.message);
        } catch (Throwable t) {
            ZxLogger.logThrowable(t);
            answer = JsonUtil.buildJson(10000, t.getMessage());
        }
        if (callback != null) callback.callback(answer);
    }

    public static final class Holder {
        public static final NetworkProbe INSTANCE = new NetworkProbe();
    }
}
