/*
 * Adapts the TTAdSdk library to the AdSource contract. init resolves an app id from SceneAdParams,
 * builds a TTAdConfig and starts the SDK, and the success callback marks the source ready through
 * initSucceed. While the inherited needHandleActivityStart flag is true, the first activity start
 * requests whichever of four runtime permissions are missing. personalEnable sends the SDK a JSON
 * array built by configData, and isVideoAd and canCache sort integer ad types.
 * DeviceInfoController gives the SDK the IMEI and OAID and returns false from isCanUsePhoneState
 * and alist.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        // This key looks up this source's app ids in SceneAdParams and is only used as the
        // fallback below.
        String adSourceTypeCsj = StringDecoder.decode("");

        String csjAdAppId = params.getCsjAppId();

        // An explicit app id takes precedence; otherwise the first id listed for this source is
        // used, so a list [a, b] yields a.
        if (TextUtils.isEmpty(csjAdAppId)) {
            List<String> appIdList = params.getKeysByAdSource(adSourceTypeCsj);
            if (appIdList != null && appIdList.size() > 0) {
                csjAdAppId = appIdList.get(0);
            }
        }
        // With no id from either place the SDK is not initialised at all, and initSucceed is never
        // reached.
        if (TextUtils.isEmpty(csjAdAppId)) {
            StringDecoder.decode("");
            return;
        }


        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(csjAdAppId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(params.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)
                .debug(params.isDebug())

                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true);
        // Device identifiers the SDK asks for come from DeviceInfoController; its second
        // constructor argument is ignored.
        builder.customController(new DeviceInfoController(context, null));

        // Initialisation completes through the callback, so the source counts as ready only once
        // success runs; fail does not call initSucceed.
        TTAdSdk.init(context, builder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                CSJSource.this.initSucceed();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void fail(int i, String s) {
                String.format(Locale.CHINA, StringDecoder.decode(""), i, s);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        // The check runs at most once per flag setting, because the flag is cleared below after
        // the first pass.
        if (!needHandleActivityStart) {
            return;
        }
        // Runtime permission APIs exist only from API 23, so on older devices nothing is
        // requested, yet the flag is still cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission(activity);
        }

        needHandleActivityStart = false;

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // Each of the four permissions that is not yet granted is collected, and all of them are
        // requested in one batch.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // 请求尚未授予的权限
        if (lackedPermission.size() > 0) {
            // An empty list skips the request entirely. Otherwise 1025 is the request code the
            // activity receives in onRequestPermissionsResult.
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1025);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        // The update config carries only the data field, which encodes the personalisation choice
        // built by configData.
        String data = configData(enable);
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(data)
                .build());

        getSourceType();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }


    @Override
    public boolean isVideoAd(int adType) {
        // Only types 2 and 5 count as video; every other value, including 0 or negatives, returns
        // false.
        boolean videoAd = adType == 2 || adType == 5;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return videoAd;
    }

    @Override
    public boolean canCache(int adType) {
        // Only these five types may be cached; for example, 2 is both video and cacheable, while 5
        // is video but not cacheable.
        boolean cacheable = adType == 2 || adType == 4
                || adType == 6 || adType == 8
                || adType == 12;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return cacheable;
    }

    /**
     * Answers the SDK's device-information queries, holding only an application context taken at
     * construction.
     */
    private static final class DeviceInfoController extends com.bytedance.sdk.openadsdk.TTCustomController {

        private Context appContext;

        DeviceInfoController(Context context, Object o) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            // The IMEI is read through Machine on every call; nothing is cached here.
            String imei = Machine.getIMEI(appContext);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return imei;
        }

        @Override
        public boolean alist() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        @Override
        public String getDevOaid() {
            // The OAID is taken from AdCoreConfig's mdid info at call time, so it reflects
            // whatever value that holds when the SDK asks.
            String oaid = AdCoreConfig.getMdidInfo().getOaid();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return oaid;
        }
    }

    /**
     * Returns a one-element JSON array holding one object with two pairs, where the second value
     * depends on auth. If a put throws, the object is never added and the result is "[]".
     */
    private String configData(boolean auth) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(auth ? "" : ""));
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = jsonArray.toString();
        for (int i = 0; i < 10; i++) {
        }
        return data;
    }
}
