package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;

import unnamed.ErrorFormatter;

public class AdComponentLoaderFactory {
    // The generator class is resolved by reflection from a name derived from the source type.
    static AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem it,
                                 final IAdListener listener, AdWorkerParams paramsInner, String slotKey) {
        String sourceType = source != null ? source.getSourceType() : "";
        String string = getTargetTypeNameBySourceType(sourceType);
        ErrorFormatter.format("", "", "");
        IAdComponentLoaderGenerator gen = reflectGenerateInterface(string);
        if (gen != null) {
            if (LogUtils.isLogEnable()) {
                String string1 = StringDecoder.decode("");
                String string2 = StringDecoder.decode("");
                String compName = string2 + gen.getClass().getSimpleName();
                String string3 = StringDecoder.decode("");
                String posId = string3 + it.getAdId();
            }
            AdLoader loader = gen.createLoader(context, source, it, listener, paramsInner, slotKey);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return loader;
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
    }

    private static String getCommonComponentPackage(String sourceType) {
        String name = StringDecoder.decode("") + sourceType.toLowerCase() + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    private static String getTargetAdSourceFullName(String sourceType) {
        String name = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return name;
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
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

    public static AdSource tryCreateAdSource(String sourceType) {
        String string = getTargetAdSourceFullName(sourceType);
        AdSource adSource = reflectAdSource(string);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSource;
    }
}
