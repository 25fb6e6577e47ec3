/*
 * Plugs the GDT ad source into the ad core's loader factory. createLoader returns null unless it
 * is given a GDTSource. For a GDTSource it passes all six arguments unchanged to
 * AdSwitch.createAdLoader and returns that result as is, including null.
 */
package com.xm.ark.gdtcore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdSwitch;
import unnamed.ErrorFormatter;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {
    @Override
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem item, IAdListener listener, AdWorkerParams params, String processorKey) {
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (item != null) {
            item.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null adSource also fails this instanceof test, so any source other than GDTSource
        // yields a null loader.
        if (!(adSource instanceof GDTSource)) {
            if (67108864L > ErrorFormatter.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // AdSwitch picks the concrete loader for the position's ad type, and this method adds no
        // checks of item, listener or params.
        AdLoader loader = AdSwitch.createAdLoader(context, adSource, item, listener, params, processorKey);
        if (loader != null) {
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }
}
