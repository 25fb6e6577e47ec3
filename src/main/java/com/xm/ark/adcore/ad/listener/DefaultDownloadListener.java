package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * The download listener of a CSJ ad whose app download needs no handling of the SDK.
 */
public class DefaultDownloadListener implements TTAppDownloadListener {
}
