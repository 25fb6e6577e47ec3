/*
 * Resolves app services by looking up route groups through ARouter and keeping each result in a
 * per-instance map, so later calls for the same group skip navigation. Most getters return the
 * looked-up provider directly. Some substitute a fallback when the lookup yields null: a fresh
 * no-op object, or a default implementation kept in a field. The tool-launch service is reached
 * through three getters that all resolve the same way.
 */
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
import unnamed.OdProvider;
import unnamed.OdProviderImpl;
import unnamed.PdProvider;
import unnamed.PdProviderImpl;
import unnamed.QdProvider;
import unnamed.QdProviderImpl;
import unnamed.ProviderCallback;
import unnamed.PushService;
import unnamed.ToolLaunchProvider;
import unnamed.ToolLaunchServiceImpl;

public class RouterServices {

    /**
     * Route group to provider, filled by findProvider. A null returned by navigation is stored
     * too, so that group keeps resolving to null.
     */
    private HashMap<String, IProvider> providers;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile RouterServices instance;
    private PdProvider pdProvider;
    private OdProvider odProvider;
    private ToolLaunchProvider toolLaunchProvider;

    public RouterServices() {
        providers = new HashMap<>();
    }

    /**
     * Creates the shared instance on first use. A RouterServices built with the public constructor
     * has its own empty cache.
     */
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
        // When the lookup yields null, a new no-op object is built on every call and is not
        // cached.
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
        // Passes through the lookup result, which may be null.
        return findProvider(StringDecoder.decode(""));
    }

    @Nullable
    public AdConfigProvider getAdConfigProvider() {
        return findProvider(StringDecoder.decode(""));
    }

    /** The tool-launch service: the registered provider, else the library's own one. */
    @Nullable
    public ToolLaunchProvider getToolLaunchProvider() {
        ToolLaunchProvider provider = findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        // The default is built on first need and reused afterwards, even if a provider is
        // registered later.
        if (toolLaunchProvider == null) {
            toolLaunchProvider = new ToolLaunchServiceImpl();
        }
        return toolLaunchProvider;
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
        // Like getAdServiceProvider, a null lookup is replaced by a fresh no-op object on each
        // call.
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

    /** Product data: the registered provider, else the one built from the app's start settings. */
    public PdProvider getPdProvider() {
        PdProvider provider = findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        if (pdProvider == null) {
            pdProvider = new PdProviderImpl();
        }
        return pdProvider;
    }

    /** Device id and statistics servers: the registered provider, else the default one. */
    public OdProvider getOdProvider() {
        OdProvider provider = findProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        if (odProvider == null) {
            odProvider = new OdProviderImpl();
        }
        return odProvider;
    }

    /** Device risk flags: the registered provider, else the default one. */
    public QdProvider getQdProvider() {
        QdProvider provider = findProvider(StringDecoder.decode(""));
        // Unlike getPdProvider and getOdProvider, the default is rebuilt on every call rather than
        // kept.
        return provider != null ? provider : new QdProviderImpl();
    }

    /** The tool-launch service (review switch, privacy check), as the app's dialogs name it. */
    @Nullable
    public ToolLaunchProvider getLaunchProvider() {
        return getToolLaunchProvider();
    }

    /** The provider that refreshes the review switch (the tool-launch service). */
    @Nullable
    public ToolLaunchProvider getMdProvider() {
        return getToolLaunchProvider();
    }

    /**
     * Returns the cached or newly navigated provider for a group, or null for an empty group or a
     * failed lookup.
     */
    @SuppressWarnings("unchecked")
    public <T extends IProvider> T findProvider(String group) {
        // An empty group returns null without touching the cache or ARouter.
        if (TextUtils.isEmpty(group)) {
            return null;
        }

        // containsKey rather than a null check, so a stored null is returned without retrying
        // navigation.
        if (providers.containsKey(group)) {
            return (T) providers.get(group);
        }

        T t = null;

        try {
            // The erased cast only checks IProvider here; a provider of the wrong subtype fails at
            // the caller's assignment, outside this try.
            t = (T) ARouter.getInstance().build(group).navigation();
            providers.put(group, t);
        } catch (Exception e) {
            // On an exception nothing is cached, so the next call for this group tries navigation
            // again.
            e.printStackTrace();
        }

        return t;
    }
}
