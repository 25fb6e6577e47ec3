/*
 * Loads a Baidu feed ad through BaiduNativeManager for this loader's position and fits it into the
 * ad-core loader lifecycle. loadAfterInit sends the request. Its listener either records a failure
 * and calls loadNext, or keeps the first response, stores its price in bidding mode, wraps it as
 * nativeAdData and calls adListener.onAdLoaded. Later, doShow wraps the listener so that a shown
 * ad reports a bidding win to Baidu, and then renders it. biddingECPMLoss reports a loss instead.
 * nativeResponse is shared by the load, show, bidding and getAdObject paths, and those paths only
 * use it after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * 百度信息流
 */
public class BaiduNativeAdLoader extends StatsAdLoader {

    /**
     * Created once in the constructor and reused by each loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;
    /**
     * The response kept from the last successful load. It stays null until onNativeLoad gets a
     * non-empty list, and doShow and biddingECPMLoss check for null before using it.
     */
    private NativeResponse nativeResponse;

    public BaiduNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                               IAdListener adListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, str);
        // positionId is read from the superclass after super() returns, so the manager is bound to
        // the position the superclass set up.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAfterInit() {
        // Request parameters come from buildBaiduRequest and are rebuilt on every load.
        RequestParameters build = buildBaiduRequest()
                .build();
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeFail(int reason, String str) {
                // The formatted message joins the described reason code with the SDK's own text.
                // It is recorded with loadFailStat before loadNext runs, in the same order as
                // onNoAd and the empty-list case.
                String msg = ErrorFormatter.format("AA==", ErrorFormatter.describe(reason), str);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int reason, String str) {
                // A no-fill result goes down the same path as a failure.
                String msg = ErrorFormatter.format("AA==", ErrorFormatter.describe(reason), str);
                StringDecoder.decode("");
                loadFailStat(msg);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");

                // A null or empty list is treated as a failure, so loadNext still runs and
                // nativeAdData is left unset.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    for (int i = 0; i < 10; i++) {

                    }
                    return;
                }
                // Only the first response is kept, and any further entries are ignored.
                nativeResponse = list.get(0);
                // In bidding mode, Baidu's ECPM level string is parsed and stored as this source's
                // price before onAdLoaded fires, so any comparison made after loading sees it.
                if (isBiddingMode()) {
                    double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Style type 37 gets NativeAdWrapper and a video preload, and the cast expects the
                // response to be an XAdNativeResponse. Every other style gets FeedNativeAdRender.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    nativeAdData = new NativeAdWrapper(context, nativeResponse, adListener);
                    // 预缓存视频素材
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new FeedNativeAdRender(nativeResponse, adListener);
                }
                // adListener may be null. onAdLoaded fires only after nativeAdData has been
                // assigned.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the Baidu response by reflection, with the field name produced by
        // StringDecoder, and returns its value as the ad object.
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return o;
    }

    @Override
    protected void doShow(Activity activity) {
        // When nothing has loaded, the listener wrap is skipped, but adStyle is still set and
        // renderNativeView still runs.
        if (nativeAdData != null) {
            // AdListenerWrapper passes callbacks on to adListener. Only onAdShowed is extended
            // here, to also report the win.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (BaiduNativeAdLoader.this.isBiddingMode() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // The win is reported when the ad is shown, not when it loads, with
                        // Baidu's own ECPM level as the price.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        adStyle = 2;
        renderNativeView();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Marks this loader as a feed ad source.
        AdSourceType feed = AdSourceType.FEED;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return feed;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        // The superclass handling runs first. Baidu is only told about the loss if an ad was
        // loaded, with this loader's ECPM level as the reason and parameters built from the given
        // loader.
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String reason = getEcpmLevel();
            HashMap<String, Object> info = buildEcpmParams(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.toString();
            nativeResponse.biddingFail(reason, info);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    /**
     * Returns true unconditionally, so this source always declares ECPM calculation support.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

}
