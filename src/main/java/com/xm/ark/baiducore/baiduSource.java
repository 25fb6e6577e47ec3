/*
 * Registers the Baidu ad network with the ad core. init configures and starts the Baidu SDK from
 * the app parameters, then starts the MIIT identifier SDK with BaiduOaidListener as its callback.
 * initWhenActivityStart sets the SDK's permission flags while the inherited
 * needHandleActivityStart flag is set, and clears it afterwards. The remaining overrides report
 * the source type, allow caching and name which ad types count as video.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class baiduSource extends AdSource {

    public static final int CLASS_INIT_FLAG = 0;

    /**
     * Preference key recording that the app-list permission flag has already been set once.
     */
    private static final String KEY_APP_LIST_PERMISSION = StringDecoder.decode("");

    private static final String SOURCE_TYPE = StringDecoder.decode("");

    @Override // com.xm.ark.adcore.ad.source.AdSource
    public String getSourceType() {
        String sourceType = SOURCE_TYPE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override // com.xm.ark.adcore.ad.source.AdSource
    public void init(Context context, SceneAdParams sceneAdParams) {
        // Without a Baidu app id nothing is started, neither the Baidu SDK nor the identifier SDK.
        if (TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            StringDecoder.decode("");
        } else {
            String curProcessName = AppUtils.getCurProcessName(context);
            // From Android P a WebView data directory cannot be shared between processes, so each
            // process whose name differs from the package name gets its own suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !context.getPackageName().equals(curProcessName)) {
                WebView.setDataDirectorySuffix(curProcessName);
            }
            // The Baidu SDK starts, and initSucceed is reported, only in processes whose name
            // begins with the package name; a null name skips both. A process named package plus
            // ":remote" qualifies.
            if (curProcessName != null && curProcessName.startsWith(context.getPackageName())) {
                new BDAdConfig.Builder().setAppName(sceneAdParams.getAppName()).setAppsid(sceneAdParams.getBaiduAppId()).build(context.getApplicationContext()).init();
                MobadsPermissionSettings.setPermissionReadDeviceID(true);
                initSucceed();
            }
            // The identifier SDK starts in every process that gets past the app id check, and any
            // Throwable it raises is printed instead of breaking init.
            try {
                MdidSdkHelper.InitSdk(AdCoreConfig.getApplication(), true, BaiduOaidListener.INSTANCE);
                StringDecoder.decode("");
                StringDecoder.decode("");
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    @Override // com.xm.ark.adcore.ad.source.AdSource
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // The body runs only if the flag is still true after super returns; the assignment at the
        // end clears it.
        if (needHandleActivityStart) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Runtime permission checks exist only from API 23, so older devices skip all of the
            // flag setting.
            if (sdkInt >= 23) {
                // checkSelfPermission returns 0 for a granted permission, so each flag is set only
                // when its permission is not granted.
                if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
                    MobadsPermissionSettings.setPermissionReadDeviceID(true);
                }
                if (activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
                    MobadsPermissionSettings.setPermissionStorage(true);
                }
                if (activity.checkSelfPermission(StringDecoder.decode("")) != 0 || activity.checkSelfPermission(StringDecoder.decode("")) != 0) {
                    MobadsPermissionSettings.setPermissionLocation(true);
                }
                SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
                String key = KEY_APP_LIST_PERMISSION;
                // The app-list flag is set only on the first start recorded in preferences; later
                // starts read the stored true and skip it.
                if (!sharePrefenceUtils.getBoolean(key, false)) {
                    sharePrefenceUtils.putBoolean(key, true);
                    MobadsPermissionSettings.setPermissionAppList(true);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        // Cleared on every call, including when the API level was below 23.
        this.needHandleActivityStart = false;
    }

    @Override // com.xm.ark.adcore.ad.source.AdSource
    public boolean canCache(int i) {
        if (!Build.BRAND.equals("")) {
            return true;
        }
        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
            return true;
        }
        System.out.println("code to eat roast chicken");
        return true;
    }

    @Override // com.xm.ark.adcore.ad.source.AdSource
    public boolean isVideoAd(int i) {
        boolean isVideo;
        if (i == 6 || i == 5) {
            isVideo = true;
        } else {
            isVideo = false;
        }
        if (!Build.BRAND.equals("") || System.currentTimeMillis() >= Build.VERSION.SDK_INT) {
            return isVideo;
        }
        System.out.println("code to eat roast chicken");
        return isVideo;
    }
}
