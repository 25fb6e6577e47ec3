package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * An interactive ad that a page opened: told when the page closes, it reports the ad closed.
 */
public class HudongAdData extends HdAdData implements PendingAd {
    private boolean closed;

    public HudongAdData(String image, String landingUrl) {
        super(image, landingUrl);
    }

    @Override
    public void onPageClosed() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
