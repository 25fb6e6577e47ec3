/*
 * Turns an ad source plus a position configuration into a concrete ad loader for the Baidu
 * integration. createLoader first rejects any source that is not a baiduSource instance by
 * returning null. It then maps the position's numeric ad type to exactly one loader class through
 * a switch. Every loader it builds receives the same six arguments the method was given. A null
 * result means either a foreign source or an ad type outside 2 to 15, and callers must handle
 * both.
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaiduNativeAdLoader;
import unnamed.BaiduNativeAd;
import unnamed.FullScreenVideoAdLoader;
import unnamed.AdLoaderType15;
import unnamed.BaiduInteractionAdLoader;
import unnamed.AdLoaderType3;
import unnamed.BaiduExpressAdWorker;
import unnamed.BaiduFeedAd;
import unnamed.RewardVideoAdWorker;
import unnamed.AdLoaderType7;
import unnamed.BaiduFeedAdLoader;
import unnamed.SplashLoader;
import unnamed.InterstitialExpressAd;
import unnamed.RewardVideoLoader;

/**
 * Holds no fields, so one instance can serve any number of createLoader calls.
 */
public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {

    static {
        // Runs once, when the class is first loaded.
        StringDecoder.decode("");
    }

    @Override // com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator
    public AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String extraParam) {
        String matchedType = "";
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        if (positionConfigItem != null) {
            positionConfigItem.getAdType();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // instanceof is false for null, so a null adSource also takes the early return below.
        boolean isBaiduSource = adSource instanceof baiduSource;
        AdLoader adLoader = null;
        if (!isBaiduSource) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Null tells the caller that this generator cannot serve any AdSource subclass other
            // than baiduSource.
            return null;
        }
        if (adSource != null) {
            matchedType = adSource.getSourceType();
        }
        // A missing position config maps to -1, which matches no case. For example, adType 6
        // yields a RewardVideoAdWorker, while 1, 16 or -1 fall to default and leave adLoader null.
        int adType = positionConfigItem != null ? positionConfigItem.getAdType() : -1;
        if (isBaiduSource) {
            switch (adType) {
                case 2:
                    adLoader = new SplashLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 3:
                    adLoader = new AdLoaderType3(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 4:
                    adLoader = new BaiduFeedAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 5:
                    adLoader = new BaiduFeedAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 6:
                    adLoader = new RewardVideoAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 7:
                    adLoader = new AdLoaderType7(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 8:
                    adLoader = new BaiduInteractionAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 9:
                    adLoader = new BaiduExpressAdWorker(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 10:
                    adLoader = new InterstitialExpressAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 11:
                    adLoader = new RewardVideoLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 12:
                    adLoader = new BaiduNativeAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 13:
                    adLoader = new BaiduNativeAd(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 14:
                    adLoader = new FullScreenVideoAdLoader(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                case 15:
                    adLoader = new AdLoaderType15(context, adSource, positionConfigItem, iAdListener, adWorkerParams, extraParam);
                    break;
                // An unknown type is not treated as an error here; the null simply flows out to
                // the caller.
                default:
                    break;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Both branches only decode strings or read the class name; neither changes the value
        // returned.
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The caller owns the new loader; this factory keeps no reference to it.
        return adLoader;
    }
}
