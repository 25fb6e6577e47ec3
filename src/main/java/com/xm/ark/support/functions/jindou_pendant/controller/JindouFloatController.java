package com.xm.ark.support.functions.jindou_pendant.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

import org.json.JSONObject;

/**
 * 金豆挂件：拉取配置（最多点击次数、剩余次数、奖励金豆）
 */
public class JindouFloatController {

    private static volatile JindouFloatController instance;

    private final JindouFloatNetController netController;

    private JindouFloatConfig config;

    private JindouFloatController(Context context) {
        netController = new JindouFloatNetController(context);
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController(AdCoreConfig.getApplication());
                }
            }
        }
        return instance;
    }

    public void getConfig(ICommonRequestListener<JindouFloatConfig> listener) {
        netController.requestConfig(response -> {
            config = JSON.parseObject(response.toString(), JindouFloatConfig.class);
            if (listener != null) {
                listener.onSuccess(config);
            }
        }, error -> {
            if (listener != null) {
                listener.onFail(error.getMessage());
            }
        });
    }

    /**
     * 每次看视频奖励的金豆，未拉到配置时为 0
     */
    public int getCoin() {
        return config != null ? config.getCoin() : 0;
    }

    private static class JindouFloatNetController extends BaseNetController {

        JindouFloatNetController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return StringDecoder.decode("");
        }

        void requestConfig(com.android.volley.Response.Listener<JSONObject> listener, com.android.volley.Response.ErrorListener errorListener) {
            requestBuilder()
                    .Url(getUrl(StringDecoder.decode("")))
                    .Json(new JSONObject())
                    .Success(listener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build()
                    .request();
        }
    }
}
