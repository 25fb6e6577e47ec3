package com.obraren.stepaward.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

/**
 * 推送 token 管理：厂商推送通道注册成功后交来的 token（按通道类型：4 OPPO，6 vivo，…，
 * 与 PushProviderImpl 的编号一致）存到本地，变化时上报给推送服务。
 */
public final class PushTokenManager {

    private static final String PREFS = "push_token";
    private static final String KEY_TOKEN = "token_";

    private static volatile PushTokenManager instance;

    private final Context context;

    private PushTokenManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PushTokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushTokenManager.class) {
                if (instance == null) {
                    instance = new PushTokenManager(context);
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 该通道已登记的 token，没有时为空串 */
    public String getToken(int type) {
        return prefs().getString(KEY_TOKEN + type, "");
    }

    /**
     * 更新某通道的 token：与已上报的不同时存下并上报
     * @param type 通道类型
     * @param token 厂商推送返回的 token / regId
     */
    public void updateToken(int type, String token) {
        if (TextUtils.isEmpty(token) || token.equals(getToken(type))) {
            return;
        }
        RequestBuilder request = NetworkHelper.newRequest(NetworkHelper.buildUrl("push-service-api/api/pushId/upload"));
        request.addParam("type", type);
        request.addParam("pushId", token);
        request.execute(new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                prefs().edit().putString(KEY_TOKEN + type, token).apply();
            }

            @Override
            public void onFailure(String internalMessage, String externalMessage) {
                // 上报失败不存，下次注册时再报
            }
        });
    }
}
