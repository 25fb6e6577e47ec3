/*
 * Passes bidding outcomes back to the loaders that took part in an auction, and only a loader in
 * bidding mode is told. Both methods are static and keep no state, so they can be called in any
 * order.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * <p> 负责竞价真实的上报 </p>
 */
public class BiddingEcpmReporter {
    private static final String logTag = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * 上报竞价失败
     */
    public static void reportBiddingLoss(AdLoader winLoader, AdLoader losers) {
        StringDecoder.decode("");

        // With no loser given, the winning loader is passed to biddingECPMLoss as its own
        // counterpart.
        if (losers == null) losers = winLoader;
        // A loader that is not in bidding mode gets no loss callback at all.
        if (winLoader.isBiddingMode()) { //只针对竞价模式进行 竞价失败上报
            winLoader.biddingECPMLoss(losers);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 上报竞价胜利
     */
    static void reportBiddingWin(AdLoader sourceLoader, AdLoader loserLoader, AdLoader winLoader) {
        StringDecoder.decode("");
        // A non-null winLoader replaces loserLoader as the counterpart for biddingECPMWin.
        // loserLoader is used only when winLoader is null.
        if (winLoader != null) {
            loserLoader = winLoader;
        }
        // In both branches, getSource() must be non-null, since getSourceType() is called on it
        // without a check.
        if (sourceLoader.isBiddingMode()) {
            sourceLoader.biddingECPMWin(loserLoader);

            StringDecoder.decode("");
            sourceLoader.getSource().getSourceType();
            StringDecoder.decode("");
            sourceLoader.getSceneAdId();
            StringDecoder.decode("");
            sourceLoader.getPositionId();
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            sourceLoader.getSource().getSourceType();
            StringDecoder.decode("");
            sourceLoader.getSceneAdId();
            StringDecoder.decode("");
            sourceLoader.getPositionId();
            StringDecoder.decode("");
        }
    }

}
