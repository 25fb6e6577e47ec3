package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

/**
 * Fetches the auto-strategy (eCPM range) tables from the ad server.
 */
public final class AutoStrategyManager {
    private static volatile AutoStrategyManager instance;

    private final GlobalConfigNetController netController;

    private AutoStrategyManager(Context context) {
        netController = new GlobalConfigNetController(context);
    }

    public static AutoStrategyManager getInstance() {
        if (instance == null) {
            synchronized (AutoStrategyManager.class) {
                if (instance == null) {
                    instance = new AutoStrategyManager(AdCoreConfig.getApplication());
                }
            }
        }
        return instance;
    }

    /** Hands the parsed {@link AutoStrategyHolder} to the listener, or the error message. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void fetchAutoStrategies(ICommonRequestListener listener) {
        Response.ErrorListener errorListener = error -> listener.onFail(error.getMessage());
        Response.Listener<AdAutoStrategyProto.AdAutoStrategyResponse> success = response -> {
            AutoStrategyHolder holder = AutoStrategyHolder.parseFromProtoBuf(response);
            listener.onSuccess(holder);
        };
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest
                .requestBuilder(AdCoreConfig.getApplication(), AdAutoStrategyProto.AdAutoStrategyResponse.getDefaultInstance())
                .Url(netController.getNewUrl(StringDecoder.decode("")))
                .Method(Request.Method.POST)
                .Success(success)
                .Fail(errorListener)
                .retryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f))
                .build();
        request.request();
    }
}
