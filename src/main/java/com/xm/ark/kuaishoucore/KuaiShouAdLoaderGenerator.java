/*
 * Chooses which Kuaishou ad loader serves a position. createLoader returns null for any source
 * that is not a KuaiShouSource. Otherwise it maps the item's ad type to one concrete loader class,
 * builds it with the same six arguments and returns it. A null item, types 6 and 8, and any type
 * outside 1 to 11 leave the result null.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.KsBaseAdLoader;
import unnamed.KsCustomAdapter;
import unnamed.KsFeedAdLoader;
import unnamed.KsFullScreenVideoAdapter;
import unnamed.KsInterstitialAdapter;
import unnamed.KsNativeAdapter;
import unnamed.KsRewardVideoAdAdapter;
import unnamed.KsSplashAdapter;
import unnamed.KsNativeExpressAdapter;
import unnamed.DrawAdRequest;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {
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
        // The type test is computed once and drives both the early return and the guard before the
        // switch.
        boolean sourceMatches = adSource instanceof KuaiShouSource;
        KsBaseAdLoader loader = null;
        int i = 0;
        if (!sourceMatches) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (; i < 10; i++) {}
            return null;
        }
        String componentName = adSource != null ? adSource.getSourceType() : "";
        // A null item maps to -1, which matches no case, so the method returns null rather than
        // throwing.
        int adType = item != null ? item.getAdType() : -1;
        // only the known component name selects a loader by ad type
        if ((!sourceMatches ? -1 : i) == 0) {
            // For example, adType 2 builds a KsRewardVideoAdAdapter and 10 builds a
            // KsSplashAdapter, while 6, 8, negative values and anything above 11 fall to default.
            switch (adType) {
                case 1:
                    loader = new KsFeedAdLoader(context, adSource, item, listener, params, processorKey);
                    break;
                case 2:
                    loader = new KsRewardVideoAdAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                case 3:
                    loader = new DrawAdRequest(context, adSource, item, listener, params, processorKey);
                    break;
                case 4:
                    loader = new KsNativeExpressAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                case 5:
                    loader = new KsNativeAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                case 7:
                    loader = new KsFullScreenVideoAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                case 9:
                    loader = new KsInterstitialAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                case 10:
                    loader = new KsSplashAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                case 11:
                    loader = new KsCustomAdapter(context, adSource, item, listener, params, processorKey);
                    break;
                default:
                    break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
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
        // Null here means either an unmapped ad type or a null item.
        return loader;
    }
}
