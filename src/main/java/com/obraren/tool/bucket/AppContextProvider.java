package com.obraren.tool.bucket;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.tool.network.core.RequestDispatcher;

import unnamed.EventReporter;

/**
 * The application and the product settings ({@link BucketConfig}) the app started the tool
 * library with.
 */
public final class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private static Application sApp;
    private BucketConfig config = new BucketConfig.Builder().build();
    private String userId;
    private EventReporter sceneConfig;

    private AppContextProvider() {
    }

    /** Keeps the app and its settings, and starts the tool library's request queue with it. */
    public static void init(Application application, BucketConfig config) {
        sApp = application;
        RequestDispatcher.getInstance().init(application);
        if (config != null) {
            INSTANCE.config = config;
        }
    }

    public static Application getApp() {
        return sApp;
    }

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public BucketConfig getConfig() {
        return config;
    }

    public String getAppId() {
        return config.getProduct();
    }

    public String getAppKey() {
        return config.getKey();
    }

    public String getChannelId() {
        return config.getChannelId();
    }

    public boolean isDebugMode() {
        return config.isDebug();
    }

    /** Ads are on unless the config names no ad site. */
    public boolean isAdEnabled() {
        return config.getAdSiteId() > 0;
    }

    public String getVersionName() {
        String ver = config.getVer();
        return ver == null || ver.isEmpty() ? AppUtils.getAppVersionName() : ver;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public EventReporter getSceneConfig() {
        return sceneConfig;
    }

    public void setSceneConfig(EventReporter reporter) {
        this.sceneConfig = reporter;
    }
}
