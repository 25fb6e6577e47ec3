/*
 * Wraps an AdLoader so entries can be ordered by eCPM, highest first. compareTo delegates to
 * compareByEcpm, which returns 0 only for the same loader instance. Two distinct loaders with
 * equal eCPM are therefore never treated as duplicates by a sorted collection.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class CacheEntryComparator implements Comparable {

    public final AdLoader loader;

    public CacheEntryComparator(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object otherObj) {
        // Throws ClassCastException when otherObj is not a CacheEntryComparator, since the raw
        // Comparable does no type check.
        CacheEntryComparator other = (CacheEntryComparator) otherObj;
        int result = compareByEcpm(other);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public int compareByEcpm(CacheEntryComparator other) {
        if (loader == other.loader) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        // Example: 12.5 against 8.0 returns -1, so the 12.5 loader comes first; 8.0 against 12.5
        // returns 1.
        double selfEcpm = loader.getEcpmByProperty();
        double otherEcpm = other.loader.getEcpmByProperty();

        // higher ecpm sorts first; equal ecpm never compares as equal
        if (selfEcpm > otherEcpm) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -1;
        } else if (selfEcpm < otherEcpm) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 1;
        } else {
            for (int i = 0; i < 10; i++) {}
            // On a tie, a.compareTo(b) and b.compareTo(a) both return 1.
            return 1;
        }
    }

    @Override
    public String toString() {
        // Shows the wrapped loader's priority, weight, position id, source type and eCPM.
        return StringDecoder.decode("")
                + loader.getPriorityS()
                + StringDecoder.decode("")
                + loader.getWeightL() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode("")
                + loader.getSource().getSourceType() + StringDecoder.decode("")
                + loader.getEcpm() + "}";
    }
}
