/*
 * A process-wide singleton that fetches the global ad configuration over the network as protobuf.
 * getInstance creates it lazily with double-checked locking and keeps only the application
 * context. fetchGlobalConfig builds a POST request carrying the last upload time and the
 * group-package support flag, then sends it. The converted GlobalConfigBean, or the error message,
 * is routed to the caller's listener.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.proto.ProtobufNetRequest;

import java.util.Objects;

import unnamed.StatusReporter;

/**
 * 从网络获取广告配置
 */
public class GlobalConfigManager {

    /**
     * Must stay volatile: without it, the unsynchronized first check in getInstance could see a
     * reference to an object that is not fully built.
     */
    private static volatile GlobalConfigManager instance;
    private final GlobalConfigNetController netController;

    private GlobalConfigManager(Context context) {
        // Only the application context is kept, so an Activity passed in is not held for the life
        // of the process.
        Context appContext = context.getApplicationContext();
        netController = new GlobalConfigNetController(appContext);
    }

    /**
     * The context matters only on the first call that creates the instance. Later calls ignore it.
     */
    public static GlobalConfigManager getInstance(Context context) {
        if (instance == null) {
            try {
                synchronized (GlobalConfigManager.class) {
                    if (instance == null) {
                        instance = new GlobalConfigManager(context);
                    }
                }
            } catch (Throwable e) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                // Construction failures are rethrown. Because instance stays null, the next call
                // tries to construct it again.
                throw e;
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    /**
     * 获取全局配置
     */
    public void fetchGlobalConfig(ICommonRequestListener<GlobalConfigBean> requestListener) {
        Response.ErrorListener errorListener = error -> {
            // The listener receives only the error's message, which can be null.
            requestListener.onFail(error.getMessage());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        };
        Objects.requireNonNull(netController);
        // The URL is built through GlobalConfigNetController's getNewUrl, from a decoded path.
        String newUrl = netController.getNewUrl(StringDecoder.decode(""));

        // The (int) cast keeps only the low 32 bits of the last upload time. The success listener
        // turns the protobuf Resp into a GlobalConfigBean, and the lambda casts it back for the
        // caller. With Volley's DefaultRetryPolicy(30000, 3, 1.0f), each retry adds the current
        // timeout times 1.0. The attempts therefore wait up to 30, 60, 120 and 240 seconds.
        ProtobufNetRequest request = (ProtobufNetRequest) ProtobufNetRequest.requestBuilder(AdCoreConfig.getApplication(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .RequestProtobuf(GlobalConfigBeanPb.Req.newBuilder()
                        .setOperationCount((int) StatusReporter.getInstance().getLastUploadTime())
                        .setSupportGroupPackages(AdCoreConfig.getSceneParams().isSupportGroupPackages())
                        .build())
                .Url(newUrl)
                .Method(Request.Method.POST)
                .Success(new GlobalConfigResponseListener(convertData -> requestListener.onSuccess((GlobalConfigBean) convertData)))
                .Fail(errorListener)
                //超时 30 s
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0f))
                .build();

        // Nothing goes out until this call. build() only assembles the request.
        request.request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
