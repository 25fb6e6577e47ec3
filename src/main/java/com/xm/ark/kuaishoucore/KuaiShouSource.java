/*
 * Registers the Kuaishou ad SDK as an ad source. init resolves the app id from its dedicated
 * SceneAdParams field or, failing that, from the first key listed for this source. Only when an id
 * is found does it build an SdkConfig with the app key, web key and a privacy controller, start
 * KsAdSDK and call initSucceed. The controller reports phone-state, OAID and installed-package
 * access as not allowed and returns the Android id, IMEI and OAID read through the host's own
 * utilities. The other overrides report that nothing is cached, which types are video, and pass on
 * the personalisation consent.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.List;

public class KuaiShouSource extends AdSource {
    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public boolean canCache(int adType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // No ad from this source is cached, whatever its type.
        return false;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String adSourceName = StringDecoder.decode("");
        String appId = params.getKuaiShouAppId();
        String appKey = params.getkuaiShouAppKey();
        String appWebKey = params.getkuaiShouAppWebKey();
        // Only the app id falls back to the per-source key list. The app key and web key have no
        // fallback.
        if (TextUtils.isEmpty(appId)) {
            List<String> strings = params.getKeysByAdSource(adSourceName);
            if (strings != null && strings.size() > 0) {
                appId = strings.get(0);
            }
        }
        // Without an app id the SDK is not started and initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }
        // A null key or web key becomes an empty string before it reaches the builder.
        String finalAppKey = null != appKey ? appKey : "";
        String finalAppWebKey = null != appWebKey ? appWebKey : "";

        // Notifications are enabled, and the SDK's debug mode follows the host's debug flag.
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(appId)
                .appName(params.getAppName())
                .showNotification(true)
                .debug(params.isDebug())
                .appKey(finalAppKey)
                .appWebKey(finalAppWebKey)
                .customController(new KsCustomController() {
                    // Returning false here, and from canUseOaid and canReadInstalledPackages,
                    // reports to the SDK that it may not use these itself. The getters below
                    // return the identifiers from the host's own sources instead.
                    @Override
                    public boolean canUsePhoneState() {
                        for (int i = 0; i < 10; i++) {}
                        return false;
                    }

                    @Override
                    public boolean canUseOaid() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        // The anonymous controller captures the Context passed to init and reads
                        // the Android id through it on each call.
                        String andrid = Machine.getAndroidId(context);
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return andrid;
                    }

                    @Override
                    public String getImei() {
                        String imei = Machine.getIMEI(context);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return imei;
                    }

                    @Override
                    public String getOaid() {
                        // The OAID is read from AdCoreConfig's MDID info on every call rather than
                        // stored at init.
                        String oaid = AdCoreConfig.getMdidInfo().getOaid();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return oaid;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                })
                .build();
        // The SDK is started only once the config is fully built, and initSucceed follows it.
        KsAdSDK.init(context, sdkConfig);
        initSucceed();
    }

    @Override
    public boolean isVideoAd(int i) {
        // Types 1 and 2 count as video for this source. For example, isVideoAd(2) is true and
        // isVideoAd(6) is false.
        boolean videoAd = i == 2 || i == 1;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoAd;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Base handling runs first, and then the same consent flag switches KsAdSDK's personalised
        // recommendations on or off.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
