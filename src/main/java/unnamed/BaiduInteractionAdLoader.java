/*
 * Requests one native feed ad from the Baidu SDK and presents it as an interaction ad.
 * loadAfterInit sends the request, and the feed callbacks decide the outcome. A non-empty result
 * stores the first NativeResponse, records its ECPM when bidding, wraps it in a BaiduNativeAdapter
 * and notifies the listener. Empty results and errors record a failure stat and pass control on
 * through loadNext. The stored response is shared state read later: doShow reports a bidding win
 * when the ad is shown, and biddingECPMLoss reports a loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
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
 * @Description 百度交互广告
 */
public class BaiduInteractionAdLoader extends StatsAdLoader {

    /**
     * Built once per loader for this position and reused for the request in loadAfterInit.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, so the bidding callbacks check it
     * before use.
     */
    private NativeResponse nativeResponse;

    public BaiduInteractionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
        // positionId is read after super(...) returns, so its value comes from the superclass
        // setup.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextAd) {
        // The superclass handling runs first; the SDK is told of the loss only when an ad was
        // actually loaded.
        super.biddingECPMLoss(nextAd);
        if (nativeResponse != null) {
            final String ecpmLevel = getEcpmLevel();
            HashMap<String, Object> params = buildEcpmParams(nextAd);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            params.toString();
            // The SDK receives this ad's own ECPM level along with parameters built from the
            // winning nextAd.
            nativeResponse.biddingFail(ecpmLevel, params);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports this loader as an interaction source regardless of the loaded creative.
        AdSourceType type = AdSourceType.INTERACTION;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // The returned ad object is a field of the loaded response, read reflectively, so any
        // reflection failure surfaces through the declared Throwable.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adObject;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters.Builder builder = buildBaiduRequest();

        RequestParameters reqParameters = builder.build();
        nativeManager.loadFeedAd(reqParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                StringDecoder.decode("");
                // A null or empty list counts as a load failure; the early return leaves
                // nativeResponse and nativeAdData untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(""));
                    loadNext();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }

                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);
                if (isBidding()) {
                    // The SDK's ECPM level string is converted by parseEcpm and stored as this
                    // source's price, only in bidding mode.
                    final double ecpmPrice = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }

                // nativeAdData must be assigned before onAdLoaded fires, because doShow reads it
                // once the caller decides to show.
                nativeAdData = new BaiduNativeAdapter(context, nativeResponse, adListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onNativeFail(int i, String msg) {
                // Error code and message are combined into one string for the failure stat; onNoAd
                // handles its case the same way.
                final String errorInfo = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), msg);
                StringDecoder.decode("");
                loadFailStat(errorInfo);
                // The failure is recorded before the next source is tried, keeping stats in
                // request order.
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onLpClosed() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onNoAd(int i, String msg) {
                final String errorInfo = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(i), msg);
                StringDecoder.decode("");
                loadFailStat(errorInfo);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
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
    protected void doShow(Activity activity) {
        // Without loaded data no listener proxy is installed, but rendering is still attempted
        // below.
        if (nativeAdData != null) {
            // The proxy forwards every event to the original adListener and only adds the win
            // report on display.
            nativeAdData.setAdListener(new com.xm.ark.adcore.ad.listener.AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if (isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // The win is reported with this ad's own ECPM level, and only in bidding
                        // mode with a loaded response.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Runs after the proxy is attached, so the show callback already goes through it.
        renderNativeInteraction(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
