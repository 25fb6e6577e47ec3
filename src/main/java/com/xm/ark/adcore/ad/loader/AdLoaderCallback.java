package com.xm.ark.adcore.ad.loader;

public interface AdLoaderCallback {
    void onClose();

    Runnable createTimeoutTask();

    void onShowFailed();

    boolean isLoaded();

    void release();
}
