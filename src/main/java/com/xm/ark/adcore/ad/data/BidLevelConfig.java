package com.xm.ark.adcore.ad.data;

/**
 * The bid levels of an auto-strategy: each level is a price range (the table's abscissa).
 */
public class BidLevelConfig {

    /** One bid level: its number and its price range. */
    public static class BidLevel {
        private final int abscissa;
        private final int bidPriceLow;
        private final int bidPriceHigh;

        public BidLevel(int abscissa, int bidPriceLow, int bidPriceHigh) {
            this.abscissa = abscissa;
            this.bidPriceLow = bidPriceLow;
            this.bidPriceHigh = bidPriceHigh;
        }

        public static BidLevel of(AutoStrategyHolder.AutoStrategyTable table) {
            return table == null ? null : new BidLevel(table.getAbscissa(), table.getBidPriceLow(), table.getBidPriceHigh());
        }

        public int getAbscissa() {
            return abscissa;
        }

        public int getBidPriceLow() {
            return bidPriceLow;
        }

        public int getBidPriceHigh() {
            return bidPriceHigh;
        }

        @Override
        public String toString() {
            return abscissa + "[" + bidPriceLow + "," + bidPriceHigh + ")";
        }
    }
}
