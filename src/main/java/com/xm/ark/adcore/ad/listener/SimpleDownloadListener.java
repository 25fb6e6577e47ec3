package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * The download listener of a CSJ splash ad: nothing to do on its app download.
 */
public class SimpleDownloadListener implements TTAppDownloadListener {
}
