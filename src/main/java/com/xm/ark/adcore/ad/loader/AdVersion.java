package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * The ad SDKs the SDK knows: the name of each one's BuildConfig class, read by {@link AdSdkLoader},
 * and the lowest version the SDK works with.
 */
public enum AdVersion {
    CSJ(StringDecoder.decode(""), 0, ""),
    GDT(StringDecoder.decode(""), 0, ""),
    KuaiShou(StringDecoder.decode(""), 0, ""),
    MOBVISTA(StringDecoder.decode(""), 0, ""),
    AdTalk(StringDecoder.decode(""), 0, ""),
    BAIDU(StringDecoder.decode(""), 0, ""),
    HongYi(StringDecoder.decode(""), 0, ""),
    OneWay(StringDecoder.decode(""), 0, ""),
    Plb(StringDecoder.decode(""), 0, ""),
    Sigmob(StringDecoder.decode(""), 0, ""),
    TongWan(StringDecoder.decode(""), 0, ""),
    Tuia(StringDecoder.decode(""), 0, ""),
    TuiaFox(StringDecoder.decode(""), 0, ""),
    Vloveplay(StringDecoder.decode(""), 0, ""),
    WangMai(StringDecoder.decode(""), 0, ""),
    YiXuan(StringDecoder.decode(""), 0, ""),
    MUSTANG(StringDecoder.decode(""), 0, ""),
    CSJMediation(StringDecoder.decode(""), 0, ""),
    TopOn(StringDecoder.decode(""), 0, ""),
    Bingomobi(StringDecoder.decode(""), 0, ""),
    Inmobi(StringDecoder.decode(""), 0, ""),
    MobTech(StringDecoder.decode(""), 0, ""),
    Qiooh(StringDecoder.decode(""), 0, ""),
    OPPO(StringDecoder.decode(""), 0, ""),
    VIVO(StringDecoder.decode(""), 0, "");

    private final String buildConfigName;
    private final int targetCode;
    private final String targetName;

    AdVersion(String buildConfigName, int targetCode, String targetName) {
        this.buildConfigName = buildConfigName;
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    public String getBuildConfigName() {
        return buildConfigName;
    }

    /** The lowest version code of the SDK that works. */
    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
