package com.obraren.stepaward.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 通道类型 2 的推送注册。该厂商的推送客户端不在应用里，所以这类机型由通用通道（个推）接收推送。
 */
public final class PushRegistrar {

    private PushRegistrar() {
    }

    public static void register(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PushManager.getInstance().initialize(appContext);
    }
}
