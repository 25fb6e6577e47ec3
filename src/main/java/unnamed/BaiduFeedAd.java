/*
 * Adapts the Baidu native feed-ad SDK to the StatsAdLoader flow. loadAfterInit requests one feed
 * ad sized to the screen width. It keeps the first response, wraps it as nativeAdData and signals
 * the listener. doShow needs that load plus a banner container, then renders the ad and reports a
 * bidding win once it is shown. biddingECPMLoss reports a loss to the same response when another
 * loader wins. Each failure path calls loadFailStat and then loadNext, so the next source is
 * tried. nativeResponse is the shared state: the load callback writes it, and show, bidding and
 * getAdObject read it, so a load must come first.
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
import com.blankj.utilcode.util.ScreenUtils;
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

public class BaiduFeedAd extends StatsAdLoader {

    /**
     * Built once per loader in the constructor from the inherited positionId; each load goes
     * through this manager.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list, which is why every bidding call checks it
     * first.
     */
    private NativeResponse nativeResponse;

    public BaiduFeedAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String posIdSourceName) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, posIdSourceName);
        this.nativeManager = new BaiduNativeManager(context, positionId, true);
    }

    /**
     * Lets the superclass handle the loss first, then tells the SDK about it only if an ad was
     * actually loaded.
     */
    @Override
    protected void biddingECPMLoss(AdLoader winLoader) {
        super.biddingECPMLoss(winLoader);
        if (nativeResponse != null) {
            // The loss report carries this loader's own eCPM level, with parameters describing the
            // winning loader.
            String lossPrice = getEcpmLevel();
            HashMap<String, Object> map = buildEcpmParams(winLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            map.toString();
            this.nativeResponse.biddingFail(lossPrice, map);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always true, so the framework treats this source as able to supply an eCPM price.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Without params or a container there is nowhere to render, so the show is recorded as a
        // failure and the next source is tried.
        if (params == null || params.getBannerContainer() == null) {
            loadFailStat(StringDecoder.decode(""));
            loadNext();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // nativeAdData exists only after a successful load; renderNativeView is still called when
        // it is null.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerWrapper(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // A win is reported only for bidding loaders and only once the ad is actually
                    // shown, using the response's own eCPM level as the price.
                    if (BaiduFeedAd.this.isBidding()) {
                        if (nativeResponse != null) {
                            StringDecoder.decode("");
                            BaiduFeedAd.this.getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            nativeResponse.getECPMLevel();
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            });
        }
        renderNativeView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        AdSourceType type = AdSourceType.FEED;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    @Override
    protected boolean isVideo() {
        // Always returns true.
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The height is the width divided by 1.7777778 (16:9), truncated by the int cast; for
        // example 1080 gives 607.
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        RequestParameters build = buildBaiduRequest().setWidth(appScreenWidth).setHeight((int) (appScreenWidth / 1.7777778f)).build();
        nativeManager.loadFeedAd(build, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list is handled like a load failure.
                if (list != null && list.size() != 0) {
                    // Only the first response is used; any further responses are ignored.
                    nativeResponse = list.get(0);
                    if (isBidding()) {
                        // The bidding price is stored before onAdLoaded is signalled, so it is
                        // already set when the load is reported.
                        double ecpm = parseEcpm(nativeResponse.getECPMLevel());
                        setCurADSourceEcpmPrice(ecpm);
                    }
                    // The wrapper holds the same response, and the next line assumes the response
                    // is an XAdNativeResponse so it can preload video material.
                    nativeAdData = new NativeAdWrapper(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    for (int i = 0; i < 10; i++) {}
                } else {
                    String error = StringDecoder.decode("");
                    loadFailStat(error);
                    loadNext();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // Builds the failure message from the numeric code, converted to a string, and the
                // SDK message.
                String error = ErrorFormatter.format("AA==", ErrorFormatter.codeToString(code), msg);
                StringDecoder.decode("");
                loadFailStat(error);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onNoAd(int code, String msg) {
                String error = ErrorFormatter.format("AA==", ErrorFormatter.codeToString(code), msg);
                StringDecoder.decode("");
                loadFailStat(error);
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads one field of the loaded response by reflection; if the response is null or the
        // field is missing, the failure reaches the caller through throws Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {}
        return adObject;
    }
}
