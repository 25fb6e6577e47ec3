package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.LoaderSelector;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.launch.DeepLinkLauncher;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LaunchPageCheckerHolder;
import unnamed.NotificationUtils;
import unnamed.DownloadHelper;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@SuppressWarnings("all")
public class SceneSdkBaseWebInterface {
    private static final String TAG = StringDecoder.decode("");

    protected boolean isDestory = false;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;

    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    protected Context mContext;
    private String mUniqueFlag;

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();

    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem positionConfigItem) {
        return positionConfigItem.getAdPlatform() + StringDecoder.decode("") + positionConfigItem.getAdId() + StringDecoder.decode("") + System.currentTimeMillis();
    }

    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject paramObject) throws JSONException {
        String extraParamSource = paramObject.optString(StringDecoder.decode(""));
        AdCoreConfig.setExtraParam(extraParamSource);
    }

    @JavascriptInterface
    public void loadAdSdk(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        if (paramObject == null || mAdWorkers == null) {
            return;
        }
        final String adId = paramObject.optString(StringDecoder.decode(""));
        final String activityEntrance = paramObject.optString(StringDecoder.decode(""));
        final String activitySource = paramObject.optString(StringDecoder.decode(""));
        final JSONObject progress = new JSONObject();
        progress.put(StringDecoder.decode(""), adId);
        AdWorker adWorker = mAdWorkers.get(adId);
        mAdLoaded.put(adId, false);
        //广告不存在，创建(通过adId做缓存)
        if (adWorker == null) {
            SceneAdRequest request = new SceneAdRequest(adId);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, request, null);
            mAdWorkers.put(adId, adWorker);
        }
        adWorker.setAdListener(new IAdListener() {
            @Override
            public void onAdLoaded() {
                //广告加载成功
                mAdLoaded.put(adId, true);
                try {
                    progress.put(StringDecoder.decode(""), 1);
                    completionHandler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                //广告加载失败
                try {
                    progress.put(StringDecoder.decode(""), 2);
                    completionHandler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdClosed() {
                //广告关闭
                try {
                    progress.put(StringDecoder.decode(""), 6);
                    completionHandler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdShowFailed() {
                //广告展示失败
                try {
                    progress.put(StringDecoder.decode(""), 5);
                    completionHandler.complete(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdShowed() {
                //广告展示
                try {
                    progress.put(StringDecoder.decode(""), 4);
                    completionHandler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdClicked() {
                //广告点击
                try {
                    progress.put(StringDecoder.decode(""), 3);
                    completionHandler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onStimulateSuccess() {
                //激励视频，完成观看
                try {
                    progress.put(StringDecoder.decode(""), 8);
                    completionHandler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onVideoFinish() {
                //视频播放完成
                try {
                    progress.put(StringDecoder.decode(""), 7);
                    completionHandler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onRewardFinish() {
                //激励视频发放奖励
                try {
                    progress.put(StringDecoder.decode(""), 9);
                    completionHandler.setProgressData(progress.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + progress.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onSkippedVideo() {
                //激励视频，跳过
            }
        });

        adWorker.load();
    }

    @JavascriptInterface
    public void showAd(final JSONObject paramObject) throws JSONException {
        if (mAdWorkers == null) {
            return;
        }
        String adId = paramObject.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkers.get(adId);
        if (adWorker != null && mAdLoaded.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = (Activity) mContext;
                    }
                    adWorker.show(activity);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void loadNativeAdData(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        if (paramObject == null) {
            return;
        }
        final PositionConfigBean.PositionConfigItem positionConfigItem = JSON.parseObject(paramObject.toString(), PositionConfigBean.PositionConfigItem.class);
        if (positionConfigItem == null) {
            if (completionHandler != null) {
                completionHandler.complete(StringDecoder.decode(""));
            }
            return;
        }
        final AdSource adSource = AdSourceManager.getInstance().getSource(positionConfigItem.getAdPlatform());
        if (adSource == null) {
            if (completionHandler != null) {
                completionHandler.complete(StringDecoder.decode(""));
            }
            return;
        }
        final String configKey = createAdConfigKey(positionConfigItem);
        AdLoader mAdLoader = LoaderSelector.createLoader(getActivity(), adSource,
                positionConfigItem, new AdEventListener() {

                    @Override
                    public void onAdFailed(String s) {
                        if (completionHandler != null) {
                            completionHandler.complete(StringDecoder.decode("") + s + StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        AdLoader adLoader = mAdLoaderMap.get(configKey);
                        if (adLoader != null && (adLoader.getNativeADData() != null)) {
                            NativeAd nativeAd = adLoader.getNativeADData();
                            JSONObject jsonObject = nativeAd.toJSONData();
                            try {
                                jsonObject.put(StringDecoder.decode(""), configKey);
                            } catch (JSONException e) {
                            }
                            mNativeADDataMap.put(configKey, nativeAd);
                            if (completionHandler != null) {
                                completionHandler.complete(StringDecoder.decode("") + jsonObject.toString() + StringDecoder.decode(""));
                            }
                        }
                    }
                }, null,
                positionConfigItem.getAdId());
        mAdLoader.setSceneAdRequest(new SceneAdRequest(positionConfigItem.getAdId()));
        mAdLoaderMap.put(configKey, mAdLoader);
        mAdLoader.load();

    }

    @JavascriptInterface
    public void registerNativeAd(final JSONObject paramObject) {
        if (paramObject == null) {
            return;
        }
        final String token = paramObject.optString(StringDecoder.decode(""));
        final NativeAd nativeAd = mNativeADDataMap.get(token);
        if (nativeAd != null) {
            ThreadUtils.runInUIThread(() -> {
                if (getContainer() == null || mContext == null) {
                    return;
                }
                View view = mNativeAdRegViewMap.get(token);
                if (view == null) {
                    view = new View(mContext);
                    mNativeAdRegViewMap.put(token, view);

                    List<View> clickViews = new ArrayList<>();
                    clickViews.add(view);
                    nativeAd.registerView(getContainer().getNativeAdGroup(), view);
                    nativeAd.registerView(getContainer().getNativeAdGroup(), clickViews);
                }
            }, false);
        }
    }

    @JavascriptInterface
    public void nativeAdClick(final JSONObject paramObject) {
        if (paramObject == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                registerNativeAd(paramObject);
                String token = paramObject.optString(StringDecoder.decode(""));
                View view = mNativeAdRegViewMap.get(token);
                if (view != null) {
                    view.performClick();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void loadAdView(final JSONObject paramObject) throws JSONException {
        if (paramObject == null || mContext == null) {
            return;
        }
        final String adId = paramObject.optString(StringDecoder.decode(""));
        final String activityEntrance = paramObject.optString(StringDecoder.decode(""));
        final String activitySource = paramObject.optString(StringDecoder.decode(""));
        int width = PxUtils.dip2px((float) paramObject.optDouble(StringDecoder.decode("")));
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), adId);
        AdWorker adWorker = mAdWorkersForNative.get(adId);
        mAdLoadedForNative.put(adId, false);
        //广告不存在，创建(通过adId做缓存)
        if (adWorker == null) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            if (width > 0) {
                frameLayout.setLeft(0);
                frameLayout.setRight(width);
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(frameLayout);
            SceneAdRequest request = new SceneAdRequest(adId);
            request.setActivityEntrance(activityEntrance);
            request.setActivitySource(activitySource);
            adWorker = new AdWorker((Activity) mContext, request, params);
            mAdWorkersForNative.put(adId, adWorker);
        }
        adWorker.setAdListener(new SceneSdkBaseWebInterfaceOwner(this) {
            @Override
            public void onAdLoaded() {
                //广告加载成功
                if (isDestory) {
                    return;
                }
                mAdLoadedForNative.put(adId, true);
                try {
                    result.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                    //ignore
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }

                AdWorker adWorker = mAdWorkersForNative.get(adId);
                if (adWorker != null) {
                    AdWorkerParams workerParams = adWorker.getParams();
                    IBaseWebViewContainer container = getContainer();
                    if (container == null) {
                        return;
                    }
                    ViewGroup targetContainer = container.getBannerContainer();
                    if (targetContainer == null) {
                        return;
                    }
                    if (workerParams != null) {
                        ViewGroup bannerContainer = workerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            if (bannerContainer.getParent() == null) {
                                targetContainer.addView(bannerContainer, width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            bannerContainer.removeAllViews();
                            ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
                            layoutParams.width = (width > 0) ? width : ViewGroup.LayoutParams.MATCH_PARENT;
                            bannerContainer.setLayoutParams(layoutParams);
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = (Activity) mContext;
                            }
                            adWorker.show(activity);

                            bannerContainer.setVisibility(View.INVISIBLE);
                            bannerContainer.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();

                            bannerContainer.post(new WebViewSizeReporter(this, result, width, bannerContainer, adId, webView));
                        }
                    }
                }
            }

            @Override
            public void onAdFailed(String errMsg) {
                //广告加载失败
                if (isDestory) {
                    return;
                }
                try {
                    result.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdClosed() {
                //广告关闭
                try {
                    result.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdShowFailed() {
                //广告展示失败
                try {
                    result.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdShowed() {
                //广告展示
                try {
                    result.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }

            @Override
            public void onAdClicked() {
                //广告点击
                try {
                    result.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    String jsRet = StringDecoder.decode("") + result.toString() + StringDecoder.decode("");
                    webView.loadUrl(jsRet);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, jsRet);
                }
            }
        });
        adWorker.load();
    }

    /**
     * 显示广告视图
     */
    @JavascriptInterface
    public void showAdView(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        int x = PxUtils.dip2px(paramObject.optInt(StringDecoder.decode("")));
        int y = PxUtils.dip2px(paramObject.optInt(StringDecoder.decode("")));
        String adId = paramObject.optString(StringDecoder.decode(""));
        final AdWorker adWorker = mAdWorkersForNative.get(adId);
        if (adWorker != null && mAdLoadedForNative.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams workerParams = adWorker.getParams();
                    if (workerParams != null) {
                        ViewGroup bannerContainer = workerParams.getBannerContainer();
                        if (bannerContainer != null) {
                            bannerContainer.animate().setDuration(0).x(x).y(y).start();
                            bannerContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, false);
        }
    }

    /**
     * 隐藏广告视图
     */
    @JavascriptInterface
    public void hideAdView(final JSONObject paramObject) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String adId = paramObject.optString(StringDecoder.decode(""));
                AdWorker adWorker = mAdWorkersForNative.get(adId);
                if (adWorker != null) {
                    ViewGroup bannerContainer = adWorker.getParams().getBannerContainer();
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void refreshWebViewSize(final JSONObject paramObject) {
    }

    @JavascriptInterface
    public void isAppInstall(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String appMark = paramObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(appMark)) {
            return;
        }
        boolean isInstall = AppUtils.isAppInstall(mContext, appMark);
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(""), isInstall ? 1 : 0);
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void signRequestBody(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        JSONObject object = new JSONObject();
        String bodyString = paramObject.optString(StringDecoder.decode(""));
        String sign = "";
        if (!TextUtils.isEmpty(bodyString)) {
            sign = EncodeUtils.signRequestBody(bodyString);
        }
        object.put(StringDecoder.decode(""), sign);
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void encryptAes(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        if (completionHandler == null || paramObject == null || !paramObject.has(StringDecoder.decode(""))) {
            return;
        }
        String text = paramObject.optString(StringDecoder.decode(""));
        String value;
        if (!TextUtils.isEmpty(text)) {
            value = EncodeUtils.encryptPlain(text);
        } else {
            value = text;
        }
        completionHandler.complete(value);
    }

    @JavascriptInterface
    public void decryptAes(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        if (completionHandler == null || paramObject == null || !paramObject.has(StringDecoder.decode(""))) {
            return;
        }
        String text = paramObject.optString(StringDecoder.decode(""));
        String value;
        if (!TextUtils.isEmpty(text)) {
            value = EncodeUtils.decryptText(text);
        } else {
            value = text;
        }
        completionHandler.complete(value);
    }

    @JavascriptInterface
    public void launchApp(final JSONObject paramObject, final CompletionHandler completionHandler) {
        JSONObject object = new JSONObject();
        if (paramObject == null) {
            try {
                object.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(object.toString());
            return;
        }
        String appMark = paramObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(appMark)) {
            try {
                object.put(StringDecoder.decode(""), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            completionHandler.complete(object.toString());
            return;
        }
        boolean isLaunch = AppUtils.launchApp(mContext, appMark);
        try {
            object.put(StringDecoder.decode(""), isLaunch ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void getClipboardText(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(
                            StringDecoder.decode(""));
                    JSONObject object = new JSONObject();
                    object.put(StringDecoder.decode(""), clipboardManager.getText());
                    completionHandler.complete(object.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }


    @JavascriptInterface
    public void copyToClipboard(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String text = paramObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            //not need do something
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(
                        StringDecoder.decode(""));
                clipboardManager.setText(text);
            }
        }, false);
    }

    @JavascriptInterface
    public void getNetType(final JSONObject paramObject, final CompletionHandler completionHandler) {
        JSONObject object = new JSONObject();
        try {
            String networkType = Machine.buildNetworkState(mContext);
            object.put(StringDecoder.decode(""), networkType);
        } catch (Exception ignore) {
        }
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void launchAppSetting(final JSONObject paramObject) {
        Activity activity = getActivity();
        if (activity != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    @JavascriptInterface
    public void sendMessage(final JSONObject paramObject) throws Exception {
        if (paramObject == null) {
            return;
        }
        String msgId = paramObject.optString(StringDecoder.decode(""));
        String msgType = paramObject.optString(StringDecoder.decode(""));
        AdCoreConfig.postStatEvent(msgId, msgType);
    }

    @JavascriptInterface
    public void appAction(final JSONObject paramObject) {
    }

    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(final JSONObject paramObject) {
        if (getActivity() != null) {
            AdCoreConfig.backPrivacyAgreementAuthorize(getActivity());
        }
    }

    @JavascriptInterface
    public void close(final JSONObject paramObject) throws JSONException {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    @JavascriptInterface
    public void checkMethod(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        String methodName = paramObject.optString(StringDecoder.decode(""));
        WebView webView = getWebView();
        int exists = webView instanceof DWebView && ((DWebView) webView).checkMethod(methodName) ? 1 : 0;
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), exists);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void requestPermission(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String permission = paramObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        final JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(""), permission);
        if (!PermissionUtils.isGranted(permission)) {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            try {
                                result.put(StringDecoder.decode(""), 1);
                                completionHandler.complete(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDenied() {
                            try {
                                result.put(StringDecoder.decode(""), -1);
                                result.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                completionHandler.complete(result.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }).request();
        } else {
            result.put(StringDecoder.decode(""), 1);
            completionHandler.complete(result.toString());
        }
    }

    @JavascriptInterface
    public void checkPermission(final JSONObject paramObject, final CompletionHandler completionHandler)
            throws JSONException {
        if (paramObject == null) {
            return;
        }
        String permission = paramObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }
        boolean isGranted = PermissionUtils.isGranted(permission);
        JSONObject object = new JSONObject();
        object.put(StringDecoder.decode(""), permission);
        object.put(StringDecoder.decode(""), isGranted ? 1 : 0);
        completionHandler.complete(object.toString());

    }

    @JavascriptInterface
    public void downloadFile(final String downloadUrl, final String fileName) {
        if (mContext == null) {
            return;
        }
        if (fileName == null || TextUtils.isEmpty(fileName.trim())) {
            return;
        }
        if (ContextCompat.checkSelfPermission(mContext,
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(downloadUrl, fileName);
        } else {
            PermissionUtils.permission(StringDecoder.decode(""))
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        @Override
                        public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                            shouldRequest.again(true);
                        }
                    })
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> permissionsGranted) {
                            startDownloadFile(downloadUrl, fileName);
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

                        }
                    })
                    .theme(new PermissionUtils.ThemeCallback() {
                        @Override
                        public void onActivityCreate(@NonNull Activity activity) {
                            ScreenUtils.setFullScreen(activity);
                        }
                    })
                    .request();

        }
    }

    private void startDownloadFile(String url, String name) {
        DownloadHelper.getInstance(mContext).download(name, url, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), 1).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), 1).show();
                }
            });
        }
    }


    @JavascriptInterface
    public void enablePullToRefresh(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final boolean canRefresh = paramObject.optBoolean(StringDecoder.decode(""), false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(canRefresh);
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void pullToRefresh(final JSONObject paramObject) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }


    @JavascriptInterface
    public void onRefreshComplete(final JSONObject paramObject) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void reload(final JSONObject paramObject) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable);
    }

    @JavascriptInterface
    public void showLoadingDialog(JSONObject object) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void hideLoadingDialog(JSONObject object) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void openLogoutPage(JSONObject object) {
        if (getActivity() != null) {
            AdCoreConfig.reportActivityStart(getActivity());
        }
    }

    @JavascriptInterface
    public void launchH5(JSONObject object) {
        String title = object.optString(StringDecoder.decode(""));
        String url = object.optString(StringDecoder.decode(""));
        if (getActivity() != null) {
            DeepLinkLauncher.dispatchLaunch(getActivity(), StringDecoder.decode("") + title + StringDecoder.decode("") + url + StringDecoder.decode(""));

        }
    }

    @JavascriptInterface
    public void openWheelPage(JSONObject object, CompletionHandler completionHandler) throws JSONException {
        if (AdCoreConfig.isDebug()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject object) throws JSONException {
        AdCoreConfig.startLaunch(mContext, object.toString());
    }

    @JavascriptInterface
    public void hideLoadingPage(JSONObject object) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void showLoadingPage(JSONObject object) throws JSONException {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void enableOnBackpressed(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String AllowBackPressed = StringDecoder.decode("");
        final boolean canBack = paramObject.optBoolean(AllowBackPressed, false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(canBack);
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String UploadAdSdkStatistic = StringDecoder.decode("");
        paramObject.optBoolean(UploadAdSdkStatistic, false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String OnResumeOnPause = StringDecoder.decode("");
        final boolean HasOnResumeOnPause = paramObject.optBoolean(OnResumeOnPause, false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(HasOnResumeOnPause);
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);

    }

    @JavascriptInterface
    public void enableReloadWhenLogin(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String ReloadWhenLogin = StringDecoder.decode("");
        final boolean HasReloadWhenLogin = paramObject.optBoolean(ReloadWhenLogin, false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(HasReloadWhenLogin);
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);

    }


    @JavascriptInterface
    public void getCurrentStep(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        if (AdCoreConfig.getSceneParams() != null && AdCoreConfig.getSceneParams().getCurrentStepHandle() != null) {
            String get = AdCoreConfig.getSceneParams().getCurrentStepHandle().get();
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), get);
            completionHandler.complete(object.toString());
        }
    }

    @JavascriptInterface
    public void getNetworkState(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        completionHandler.complete(Machine.buildNetworkState(mContext));
    }

    @JavascriptInterface
    public void login(final JSONObject paramObject, final CompletionHandler completionHandler) {
        if (paramObject == null) {
            return;
        }
        AdCoreConfig.gotoLogin();
    }

    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {
        return AdCoreConfig.buildRequestHeaders().toString();
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        return "";
    }

    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        return NetSeverUtils.getPheadJson(mContext).toString();
    }

    @JavascriptInterface
    public void bind(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        int resultCode = -1;
        WxLoginResult wxLoginResult = new WxLoginResult();
        if (mContext == null || paramObject == null) {
            wxLoginResult.setResultCode(resultCode);
            wxLoginResult.setErrMsg(StringDecoder.decode(""));
            String jsStr = JSON.toJSONString(wxLoginResult);
            completionHandler.complete(jsStr);
            return;
        }
        String platform = paramObject.optString(StringDecoder.decode(""));
        if (platform.equals(StringDecoder.decode(""))) {
            boolean installWx = AppUtils.isAppInstall(mContext, StringDecoder.decode(""));
            if (!installWx) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    object.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsRet = object.toString();
                completionHandler.complete(jsRet);
            } else {
                ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(
                        mContext,
                        2,
                        new IWxCallback() {
                            @Override
                            public void loginCallback(WxUserLoginResult loginResult) {

                            }

                            @Override
                            public void onWxLoginAuthorizeResult(WxLoginResult loginResult) {
                                JSONObject object = new JSONObject();
                                if (!loginResult.isSuccess()) {
                                    try {
                                        object.put(StringDecoder.decode(""), 0);
                                        object.put(StringDecoder.decode(""), loginResult.getErrMsg());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    try {
                                        object.put(StringDecoder.decode(""), 1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                String jsRet = object.toString();
                                completionHandler.complete(jsRet);
                            }
                        });
            }
        } else if (platform.equals(StringDecoder.decode(""))) {
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject object = new JSONObject();
                try {
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    object.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String jsRet = object.toString();
                completionHandler.complete(jsRet);
            } else {
                ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(
                        getActivity(),
                        true,
                        new IAliCallback() {
                            @Override
                            public void onLoginSuccessful(AliLoginResult loginResult) {
                                JSONObject object = new JSONObject();
                                try {
                                    object.put(StringDecoder.decode(""), 1);
                                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                String jsRet = object.toString();
                                completionHandler.complete(jsRet);
                            }

                            @Override
                            public void onLoginFailure(String errMsg) {

                            }
                        });
            }
        }
    }

    @JavascriptInterface
    public void callWxAuthorize(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        WxBindResult bindResult = new WxBindResult();
        bindResult.setSuccess(false);
        bindResult.setCode(-1);
        bindResult.setMsg(StringDecoder.decode(""));
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(bindResult));
        }
    }

    @JavascriptInterface
    public void tryBindWxSilent(final JSONObject paramObject, final CompletionHandler completionHandler) throws Exception {
        WxBindResult bindResult = new WxBindResult();
        bindResult.setSuccess(false);
        bindResult.setCode(-1);
        bindResult.setMsg(StringDecoder.decode(""));
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(bindResult));
        }
    }

    @JavascriptInterface
    public void pay(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        if (mContext != null && paramObject != null) {
            String payType = paramObject.optString(StringDecoder.decode(""));
            if (payType.equals(StringDecoder.decode(""))) {
                ThreadUtils.runInUIThread(new WeChatPayTask(this, paramObject, completionHandler), false);
            }
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), 0);
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void updateTipStatus(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(paramObject.optInt(StringDecoder.decode("")));
                }
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void isDownloadFinish(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        if (paramObject == null) {
            return;
        }
    }

    @JavascriptInterface
    public void isNotificationEnabled(final JSONObject paramObject, final CompletionHandler completionHandler) throws JSONException {
        JSONObject object = new JSONObject();
        boolean isEnable = NotificationUtils.isNotificationEnabled(mContext);
        object.put(StringDecoder.decode(""), isEnable ? 1 : 0);
        completionHandler.complete(object.toString());
    }

    @JavascriptInterface
    public void setActionButtons(final JSONObject paramObject) throws JSONException {
        ThreadUtils.runInUIThread(new SetActionButtonsRunnable(this, paramObject), false);
    }

    @JavascriptInterface
    public void showRewardView(final JSONObject paramObject) throws Exception {
        AdModuleExcitationBean excitationBean = null;
        if (paramObject != null) {
            excitationBean = JSON.parseObject(paramObject.toString(), AdModuleExcitationBean.class);
        }

        ThreadUtils.runInUIThread(new RewardViewShower(this, excitationBean));
    }


    @JavascriptInterface
    public void openNotification(final JSONObject paramObject) throws JSONException {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (StringDecoder.decode("").equals(Build.MODEL)) {
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(""), mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // android 8.0引导
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.putExtra(StringDecoder.decode(""), mContext.getPackageName());
            localIntent.putExtra(StringDecoder.decode(""), mContext.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.putExtra(StringDecoder.decode(""), mContext.getPackageName());
            localIntent.putExtra(StringDecoder.decode(""), mContext.getApplicationInfo().uid);
        } else {
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(""), mContext.getPackageName(), null));
        }
        mContext.startActivity(localIntent);
    }

    @JavascriptInterface
    public void openOfferWall(JSONObject object) throws JSONException {

    }

    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject object) {
    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject object) {
        String key = object.optString(StringDecoder.decode(""));
        String value = object.optString(StringDecoder.decode(""));
        SharePrefenceUtils spu = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        spu.putString(StringDecoder.decode("") + key, value);
        return true;
    }

    @JavascriptInterface
    public String sGetItem(JSONObject object) {
        String key = object.optString(StringDecoder.decode(""));
        String defaultValue = object.optString(StringDecoder.decode(""), "");
        SharePrefenceUtils spu = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String result = spu.getString(StringDecoder.decode("") + key);
        if (!TextUtils.isEmpty(result)) {
            defaultValue = result;
        }
        return defaultValue;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject object) {
        SharePrefenceUtils spu = new SharePrefenceUtils(mContext, StringDecoder.decode(""));
        String key = object.optString(StringDecoder.decode(""));
        spu.remove(StringDecoder.decode("") + key);
    }


    @JavascriptInterface
    public void showVideoAdTip(JSONObject object) throws Exception {
        if (object == null) return;
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject object) throws Exception {

    }



    @JavascriptInterface
    public void downloadFile(JSONObject object) {
        if(object == null) return;
    }

    @JavascriptInterface
    public void uploadActivityShow(JSONObject object) {
        if (mContext == null) {
            return;
        }
        String first = object.optString(StringDecoder.decode(""));
        String second = object.optString(StringDecoder.decode(""));
        StatisticsManager.getInstance(mContext).uploadActivityShow(first, second);
    }

    @JavascriptInterface
    public void launchMini(JSONObject object) throws JSONException {

    }

    @JavascriptInterface
    public void filterApp(JSONObject object) {

    }

    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject paramObject) throws JSONException {
        String sceneSdkStatus = paramObject.optString(StringDecoder.decode(""));
        String NowStep = StringDecoder.decode("");
        if (TextUtils.equals(sceneSdkStatus, NowStep)) {
            if (LaunchPageCheckerHolder.checkLaunchPage(new SaveDataRunnable(this, paramObject))) {
                return;
            }
        }

        AdCoreConfig.startLaunch(mContext, paramObject.toString());
    }

    @JavascriptInterface
    public void sureLogoutAccount(JSONObject paramObject) throws Exception {
        LogoutHintActivity.resetLogoutState();
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        // 回调BeforeLogoutHint
        try {
            if (AdCoreConfig.getSceneParams().getBeforeLogoutHint() != null) {
                ((IBeforeLogoutHint) (AdCoreConfig.getSceneParams().getBeforeLogoutHint().newInstance())).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        // 保存注销状态
        ActivateOperationManager.getInstance().updateCancelState(true, true, System.currentTimeMillis());
    }

    @JavascriptInterface
    public void toast(final JSONObject paramObject) throws JSONException {
        if (paramObject == null) {
            return;
        }
        final String message = paramObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                ToastUtils.makeText(mContext, message, 0).show();
            }
        };
        ThreadUtils.runInUIThread(runnable, false);
    }

    @JavascriptInterface
    public void showExitRewardView(JSONObject paramObject) throws Exception {
        AdModuleExcitationBean excitationBean = null;
        if (paramObject != null) {
            excitationBean = JSON.parseObject(paramObject.toString(), AdModuleExcitationBean.class);
        }

        ThreadUtils.runInUIThread(new ExitRewardRunnable(this, excitationBean));
    }

    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject paramObject) throws JSONException {
        SceneAdPath sceneAdPath = new SceneAdPath();

        if (paramObject != null) {
            JSONObject adPath = paramObject.optJSONObject(StringDecoder.decode(""));
            if (adPath != null) {
                String entrance = adPath.optString(StringDecoder.decode(""));
                String source = adPath.optString(StringDecoder.decode(""));
                sceneAdPath.setActivityEntrance(entrance);
                sceneAdPath.setActivitySource(source);
            }
        }
        String params = paramObject != null ? paramObject.toString() : "";
        ISupportService service = ModuleService.getService(ISupportService.class);
        service.showGeneralWinningDialog(params, sceneAdPath);
    }

    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;
        if (mAdWorkers != null) {
            for (AdWorker adWorker : mAdWorkers.values()) {
                if (adWorker != null) {
                    adWorker.destroy();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }
        if (mAdWorkersForNative != null) {
            for (AdWorker adWorker : mAdWorkersForNative.values()) {
                adWorker.destroy();
            }
            mAdWorkersForNative.clear();
        }
        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }
        if (mAdLoaderMap != null) {
            for (AdLoader adLoader : mAdLoaderMap.values()) {
                if (adLoader != null) {
                    adLoader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    protected Activity getActivity() {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    protected IBaseWebViewContainer getContainer() {
        if (containerReference != null) {
            return containerReference.get();
        }
        return null;
    }

    protected WebView getWebView() {
        if (webViewReference != null) {
            return webViewReference.get();
        }
        return null;
    }

    public String getUniqueFlag() {
        return mUniqueFlag;
    }
}
