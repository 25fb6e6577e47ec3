package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.data.BidLevelConfig;

/**
 * The result types of the auto-strategy (bid price) choice.
 */
public final class AutoStrategyManager {

    private AutoStrategyManager() {
    }

    /** The price an ad unit bids with and where it came from. */
    public static class AutoStrategyResult {
        /** The source whose price was taken. */
        public String bidSourceId;
        public double bidPrice;
        /** The id of the auto-strategy that gave the level. */
        public String autoStrategyVersion;
        /** The bid level of the price, or null without auto-strategy tables. */
        public BidLevelConfig.BidLevel bidLevel;
    }
}
