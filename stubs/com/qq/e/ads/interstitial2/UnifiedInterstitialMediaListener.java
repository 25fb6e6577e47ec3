/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 */
package com.qq.e.ads.interstitial2;

import com.qq.ad.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
