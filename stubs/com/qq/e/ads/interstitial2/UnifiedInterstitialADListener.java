/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 */
package com.qq.e.ads.interstitial2;

import com.qq.ad.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
