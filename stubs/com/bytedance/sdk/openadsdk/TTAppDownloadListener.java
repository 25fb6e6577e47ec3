/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * Download progress of an app that an ad offers; the stand-in never downloads, so it calls none of these.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    default void onIdle() {
    }

    default void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    }

    default void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    default void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    }

    default void onDownloadFinished(long totalBytes, String fileName, String appName) {
    }

    default void onInstalled(String fileName, String appName) {
    }
}
