package com.xm.ark.adcore.ad.loader;

public interface AdLoaderCallback {
    void onClose();

    Runnable createTimeoutTask();

    void onShowFailed();

    boolean isLoaded();

    void release();

    /** Whether the group may load its loaders now (its config arrived in time). */
    default boolean canLoad() {
        return isLoaded();
    }
}
