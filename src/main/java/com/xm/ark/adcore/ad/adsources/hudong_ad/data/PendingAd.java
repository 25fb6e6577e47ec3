package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * An interactive (Hudong) ad that a web page opened and that waits for the page to close.
 */
public interface PendingAd {
    /** The page that showed the ad was closed. */
    void onPageClosed();
}
