package com.xm.ark.adcore.web;

/**
 * The caller's watcher of a {@link SceneSdkWebView}'s page loads.
 */
public interface CusWebLoadListener {
    void onLoadFinish(boolean success);
}
