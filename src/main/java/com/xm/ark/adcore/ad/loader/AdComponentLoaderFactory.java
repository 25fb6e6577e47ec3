/*
 * Creates ad loaders and ad sources for ad networks. createLoader picks a generator for a source
 * in one of two ways: a fixed map keyed by the source's exact class, or else a class whose name is
 * built from the source type, loaded by reflection. It then asks that generator for the loader.
 * tryCreateAdSource builds a source by reflection alone, from a name built the same way. The
 * static initializer also registers per-adType loader classes for two networks with AdSwitch.
 * Reflective failures caught as exceptions yield null rather than propagating, so callers must
 * check for null.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import com.xm.ark.baiducore.baiduAdLoaderGenerator;
import com.xm.ark.baiducore.baiduSource;
import com.xm.ark.csjcore.CSJAdLoaderGenerator;
import com.xm.ark.csjcore.CSJSource;
import com.xm.ark.gdtcore.GDTAdLoaderGenerator;
import com.xm.ark.gdtcore.GDTSource;
import com.xm.ark.kuaishoucore.KuaiShouAdLoaderGenerator;
import com.xm.ark.kuaishoucore.KuaiShouSource;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdSlotLoader;
import unnamed.AdSwitch;
import unnamed.CsjDrawFeedAd;
import unnamed.CsjSplashAdapter;
import unnamed.ErrorFormatter;
import unnamed.ExpressBannerAd;
import unnamed.FullScreenVideoAdWorker;
import unnamed.GdtInterstitialAdWorker;
import unnamed.GdtNativeAdLoader;
import unnamed.GdtRewardVideoAd;
import unnamed.NativeInteractionAdLoader;
import unnamed.RewardVideoAdAdapter;
import unnamed.TTRewardVideoWorker;
import unnamed.TouTiaoAdWorker;
import unnamed.TtFeedAdLoader;

public class AdComponentLoaderFactory {

    /** The loader generator of each ad network, keyed by the network's source class. */
    private static final Map<Class<? extends AdSource>, Class<? extends IAdComponentLoaderGenerator>> GENERATORS = new HashMap<>();

    static {
        // Lookup uses source.getClass() exactly, so a subclass of a registered source class is not
        // matched here and goes to the name-based fallback instead.
        GENERATORS.put(CSJSource.class, CSJAdLoaderGenerator.class);
        GENERATORS.put(GDTSource.class, GDTAdLoaderGenerator.class);
        GENERATORS.put(KuaiShouSource.class, KuaiShouAdLoaderGenerator.class);
        GENERATORS.put(baiduSource.class, baiduAdLoaderGenerator.class);

        // CSJ loaders by position adType (their ad kinds: AdSourceTypeMapper); other adTypes get the plain
        // CSJ worker, which hands on to the next loader at once
        Map<Integer, Class<?>> csj = new HashMap<>();
        // Several adTypes share one loader class here: 3 and 7 both use TtFeedAdLoader.
        csj.put(3, TtFeedAdLoader.class);
        csj.put(5, CsjDrawFeedAd.class);
        csj.put(6, TTRewardVideoWorker.class);
        csj.put(7, TtFeedAdLoader.class);
        csj.put(8, CsjSplashAdapter.class);
        csj.put(9, AdSlotLoader.class);
        csj.put(10, ExpressBannerAd.class);
        csj.put(11, NativeInteractionAdLoader.class);
        csj.put(12, FullScreenVideoAdWorker.class);
        AdSwitch.registerLoaders(CSJSource.class, csj, TouTiaoAdWorker.class);

        // GDT loaders by position adType
        Map<Integer, Class<?>> gdt = new HashMap<>();
        // Types 1 and 6 share the interstitial worker, and 4 and 8 share the native loader.
        gdt.put(1, GdtInterstitialAdWorker.class);
        gdt.put(2, RewardVideoAdAdapter.class);
        gdt.put(4, GdtNativeAdLoader.class);
        gdt.put(5, GdtRewardVideoAd.class);
        gdt.put(6, GdtInterstitialAdWorker.class);
        gdt.put(8, GdtNativeAdLoader.class);
        // Unlike the call above, no fallback class is passed for this network.
        AdSwitch.registerLoaders(GDTSource.class, gdt);
    }

    /** The generator of the source's network: the registered one, else one found by name. */
    private static IAdComponentLoaderGenerator generatorFor(AdSource source, String name) {
        // A null source skips the map and goes straight to the name-based lookup.
        Class<? extends IAdComponentLoaderGenerator> cls = source != null ? GENERATORS.get(source.getClass()) : null;
        if (cls != null) {
            try {
                // A new generator is created on every call, so the class needs an accessible
                // no-argument constructor; if creating it fails, null is returned without trying
                // the name-based fallback.
                return cls.newInstance();
            } catch (Exception e) {
                return null;
            }
        }
        return reflectGenerateInterface(name);
    }

    // The generator class is resolved by reflection from a name derived from the source type.
    static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem it,
                                 final IAdListener listener, AdWorkerParams paramsInner, String slotKey) {
        // A null source gives an empty type. The name below is built even when a registered
        // generator makes it unneeded, since generatorFor only uses it as a fallback.
        String sourceType = source != null ? source.getSourceType() : "";
        String string = getTargetTypeNameBySourceType(sourceType);
        ErrorFormatter.format("", "", "");
        IAdComponentLoaderGenerator gen = generatorFor(source, string);
        if (gen != null) {
            if (LogUtils.isLogEnable()) {
                String string1 = StringDecoder.decode("");
                String string2 = StringDecoder.decode("");
                String compName = string2 + gen.getClass().getSimpleName();
                String string3 = StringDecoder.decode("");
                String posId = string3 + it.getAdId();
            }
            // All arguments pass through unchanged; the generator decides which loader class
            // serves this position.
            AdLoader loader = gen.createLoader(context, source, it, listener, paramsInner, slotKey);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // No generator could be found or created for this source, so the caller receives null
            // instead of a loader.
            return null;
        }
    }

    private static String getCommonComponentPackage(String sourceType) {
        // sourceType must be non-null, since it is lowercased; the lowercased type sits between
        // two decoded fragments, forming the package part of a class name.
        String name = StringDecoder.decode("") + sourceType.toLowerCase() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    private static String getTargetAdSourceFullName(String sourceType) {
        // The full class name is the package from getCommonComponentPackage, then the type in its
        // given case, with decoded fragments between; reflectAdSource passes it to Class.forName.
        String name = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        // Built the same way as the source class name, but used by generatorFor to find the
        // generator class through reflectGenerateInterface.
        String name = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    private static AdSource reflectAdSource(String accClz) {
        String tag = StringDecoder.decode("");
        String msg = StringDecoder.decode("") + accClz;
        AdSource adSource;
        try {
            // Any exception from loading or instantiating the class, including a
            // ClassCastException when it is not an AdSource, ends in a null return.
            Class<?> clz = Class.forName(accClz);
            adSource = (AdSource) clz.newInstance();
        } catch (Exception throwable) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String loaderClz) {
        IAdComponentLoaderGenerator generator;
        try {
            // As with sources, a missing class, a failed instantiation or a class that does not
            // implement IAdComponentLoaderGenerator all return null.
            Class<?> clz = Class.forName(loaderClz);
            generator = (IAdComponentLoaderGenerator) clz.newInstance();
        } catch (Exception throwable) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return generator;
    }

    /**
     * Unlike createLoader, this consults no registered map: the source comes only from reflection
     * on the name derived from sourceType, and is null when that fails.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        String string = getTargetAdSourceFullName(sourceType);
        AdSource adSource = reflectAdSource(string);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }
}
