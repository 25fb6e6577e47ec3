/*
 * Turns an ad loader's network-specific numeric ad type into the shared AdSourceType category. A
 * static initializer builds one lookup table per ad network before any lookup can run. Some tables
 * are keyed by the network's source class and the rest by a decoded string. getAdSourceType picks
 * the table for the loader's source, first by the source's runtime class and then by its
 * getSourceType() value. It then reads the loader's getAdType() from that table. Any gap along the
 * way gives OTHER, so callers never receive null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.EmptyAdSource;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeMapper {

    /**
     * Outer keys are mixed: Class objects for some networks and String values for the others,
     * which is why the key type is Object. Inner codes belong to one network only, so the same
     * number can mean different things. For example, code 6 is REWARD_VIDEO under CSJSource but
     * INTERACTION under GDTSource.
     */
    public static final Map<Object, Map<Integer, AdSourceType>> typeMapsBySource = new HashMap<>();

    // 各广告源的 adType 与 AdSourceType 的对应关系
    static {
        // Each block creates a fresh map, registers it under its key first and fills it
        // afterwards. Entries added after the put still show up in lookups because the outer map
        // holds the same reference. Reassigning typeMaps for the next block leaves the earlier
        // table in place.
        Map<Integer, AdSourceType> typeMaps = new HashMap<>();
        typeMapsBySource.put(CSJSource.class, typeMaps);
        // Codes need not be contiguous or unique in meaning. Several codes can share one category,
        // and a code left out of the table, such as 4 here, falls through to OTHER in
        // getAdSourceType.
        typeMaps.put(3, AdSourceType.FEED);
        typeMaps.put(5, AdSourceType.FEED);
        typeMaps.put(6, AdSourceType.REWARD_VIDEO);
        typeMaps.put(7, AdSourceType.FEED);
        typeMaps.put(8, AdSourceType.SPLASH);
        typeMaps.put(9, AdSourceType.INTERACTION);
        typeMaps.put(10, AdSourceType.BANNER);
        typeMaps.put(11, AdSourceType.INTERACTION);
        typeMaps.put(12, AdSourceType.FULL_VIDEO);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(GDTSource.class, typeMaps);
        // With this table, adType 20, 21 and 23 all resolve to BANNER. Code 3 has no entry, so it
        // resolves to OTHER.
        typeMaps.put(1, AdSourceType.INTERACTION);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(4, AdSourceType.FEED);
        typeMaps.put(5, AdSourceType.FULL_VIDEO);
        typeMaps.put(6, AdSourceType.INTERACTION);
        typeMaps.put(7, AdSourceType.SPLASH);
        typeMaps.put(8, AdSourceType.FEED);
        typeMaps.put(12, AdSourceType.INTERACTION);
        typeMaps.put(15, AdSourceType.INTERACTION);
        typeMaps.put(16, AdSourceType.FEED);
        typeMaps.put(17, AdSourceType.FEED);
        typeMaps.put(20, AdSourceType.BANNER);
        typeMaps.put(21, AdSourceType.BANNER);
        typeMaps.put(23, AdSourceType.BANNER);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(baiduSource.class, typeMaps);
        // Insertion order does not matter, for example 9 before 4, because lookups are by key in a
        // HashMap.
        typeMaps.put(2, AdSourceType.SPLASH);
        typeMaps.put(3, AdSourceType.FEED);
        typeMaps.put(9, AdSourceType.FEED);
        typeMaps.put(4, AdSourceType.FEED);
        typeMaps.put(5, AdSourceType.FEED);
        typeMaps.put(6, AdSourceType.REWARD_VIDEO);
        typeMaps.put(7, AdSourceType.BANNER);
        typeMaps.put(8, AdSourceType.INTERACTION);
        typeMaps.put(10, AdSourceType.INTERACTION);

        typeMaps = new HashMap<>();
        // From here on, the keys are decoded strings that can only be reached through the
        // getSourceType() fallback. They are used only when the source's class is not itself a
        // key. Every key must differ from the others, since Map.put replaces an earlier table
        // stored under an equal key.
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        typeMaps.put(2, AdSourceType.FEED);
        typeMaps.put(3, AdSourceType.INTERACTION);
        typeMaps.put(4, AdSourceType.BANNER);
        typeMaps.put(5, AdSourceType.FULL_VIDEO);
        typeMaps.put(6, AdSourceType.SPLASH);
        typeMaps.put(7, AdSourceType.INTERACTION);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.FEED);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);
        typeMaps.put(2, AdSourceType.FEED);
        typeMaps.put(3, AdSourceType.INTERACTION);
        typeMaps.put(4, AdSourceType.REWARD_VIDEO);
        typeMaps.put(5, AdSourceType.FULL_VIDEO);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.BANNER);
        typeMaps.put(2, AdSourceType.FEED);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        // An explicit OTHER entry gives the same result as leaving the code out, because a missing
        // code also ends up as OTHER.
        typeMaps.put(2, AdSourceType.OTHER);
        typeMaps.put(3, AdSourceType.FEED);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        typeMaps.put(2, AdSourceType.OTHER);
        typeMaps.put(3, AdSourceType.FEED);
        typeMaps.put(4, AdSourceType.INTERACTION);
        typeMaps.put(5, AdSourceType.OTHER);
        typeMaps.put(6, AdSourceType.REWARD_VIDEO);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.FEED);
        typeMaps.put(2, AdSourceType.INTERACTION);
        typeMaps.put(3, AdSourceType.FEED);
        typeMaps.put(4, AdSourceType.SPLASH);
        typeMaps.put(5, AdSourceType.REWARD_VIDEO);
        typeMaps.put(6, AdSourceType.FULL_VIDEO);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        typeMaps.put(2, AdSourceType.FEED);
        typeMaps.put(3, AdSourceType.INTERACTION);
        typeMaps.put(4, AdSourceType.REWARD_VIDEO);
        typeMaps.put(5, AdSourceType.FEED);
        typeMaps.put(7, AdSourceType.BANNER);
        typeMaps.put(6, AdSourceType.SPLASH);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        typeMaps.put(2, AdSourceType.FULL_VIDEO);
        typeMaps.put(3, AdSourceType.FEED);
        typeMaps.put(4, AdSourceType.FEED);
        typeMaps.put(5, AdSourceType.FEED);
        typeMaps.put(6, AdSourceType.OTHER);
        typeMaps.put(7, AdSourceType.SPLASH);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        typeMaps.put(2, AdSourceType.INTERACTION);
        typeMaps.put(3, AdSourceType.FEED);
        typeMaps.put(4, AdSourceType.INTERACTION);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.BANNER);
        typeMaps.put(2, AdSourceType.SPLASH);
        typeMaps.put(3, AdSourceType.INTERACTION);
        typeMaps.put(4, AdSourceType.FEED);
        typeMaps.put(5, AdSourceType.REWARD_VIDEO);
        typeMaps.put(6, AdSourceType.FULL_VIDEO);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(4, AdSourceType.INTERACTION);
        typeMaps.put(3, AdSourceType.FEED);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(3, AdSourceType.FULL_VIDEO);

        typeMaps = new HashMap<>();
        // KuaiShouSource is keyed by its class again, so its loaders are matched on the first
        // lookup and never reach the string fallback.
        typeMapsBySource.put(KuaiShouSource.class, typeMaps);
        typeMaps.put(1, AdSourceType.FEED);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(3, AdSourceType.INTERACTION);
        typeMaps.put(4, AdSourceType.SPLASH);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(3, AdSourceType.FULL_VIDEO);
        typeMaps.put(4, AdSourceType.INTERACTION);
        typeMaps.put(5, AdSourceType.BANNER);
        typeMaps.put(6, AdSourceType.FEED);
        typeMaps.put(7, AdSourceType.INTERACTION);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.REWARD_VIDEO);
        typeMaps.put(8, AdSourceType.FEED);
        typeMaps.put(6, AdSourceType.FEED);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(4, AdSourceType.INTERACTION);
        typeMaps.put(5, AdSourceType.BANNER);
        typeMaps.put(8, AdSourceType.FEED);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(1, AdSourceType.SPLASH);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(4, AdSourceType.INTERACTION);
        typeMaps.put(8, AdSourceType.FEED);
        typeMaps.put(9, AdSourceType.FEED);
        typeMaps.put(12, AdSourceType.INTERACTION);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
        typeMaps.put(2, AdSourceType.REWARD_VIDEO);
        typeMaps.put(4, AdSourceType.INTERACTION);
        typeMaps.put(1, AdSourceType.SPLASH);

        typeMaps = new HashMap<>();
        typeMapsBySource.put(StringDecoder.decode(""), typeMaps);
    }


    /**
     * adLoader must be non-null, since getSource() is called on it without a check. The result is
     * never null, because every path that finds no match ends at OTHER.
     */
    public static AdSourceType getAdSourceType(AdLoader adLoader) {
        AdSourceType adSourceType = null;
        AdSource source = adLoader.getSource();
        // An EmptyAdSource is treated the same as having no source, so such a loader always gets
        // OTHER.
        if (source != null && !(source instanceof EmptyAdSource)) {
            // the networks of this build are keyed by their source class
            Map<Integer, AdSourceType> typeMap = typeMapsBySource.get(source.getClass());
            if (typeMap == null) {
                // The string lookup matches by equals, so getSourceType() must return a value
                // equal to one of the decoded keys for a table to be found.
                typeMap = typeMapsBySource.get(source.getSourceType());
            }
            if (typeMap != null) {
                // An adType with no entry in the chosen table makes get return null, which the
                // check below replaces.
                adSourceType = typeMap.get(adLoader.getAdType());
            }
        }
        // Trace: a GDTSource loader with adType 3 finds the GDT table, get(3) returns null, and
        // the result becomes OTHER.
        if (adSourceType == null) {
            adSourceType = AdSourceType.OTHER;
        }
        return adSourceType;
    }
}
