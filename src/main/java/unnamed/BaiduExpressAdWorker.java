/*
 * Loads one Baidu express feed ad for this position and shows it by adding the ad's view to the
 * banner container. loadAfterInit sends the request through a BaiduNativeManager built once per
 * worker. The load callback keeps the first returned response, records its ECPM when bidding,
 * attaches an interaction listener and calls render. Render success reports the ad as loaded,
 * while an empty list or any load or render failure records a failure stat and hands over through
 * loadNext. doShow, biddingECPMLoss and getAdObject all work on the stored response, so they only
 * have an ad to act on after a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 描述：百度信息流加载器
 */
public class BaiduExpressAdWorker extends StatsAdLoader {

    /**
     * Created in the constructor from the inherited positionId and reused for every load this
     * worker makes.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Set only in onNativeLoad, to the first returned response; it stays null until a load returns
     * at least one ad.
     */
    private ExpressResponse expressResponse;

    public BaiduExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem adPosition, IAdListener listener, AdWorkerParams adWorkerParams, String tag) {
        super(ctx, adSource, adPosition, listener, adWorkerParams, tag);
        nativeManager = new BaiduNativeManager(ctx, positionId);
    }

    @Override
    protected void doShow(Activity activity) {
        // The view is shown only if a response exists and still reports itself available;
        // otherwise show failure is reported with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = expressResponse.getExpressAdView();
            if (params.getBannerContainer() != null && expressAdView != null) {
                // This local shadows the inherited params field, which is why the container below
                // is reached through this.params.
                ViewGroup.LayoutParams params = null;
                // Style type 41 gets three quarters of the screen width, multiplied before the
                // integer divide, e.g. a 1080 px screen gives 1080 * 3 / 4 = 810 px; other styles
                // fill the parent's width, and height always wraps content.
                if (expressResponse.getStyleType() == 41) {
                    params = new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth() * 3 / 4,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // The activity is bound to the response before its view is attached, so
                // interactions are tied to the activity being shown.
                expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(expressAdView, params);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(""));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 加载
     */
    @Override
    protected void loadAfterInit() {
        RequestParameters parameters = buildBaiduRequest().build();
        // Results arrive only through this listener; loadAfterInit itself returns without waiting
        // for them.
        nativeManager.loadExpressAd(parameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                StringDecoder.decode("");
                // 用于加载返回的广告请求回调
                if (list.size() == 0) {
                    //没有广告,返回
                    loadFailStat(StringDecoder.decode(""));
                    // An empty result counts as a load failure: the stat is recorded, the next
                    // loader is tried, and the return stops list.get(0) from running on an empty
                    // list.
                    loadNext();
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is kept; any further responses in the list are ignored.
                expressResponse = list.get(0);
                // In bidding mode the SDK's ECPM level string is turned into a number by parseEcpm
                // and stored as this source's price for comparison with other sources.
                if (isBidding()) {
                    double ecpm = parseEcpm(expressResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // The listener is attached before render is called, so the render success or
                // failure callbacks reach it.
                expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        // 用于广告的点击回调
                        StringDecoder.decode("");
                        // adListener may be null, so each callback checks it before forwarding.
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Exposure is reported to the caller as shown, and then reported to
                            // Baidu as a bidding win at the ad's own ECPM level.
                            adListener.onAdShowed();
                        }
                        if (expressResponse != null) {
                            StringDecoder.decode("");
                            BaiduExpressAdWorker.this.getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            expressResponse.getECPMLevel();
                            expressResponse.biddingSuccess(expressResponse.getECPMLevel());
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String s, int i) {
                        // A render failure is handled like a load failure: the SDK code and
                        // message are formatted, recorded with loadFailStat, and the next loader
                        // is tried.
                        String message = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), s);
                        StringDecoder.decode("");
                        loadFailStat(message);
                        loadNext();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;

                    }

                    @Override
                    public void onAdRenderSuccess(View view, float v, float v1) {
                        // 用于广告渲染成功的回调
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // Loaded is reported only once rendering succeeds, not when
                            // onNativeLoad returns, so onAdLoaded means a rendered view is ready
                            // for doShow.
                            adListener.onAdLoaded();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        return;

                    }

                    @Override
                    public void onAdUnionClick() {
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;

                    }
                });
                // 调用render方法，信息流准备展示。设置interactionListener来监听广告不同情况的回调。
                expressResponse.render();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;

            }

            @Override
            public void onNativeFail(int i, String s) {
                // No-ad and load-failure callbacks follow the same path: formatted message,
                // failure stat, then the next loader.
                String message = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(message);
                loadNext();
                for (int n = 0; n < 10; n++) {}
            }

            @Override
            public void onNoAd(int i, String s) {
                String message = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(message);
                loadNext();
                for (int n = 0; n < 10; n++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                // 用于视频广告下载成功回调
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                // 用于视频广告下载失败回调
                StringDecoder.decode("");
                for (int n = 0; n < 10; n++) {}
            }

            @Override
            public void onLpClosed() {
                // 用于点击弹出的第三方webview页面关闭之后的回调。
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader win) {
        // The base loss handling runs first; Baidu is told of the loss only if an ad was loaded,
        // with this ad's ECPM level and parameters built from the winning loader.
        super.biddingECPMLoss(win);
        if (expressResponse != null) {
            String ecpm = getEcpmLevel();
            HashMap<String, Object> param = buildEcpmParams(win);

            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            param.toString();

            expressResponse.biddingFail(ecpm, param);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // 反射获取广告对象
    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the stored response by reflection, with the field name supplied by
        // StringDecoder; any reflection failure propagates to the caller through throws Throwable.
        Object adObject = ReflectUtils.reflect(expressResponse).field(StringDecoder.decode("")).get();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adObject;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always reports that ECPM can be calculated for this source.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // This worker is always classed as a feed ad source.
        AdSourceType type = AdSourceType.FEED;
        for (int n = 0; n < 10; n++) {}
        return type;
    }
}
