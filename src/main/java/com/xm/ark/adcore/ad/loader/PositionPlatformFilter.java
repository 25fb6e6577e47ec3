/*
 * Reports whether an ad position's platform is switched off by reading a per-platform boolean from
 * preferences, where a missing entry counts as on.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

import unnamed.AdSwitch;

class PositionPlatformFilter implements AdLoaderMarker {

    public static final String configKey = StringDecoder.decode("");

    @Override
    public boolean isPlatformDisabled(PositionConfigBean.PositionConfigItem item) {
        // The platform must be non-null, since the next line upper-cases it.
        String platform = item.getAdPlatform();
        // Upper-casing makes "abc" and "ABC" share one key, and the default of true means only a
        // stored false disables a platform.
        boolean disabled = !AdSwitch.getPreferences(StringDecoder.decode("")).getBoolean(platform.toUpperCase(), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (disabled) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return disabled;
    }
}
