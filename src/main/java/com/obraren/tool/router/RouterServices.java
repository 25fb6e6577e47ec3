package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import unnamed.AdConfigProvider;
import unnamed.AdDeviceInfoProvider;
import unnamed.AdServiceProvider;
import unnamed.ArkProvider;
import unnamed.InfoProvider;
import unnamed.ProviderCallback;
import unnamed.PushService;
import unnamed.ToolLaunchProvider;

public class RouterServices {

    private HashMap<String, IProvider> providers;

    private static volatile RouterServices instance;

    public RouterServices() {
        providers = new HashMap<>();
    }

    public static RouterServices getInstance() {
        if (instance == null) {
            synchronized (RouterServices.class) {
                if (instance == null) {
                    instance = new RouterServices();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    public AdServiceProvider getAdServiceProvider() {
        AdServiceProvider service = findProvider(StringDecoder.decode(""));
        if (service != null) {
            return service;
        }

        // no-op fallback when the provider is not registered
        return new AdServiceProvider() {

            @Override
            public void start(Context context) {
            }

            @Override
            public void init(Context context) {
            }
        };
    }

    @Nullable
    public AdDeviceInfoProvider getAdDeviceInfoProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public AdConfigProvider getAdConfigProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public ToolLaunchProvider getToolLaunchProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public InfoProvider getInfoProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public PushService getPushService() {
        return findProvider(StringDecoder.decode(""));
    }

    @SuppressWarnings("ConstantConditions")
    @Nullable
    public ArkProvider getArkProvider() {
        ArkProvider service = findProvider(StringDecoder.decode(""));
        if (service != null) {
            return service;
        }

        // no-op fallback when the provider is not registered
        return new ArkProvider() {

            @Override
            public void init(Context context) {
            }

            @Override
            public void init(Context context, ProviderCallback providerCallback) {
            }

            @Override
            public void release() {
            }
        };
    }

    @SuppressWarnings("unchecked")
    public <T extends IProvider> T findProvider(String group) {
        if (TextUtils.isEmpty(group)) {
            return null;
        }

        if (providers.containsKey(group)) {
            return (T) providers.get(group);
        }

        T t = null;

        try {
            t = (T) ARouter.getInstance().build(group).navigation();
            providers.put(group, t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }
}
