/*
 * Builds an ad loader only for requests whose source is a CSJSource, handing every argument
 * unchanged to AdSwitch.createLoader and returning what it produces. Any other source, null
 * included, gets null back.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdSwitch;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {
    private static final String TAG = StringDecoder.decode("");

    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adNetWorkSlotId) {
        String sourceType = source != null ? source.getSourceType() : "";
        if (positionConfigItem != null) {
            positionConfigItem.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        // only the CSJ source is handled here
        if (!(source instanceof CSJSource)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // A null source also fails the instanceof check and returns here, since instanceof is
            // false for null.
            return null;
        }

        AdLoader tmpLoader;
        // A null from AdSwitch is not replaced by a fallback; it passes straight through to the
        // caller.
        tmpLoader = AdSwitch.createLoader(context, source, positionConfigItem, listener, adWorkerParams, adNetWorkSlotId);

        if (tmpLoader != null) {
            StringDecoder.decode("");
            tmpLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return tmpLoader;
    }
}
