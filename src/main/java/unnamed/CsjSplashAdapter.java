/*
 * Loads, shows and reports splash ads through the open ad SDK for one configured ad position, as a
 * bidding-capable loader. onLoadStarted builds an AdSlot via buildSlot and requests a splash ad;
 * only a rendered ad is kept in splashAd and reported as loaded, while load or render failure
 * moves on with loadNext. doShow needs that rendered ad and a banner container, and when the
 * position uses the icon mode it wires a SplashClickEyeHelper and the shared SplashClickEyeManager
 * singleton so that, after the splash, a small click-eye view can stay in the container. Close
 * callbacks map SDK close types onto the IAdListener and clear the manager when click-eye never
 * became available.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdapter extends BiddingAdLoader {

    /**
     * Read once from the position config; it picks the slot-building path in buildSlot, the
     * click-eye setup in doShow and the cleanup after close.
     */
    private final boolean useIcon;
    /**
     * Null until onSplashRenderSuccess runs, so doShow does nothing, getAdInstance returns null
     * and getAdvertisersInformation throws before a render succeeds.
     */
    private CSJSplashAd splashAd;
    private SplashClickEyeHelper clickEyeHelper;
    private SplashClickEyeManager splashUtils;

    public CsjSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener,
                            AdWorkerParams params, String sceneAdId) {
        super(context, adSource, positionConfigItem, adListener, params, sceneAdId);
        useIcon = positionConfigItem.isUseIcon();
    }

    /**
     * With useIcon the slot is built here, otherwise buildAdSlot is used. The image size starts at
     * 1080x1920 and is replaced by the container size when it has been laid out, or by the app
     * screen size when the container still reports 0 on either side; with no container the
     * 1080x1920 value stays.
     */
    private AdSlot buildSlot() {
        AdSlot adSlot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup adContainer = params.getBannerContainer();
            if (adContainer != null) {
                int width = adContainer.getWidth();
                int height = adContainer.getHeight();
                // A container measured before layout reports 0x0, for example, and so falls to the
                // screen size below.
                if (width > 0 && height > 0) {
                    builder.setImageAcceptedSize(width, height);
                } else {
                    builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(),ScreenUtils.getAppScreenHeight());
                }
            }
            // 竞价请求设置，必要步骤
            if (!TextUtils.isEmpty(bidToken)) {
                builder.withBid(bidToken);
            }
            setPrimeAdConfig(builder);
            adSlot = builder.build();
        } else {
            adSlot = buildAdSlot();
        }
        return adSlot;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class<?> splashAdSuperClass = splashAd.getClass().getSuperclass();
        Field mField = splashAdSuperClass.getDeclaredField(StringDecoder.decode(""));
        // The field is non-public, so access checks are switched off before reading it.
        mField.setAccessible(true);
        Object fieldValue = mField.get(splashAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) infoMethod.invoke(fieldValue);
    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown unless a render has succeeded and a container is supplied.
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            splashAd.showSplashView(params.getBannerContainer());

            if (useIcon) {
                StringDecoder.decode("");
                CSJSplashAd ad = splashAd;
                View splashView = splashAd.getSplashView();
                if (ad != null && splashView != null) {
                    //设置SplashView的eye监听
                    clickEyeHelper = new SplashClickEyeHelper(activity, ad, params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
                    ad.setSplashClickEyeListener(clickEyeHelper);
                    splashUtils = SplashClickEyeManager.getInstance();
                    // The manager singleton records the ad, its view and the window's decor view
                    // so later click-eye steps can find them.
                    splashUtils.setSplashInfo(ad, splashView, activity.getWindow().getDecorView());
                }
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    protected void onLoadStarted() {
        // The slot is rebuilt on each load, so a bid token set after getBiddingId is picked up
        // here.
        AdSlot adSlot = buildSlot();
        TTAdNative ttAdNative = createTtAdNative();
        // The last argument is the SDK's load timeout, 5000 milliseconds.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Falls through to the next source before recording the failure, the code and
                // message joined by a decoded separator.
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                StringDecoder.decode("");

                // Stored before onAdLoaded so a show triggered by that callback finds the ad.
                splashAd = csjSplashAd;
                applyRequestIds(csjSplashAd.getMediaExtraInfo());
                
                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new SimpleDownloadListener());
                }

                // Show, click and close are registered only on a rendered ad, so they cannot fire
                // for a failed load.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        StringDecoder.decode("");
                        // The debug toast runs before the close type is mapped, so it reflects
                        // whether click-eye was ready when the splash ended.
                        showClickEyeToast(CsjSplashAdapter.this);
                        // Types 2 and 4 are reported as video finished; 1, 3 and any other value
                        // as closed.
                        switch (closeType) {
                            case 1:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            case 2:
                            case 4:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onVideoFinish();
                                }
                                break;
                            case 3:
                                StringDecoder.decode("");
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                            default:
                                if (adListener != null) {
                                    adListener.onAdClosed();
                                }
                                break;
                        }
                        // The support flag is set only in onSplashClickEyeReadyToShow; if it never
                        // fired, the icon-mode state in the manager is cleared here since no
                        // click-eye view will take it over.
                        boolean statu = SplashClickEyeManager.getInstance().isSupportSplashClickEye();
                        if (useIcon && !statu) {
                            SplashClickEyeManager.getInstance().clear();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                loadNext();
                loadFailStat(error.getCode() + StringDecoder.decode("") + error.getMsg());
                StringDecoder.decode("");
            }
        }, 5000);
    }

    /**
     * Only in debug builds, and only for icon mode after doShow has set splashUtils, a toast
     * appears when click-eye is not supported.
     */
    private static void showClickEyeToast(CsjSplashAdapter adLoader) {
        if(adLoader.useIcon && adLoader.splashUtils != null){
            boolean isClickEye = adLoader.splashUtils.isSupportSplashClickEye();
            String msg = StringDecoder.decode("") + isClickEye;
            if(AdCoreConfig.isDebug() && !isClickEye){
                Toast.makeText(adLoader.context, msg, Toast.LENGTH_SHORT).show();
            }
        }else if(!adLoader.useIcon){
            StringDecoder.decode("");
        }
    }

    /**
     * Receives the SDK's click-eye callbacks for one shown splash and moves the splash view into
     * the container as a small view once the SDK is ready.
     */
    public static class SplashClickEyeHelper implements CSJSplashAd.SplashClickEyeListener {

        private static final String cachedKey = StringDecoder.decode("");
        /**
         * Held softly so the helper does not keep the activity alive; showClickEye stops once it
         * has been collected.
         */
        private SoftReference<Activity> activityRef;
        private CSJSplashAd splashAd;
        private ViewGroup container;
        private View splashView;
        private boolean useClickEye = false;

        public SplashClickEyeHelper(Activity activity, CSJSplashAd ad, ViewGroup container, View splashView, boolean useClickEye) {
            activityRef = new SoftReference<Activity>(activity);
            this.splashAd = ad;
            this.container = container;
            this.splashView = splashView;
            this.useClickEye = useClickEye;
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            StringDecoder.decode("");
            SplashClickEyeManager.getInstance().setSupportSplashClickEye(true);
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            SplashClickEyeManager structUtils = SplashClickEyeManager.getInstance();
            structUtils.isSupportSplashClickEye();
            structUtils.clear();
        }

        // 动画结束后在容器中展示点睛视图
        private void showClickEye(final CSJSplashAd ad) {
            // Returns without animating if the activity was collected or the ad or container is
            // missing.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }

            // When the animation is disabled the click-eye view is never shown and the manager is
            // not cleared here.
            if (useClickEye) {
                SplashClickEyeManager.getInstance().startSplashClickEyeAnimation(splashView, container, new SplashClickEyeManager.AnimationCallback() {
                    @Override
                    public void animationStart(int successShow) {
                    }

                    @Override
                    public void animationEnd() {
                        // The click-eye view goes into the container only after the animation
                        // ends, and the manager is cleared once it is handed over.
                        ad.showSplashClickEyeView(container);
                        SplashClickEyeManager.getInstance().clear();
                    }
                });
            }
        }
    }

    @Override
    protected String getBiddingId() {
        AdSlot adSlot = buildSlot();
        TTAdManager adManager = TTAdSdk.getAdManager();
        return adManager.getBiddingToken(adSlot, true, 3);
    }

    @Override
    protected Object getAdInstance() {
        return splashAd;
    }
}
