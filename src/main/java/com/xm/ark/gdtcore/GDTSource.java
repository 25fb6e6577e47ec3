/*
 * Registers the GDT ad SDK as an ad source. init resolves an app id, first from the dedicated
 * field in SceneAdParams and then from the first key listed for this source. Only when an id is
 * found does it apply the SDK's global settings, start GDTAdSdk and report success through
 * initSucceed. The resolved id is kept for getAppId. initWhenActivityStart asks for missing
 * runtime permissions on API 23 and later, and the small predicate methods tell the ad core which
 * ad types are cacheable or video.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {
    /**
     * Null until init runs. After init it holds the dedicated id, else the first listed key, else
     * whatever null or empty value getGdtAppId returned.
     */
    private String appId;

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String adSourceName = StringDecoder.decode("");
        appId = params.getGdtAppId();
        // A null or empty dedicated id falls back to the first key configured under this source's
        // name. A null or empty key list leaves it unchanged.
        if (TextUtils.isEmpty(appId)) {
            List<String> keys = params.getKeysByAdSource(adSourceName);
            if (keys != null && keys.size() > 0) {
                appId = keys.get(0);
            }
        }
        // With no id at all the SDK is not started and initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }
        // Global settings are applied before GDTAdSdk.init, with collection of installed-app
        // status switched off, and the multi-process flag is set right after it.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        initSucceed();
    }

    public String getAppId() {
        getSourceType();
        StringDecoder.decode("");
        String appId = this.appId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appId;
    }

    @Override
    public void personalEnable(boolean enable) {
        // Forwards the user's consent for personalised ads to the SDK's privacy-agreement flag.
        // The AdSource base implementation is not called here.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        getSourceType();
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, so this guard matches
        // the @TargetApi on the helper below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        // Each of the three permissions is added to the request list only when it is not already
        // granted.
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // A single request with code 1024 is made only when at least one permission is missing.
        // The user's answer arrives through the activity's permission-result callback, not in this
        // class.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean canCache(int adType) {
        // Only ad type 6 is cacheable for this source. For example, canCache(6) is true and
        // canCache(2) is false.
        boolean cacheable = adType == 6;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheable;
    }

    @Override
    public  boolean isVideoAd(int style) {
        // Styles 6 and 12 count as video, and every other style does not.
        boolean videoAd = style == 6 || style == 12;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return videoAd;
    }

    @Override
    public int getVersionCode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Constant version code reported to the ad core.
        return 23145;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return versionName;
    }
}
