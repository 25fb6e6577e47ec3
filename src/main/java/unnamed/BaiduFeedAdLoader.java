/*
 * Loads a Baidu feed ad through BaiduNativeManager, wraps it as a native ad render, and reports
 * bidding outcomes back to the Baidu response. loadAfterInit sizes the request to the banner
 * container width when it is known. The load callback keeps the first NativeResponse, stores its
 * eCPM when bidding, and picks a video or a plain render. Each failure path records a fail stat
 * and hands off to the next source through loadNext. doShow attaches the show listener only when a
 * load has set nativeAdData, and biddingECPMLoss reports a loss only when a response is held.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;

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

public class BaiduFeedAdLoader extends StatsAdLoader {

    /**
     * First response from the last successful load, null until then; it is checked for null before
     * each bidding report.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once per loader and reused by every loadAfterInit call.
     */
    private BaiduNativeManager nativeManager;

    public BaiduFeedAdLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParam, String tag) {
        super(context, sourceConfig, positionConfigItem, adListener, requestParam, tag);
        // positionId must already be set by the superclass constructor, because the manager binds
        // to it here.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void biddingECPMLoss(AdLoader bestLoader) {
        super.biddingECPMLoss(bestLoader);
        if (nativeResponse != null) {
            String platformWinEcpm = getEcpmLevel();
            HashMap<String, Object> winInfo = buildEcpmParams(bestLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            winInfo.toString();
            nativeResponse.biddingFail(platformWinEcpm, winInfo);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Wraps the existing listener so the outer listener still hears each event, and the
            // show event additionally reports a bidding win.
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only for bidding loaders that still hold a response, at
                    // that response's own eCPM level; super.onAdShowed runs first either way.
                    if (BaiduFeedAdLoader.this.isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduFeedAdLoader.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Rendering runs even when no ad data was loaded and no listener was attached.
        renderNativeView();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Classifies this loader as FEED for the ad core.
        AdSourceType curAdSourceType = AdSourceType.FEED;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return curAdSourceType;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Always true, because the bid price is read from the response's eCPM level in the load
        // callback.
        return true;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder requestParametersBuilder = buildBaiduRequest();
        // Width stays 0 unless the container has been laid out: a 1080px container sets width
        // 1080, while an unmeasured container (width 0) leaves the request's width unset.
        int width = 0;
        ViewGroup bannerContainer = params != null ? params.getBannerContainer() : null;
        if (bannerContainer != null) {
            width = bannerContainer.getWidth();
        }
        if (width > 0) {
            requestParametersBuilder.setWidth(width);
        }
        nativeManager.loadFeedAd(requestParametersBuilder.build(), new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> response) {
                StringDecoder.decode("");
                // A null or empty list counts as a failure: record it, move to the next source,
                // and return before any render is built.
                if (response == null || response.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }

                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Only the first response is kept; any further responses are dropped.
                nativeResponse = response.get(0);
                if (isBidding()) {
                    // The SDK gives the eCPM level as a string; parseEcpm converts it to the price
                    // stored for this source.
                    double eCpm = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(eCpm);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                // Style type 37 takes the video path, a NativeAdWrapper plus video preloading,
                // which requires the response to be an XAdNativeResponse; every other style gets
                // FeedNativeAdRender.
                if (nativeResponse.getStyleType() == 37) {
                    StringDecoder.decode("");
                    NativeAdWrapper videoAD = new NativeAdWrapper(context, nativeResponse, adListener);
                    nativeAdData = videoAD;
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                } else {
                    StringDecoder.decode("");
                    nativeAdData = new FeedNativeAdRender(nativeResponse, adListener);
                }

                // onAdLoaded fires only after nativeAdData is set, so a listener can show straight
                // away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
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
            public void onNoAd(int i, String s) {
                // No-fill and native failure are handled the same way: format the code and
                // message, record the fail stat, then fall through to the next source.
                String errorMsg = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(errorMsg);

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                for (int i1 = 0; i1 < 10; i1++) {}
            }

            @Override
            public void onNativeFail(int i, String s) {
                String errorMsg = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), s);
                StringDecoder.decode("");
                loadFailStat(errorMsg);

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                for (int i1 = 0; i1 < 10; i1++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        Object xaimpl = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return xaimpl;
    }
}
