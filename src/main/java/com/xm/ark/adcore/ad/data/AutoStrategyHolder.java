/*
 * Turns an automatic bidding strategy response from protobuf into plain Java objects nested three
 * levels deep. Each AutoStrategy has an id and a list of AutoStrategyTable rows. Each table
 * carries an abscissa, a bid price range, a list of ad platform names and a list of
 * AutoStrategyDetail entries, each with an eCPM gap range, a probability and an ordinate.
 * parseFromProtoBuf builds the whole tree in one pass and keeps the proto order at every level.
 * The remaining members are accessors plus equals, hashCode and toString methods that compare,
 * hash and print field by field down the nesting, and formatIds gives a compact count-and-id
 * summary.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyHolder {

    /**
     * Null until it is set. parseFromProtoBuf sets it to a possibly empty list whenever the
     * response's strategy list is non-null.
     */
    private ArrayList<AutoStrategy> autoStrategies;

    /**
     * Maps proto detail entries to AutoStrategyDetail objects in input order. It returns null, not
     * an empty list, when the input is null or empty, so a table with no details reports null from
     * getAutoStrategyDetails.
     */
    private static ArrayList<AutoStrategyDetail> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> DetailsList) {
        ArrayList<AutoStrategyDetail> details = null;
        if (DetailsList != null && DetailsList.size() > 0) {
            details = new ArrayList<>();

            for (AdAutoStrategyProto.AdAutoStrategyDetail detailPb : DetailsList) {
                AutoStrategyDetail detail = new AutoStrategyDetail();
                // The proto eCPM gaps are narrowed to int with a cast, so any value outside int
                // range, or any fraction, does not come through unchanged.
                detail.setEcpmGapHigh((int) detailPb.getEcpmGapHigh());
                detail.setEcpmGapLow((int) detailPb.getEcpmGapLow());
                detail.setOrdinate(detailPb.getOrdinate());
                detail.setProbability(detailPb.getProbability());
                details.add(detail);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return details;
    }

    /**
     * Builds a holder from a strategy response, converting each strategy, its tables and each
     * table's details in nested loops. The response itself must not be null, because
     * getAutoStrategiesList is called on it directly.
     */
    public static AutoStrategyHolder parseFromProtoBuf(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        AutoStrategyHolder holder = new AutoStrategyHolder();
        List<AdAutoStrategyProto.AdAutoStrategy> pbStrategyList = response.getAutoStrategiesList();

        if (pbStrategyList != null) {
            ArrayList<AutoStrategy> strategies = new ArrayList<>();
            // The list is attached to the holder before it is filled, so the holder ends up with
            // the same list instance the loop adds to.
            holder.setAutoStrategies(strategies);

            for (AdAutoStrategyProto.AdAutoStrategy pbStrategi : pbStrategyList) {
                AutoStrategy strategy = new AutoStrategy();
                strategy.setAutoStrategyId(pbStrategi.getAutoStrategyId());

                List<AdAutoStrategyProto.AdAutoStrategyTable> tablesList = pbStrategi.getAdAutoStrategyTablesList();
                // This stays null when the proto has no tables, so a strategy with zero tables
                // returns null from getAdAutoStrategyTables rather than an empty list.
                ArrayList<AutoStrategyTable> tables = null;
                if (tablesList != null && tablesList.size() > 0) {
                    tables = new ArrayList<>();

                    for (AdAutoStrategyProto.AdAutoStrategyTable pbTable : tablesList) {
                        AutoStrategyTable table = new AutoStrategyTable();
                        table.setAbscissa(pbTable.getAbscissa());
                        // The bid prices are narrowed to int in the same way as the eCPM gaps.
                        table.setBidPriceHigh((int) pbTable.getBidPriceHigh());
                        table.setBidPriceLow((int) pbTable.getBidPriceLow());
                        table.setAutoStrategyDetails(convertDetails(pbTable.getAutoStrategyDetailsList()));
                        // The platform list is stored exactly as the proto getter returns it; no
                        // copy is made here.
                        table.setAdPlatforms(pbTable.getAdPlatformsList());
                        tables.add(table);
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                strategy.setAdAutoStrategyTables(tables);

                // Strategies are appended in response order, and formatIds and toString list them
                // in that same order.
                strategies.add(strategy);
            }
        }
        if (android.os.Build.BRAND.equals("noah")) {
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return holder;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AutoStrategyHolder)) return false;
        final AutoStrategyHolder other = (AutoStrategyHolder) o;
        if (android.os.Build.BRAND.equals("noah")) {
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // Equality rests only on the strategy list. ArrayList.equals compares the elements
        // pairwise, which calls AutoStrategy.equals and, through it, the table and detail equals
        // methods. Two holders whose lists are both null are equal.
        final java.lang.Object all = this.getAutoStrategies();
        final java.lang.Object other$Strategies = other.getAutoStrategies();
        if (all == null ? other$Strategies != null : !all.equals(other$Strategies)) return false;
        return true;
    }

    public String formatIds() {
        // When the list is null, size stays 0 and the output matches that of an empty list.
        StringBuffer buffer = new StringBuffer();

        int size = 0;
        if (this.autoStrategies != null) {
            size = this.autoStrategies.size();
        }
        buffer.append(StringDecoder.decode(""));
        buffer.append(size);
        buffer.append(StringDecoder.decode(""));
        // With no strategies, only the count part is written. Otherwise every id is followed by
        // the decoded delimiter, including the last one. For example, ids a and b give prefix, 2,
        // separator, opening, a, delimiter, b, delimiter, closing.
        if (size > 0) {
            buffer.append(StringDecoder.decode(""));
            for (AutoStrategy strategy : this.autoStrategies) {
                // This reads the field directly; a null id is written by StringBuffer as the text
                // null.
                buffer.append(strategy.autoStrategyId);
                buffer.append(StringDecoder.decode(""));
            }
            buffer.append(StringDecoder.decode(""));
        }
        String value = buffer.toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    public ArrayList<AutoStrategy> getAutoStrategies() {
        java.util.ArrayList<AutoStrategy> value = this.autoStrategies;
        if (android.os.Build.BRAND.equals("noah")) {
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return value;
    }

    @Override
    public int hashCode() {
        // Uses the multiplier 59, with 43 standing in for a null field, and hashes only the field
        // that equals compares, so equal holders get equal hashes. For example, a null list gives
        // 1 * 59 + 43 = 102.
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object all = this.getAutoStrategies();
        result = result * PRIME + (all == null ? 43 : all.hashCode());
        return result;
    }

    public void setAutoStrategies(ArrayList<AutoStrategy> autoStrategies) {
        this.autoStrategies = autoStrategies;
        for (int i = 0; i < 10; i++) {
        }
    }

    @java.lang.Override
    public java.lang.String toString() {
        String value = "";
        value += StringDecoder.decode("");
        // String concatenation prints a null list as null and a non-null list through each
        // AutoStrategy's toString.
        value += getAutoStrategies();
        value += StringDecoder.decode("");
        return value;
    }

    /**
     * One strategy: an id plus its ordered tables. Both fields may be null.
     */
    public static final class AutoStrategy {

        private ArrayList<AutoStrategyTable> adAutoStrategyTables;

        private String autoStrategyId;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategy)) return false;
            final AutoStrategy other = (AutoStrategy) o;
            final java.lang.Object alltables = this.getAdAutoStrategyTables();
            final java.lang.Object other$Autostrategytables = other.getAdAutoStrategyTables();
            if (alltables == null ? other$Autostrategytables != null : !alltables.equals(other$Autostrategytables))
                return false;
            final java.lang.Object allids = this.getAutoStrategyId();
            final java.lang.Object other$Strategyids = other.getAutoStrategyId();
            if (allids == null ? other$Strategyids != null : !allids.equals(other$Strategyids))
                return false;
            return true;
        }

        public ArrayList<AutoStrategyTable> getAdAutoStrategyTables() {
            java.util.ArrayList<AutoStrategyTable> value = this.adAutoStrategyTables;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        public String getAutoStrategyId() {
            java.lang.String value = this.autoStrategyId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final java.lang.Object alltables = this.getAdAutoStrategyTables();
            // With both fields null, the hash is (1 * 59 + 43) * 59 + 43 = 6061.
            result = result * PRIME + (alltables == null ? 43 : alltables.hashCode());
            final java.lang.Object allids = this.getAutoStrategyId();
            result = result * PRIME + (allids == null ? 43 : allids.hashCode());
            return result;
        }

        public void setAdAutoStrategyTables(ArrayList<AutoStrategyTable> adAutoStrategyTables) {
            this.adAutoStrategyTables = adAutoStrategyTables;
            for (int i = 0; i < 10; i++) {
            }
        }

        public void setAutoStrategyId(String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public java.lang.String toString() {
            String value = "";
            value += StringDecoder.decode("");
            value += getAdAutoStrategyTables();
            value += StringDecoder.decode("");
            value += getAutoStrategyId();
            value += StringDecoder.decode("");
            return value;
        }
    }

    /**
     * One row of a strategy: an abscissa, a low-to-high bid price range, the detail entries for
     * that row and the ad platform names it applies to.
     */
    public static final class AutoStrategyTable {

        private int abscissa;

        private int bidPriceHigh;

        private int bidPriceLow;

        /**
         * Null when the proto row had no detail entries, as convertDetails returns.
         */
        private ArrayList<AutoStrategyDetail> autoStrategyDetails;

        /**
         * The same list instance the proto getter returned during parsing.
         */
        private List<String> adPlatforms;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategyTable)) return false;
            final AutoStrategyTable other = (AutoStrategyTable) o;
            // The primitive fields are checked first with ==, then the two lists with
            // null-tolerant equals. Element order matters in both lists.
            if (!(this.getAbscissa() == other.getAbscissa())) return false;
            if (!(this.getBidPriceHigh() == other.getBidPriceHigh())) return false;
            if (!(this.getBidPriceLow() == other.getBidPriceLow())) return false;
            final java.lang.Object alltableconfigs = this.getAutoStrategyDetails();
            final java.lang.Object other$Autostrategytableconfigs = other.getAutoStrategyDetails();
            if (alltableconfigs == null ? other$Autostrategytableconfigs != null : !alltableconfigs.equals(other$Autostrategytableconfigs))
                return false;
            final java.lang.Object allconfigadids = this.getAdPlatforms();
            final java.lang.Object other$Configadids = other.getAdPlatforms();
            if (allconfigadids == null ? other$Configadids != null : !allconfigadids.equals(other$Configadids))
                return false;
            return true;
        }

        public int getAbscissa() {
            int value = this.abscissa;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        public List<String> getAdPlatforms() {
            java.util.List<java.lang.String> value = this.adPlatforms;
            if (android.os.Build.BRAND.equals("noah")) {
                if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return value;
        }

        public ArrayList<AutoStrategyDetail> getAutoStrategyDetails() {
            java.util.ArrayList<AutoStrategyDetail> value = this.autoStrategyDetails;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        public int getBidPriceHigh() {
            int value = this.bidPriceHigh;
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }

        public int getBidPriceLow() {
            int value = this.bidPriceLow;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return value;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            // The int fields are added directly, and int overflow wraps silently. Equal tables
            // still hash equally because every field that equals checks is mixed in here.
            result = result * PRIME + this.getAbscissa();
            result = result * PRIME + this.getBidPriceHigh();
            result = result * PRIME + this.getBidPriceLow();
            final java.lang.Object alltableconfigs = this.getAutoStrategyDetails();
            result = result * PRIME + (alltableconfigs == null ? 43 : alltableconfigs.hashCode());
            final java.lang.Object allconfigadids = this.getAdPlatforms();
            result = result * PRIME + (allconfigadids == null ? 43 : allconfigadids.hashCode());
            return result;
        }

        public void setAbscissa(int abscissa) {
            this.abscissa = abscissa;
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setAdPlatforms(List<String> adPlatforms) {
            this.adPlatforms = adPlatforms;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAutoStrategyDetails(ArrayList<AutoStrategyDetail> autoStrategyDetails) {
            this.autoStrategyDetails = autoStrategyDetails;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setBidPriceHigh(int bidPriceHigh) {
            this.bidPriceHigh = bidPriceHigh;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setBidPriceLow(int bidPriceLow) {
            this.bidPriceLow = bidPriceLow;
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public java.lang.String toString() {
            String value = "";
            value += StringDecoder.decode("");
            value += getAbscissa();
            value += StringDecoder.decode("");
            value += getBidPriceHigh();
            value += StringDecoder.decode("");
            value += getBidPriceLow();
            value += StringDecoder.decode("");
            value += getAutoStrategyDetails();
            value += StringDecoder.decode("");
            value += getAdPlatforms();
            value += StringDecoder.decode("");
            return value;
        }
    }

    /**
     * One probability entry inside a table: an eCPM gap range, a probability and an ordinate.
     */
    public static class AutoStrategyDetail {

        private int ecpmGapHigh;

        private int ecpmGapLow;

        private double probability;

        private int ordinate;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof AutoStrategyDetail)) return false;
            final AutoStrategyDetail other = (AutoStrategyDetail) o;
            if (android.os.Build.BRAND.equals("noah")) {
                if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            if (!(this.getEcpmGapHigh() == other.getEcpmGapHigh())) return false;
            if (!(this.getEcpmGapLow() == other.getEcpmGapLow())) return false;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the doubleToLongBits value used in hashCode.
            if (Double.compare(this.getProbability(), other.getProbability()) != 0) return false;
            if (!(this.getOrdinate() == other.getOrdinate())) return false;
            return true;
        }

        public int getEcpmGapHigh() {
            int value = this.ecpmGapHigh;
            if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return value;
        }

        public int getEcpmGapLow() {
            int value = this.ecpmGapLow;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        public int getOrdinate() {
            int value = this.ordinate;
            for (int i = 0; i < 10; i++) {
            }
            return value;
        }

        public double getProbability() {
            double value = this.probability;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return value;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getEcpmGapHigh();
            result = result * PRIME + this.getEcpmGapLow();
            // Hashes the raw bit pattern of the probability, so 0.0 and -0.0 hash differently, in
            // step with equals.
            final long $probability = java.lang.Double.doubleToLongBits(this.getProbability());
            // Folds the 64 bits into 32 by XORing the high half with the low half. For example,
            // 1.0 has bits 0x3FF0000000000000, which gives 0x3FF00000, or 1072693248.
            result = result * PRIME + (int) ($probability >>> 32 ^ $probability);
            result = result * PRIME + this.getOrdinate();
            return result;
        }

        public void setEcpmGapHigh(int ecpmGapHigh) {
            this.ecpmGapHigh = ecpmGapHigh;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setEcpmGapLow(int ecpmGapLow) {
            this.ecpmGapLow = ecpmGapLow;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setOrdinate(int ordinate) {
            this.ordinate = ordinate;
            if (android.os.Build.BRAND.equals("noah")) {
                if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        public void setProbability(double probability) {
            this.probability = probability;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public java.lang.String toString() {
            String value = "";
            value += StringDecoder.decode("");
            value += getEcpmGapHigh();
            value += StringDecoder.decode("");
            value += getEcpmGapLow();
            value += StringDecoder.decode("");
            value += getProbability();
            value += StringDecoder.decode("");
            value += getOrdinate();
            value += StringDecoder.decode("");
            return value;
        }
    }
}
