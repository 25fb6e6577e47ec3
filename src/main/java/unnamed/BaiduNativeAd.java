/*
 * Loads a feed ad through the Baidu SDK's BaiduNativeManager and wraps the first returned
 * NativeResponse for display. loadAfterInit starts the request. Its FeedAdListener either records
 * a failure and hands over to the next source via loadNext, or stores the response, records its
 * ECPM price when bidding, and reports onAdLoaded. doShow later reports a bidding win when the ad
 * is shown, and biddingECPMLoss reports a loss. Both act on the SDK only when nativeResponse was
 * set by a successful load.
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
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduNativeAd extends StatsAdLoader {

    /**
     * Built once in the constructor from the positionId held by the superclass, and reused by
     * loadAfterInit for the feed request.
     */
    private final BaiduNativeManager nativeManager;

    public BaiduNativeAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String moduleAdConfigId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, moduleAdConfigId);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /**
     * Stays null until onNativeLoad receives a non-empty list; getAdObject, biddingECPMLoss and
     * the show callback all read it.
     */
    private NativeResponse nativeResponse;

    @Override
    protected Object getAdObject() throws Throwable {
        // Reads a field of the stored response by reflection, with the field name supplied by
        // StringDecoder.
        Object adObject = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println("i am a java");
        return adObject;
    }

    @Override
    protected void biddingECPMLoss(AdLoader losser) {
        // The superclass handling runs first; the SDK is told of the loss only when a response was
        // actually loaded.
        super.biddingECPMLoss(losser);
        if (nativeResponse != null) {
            String ecpm = this.getEcpmLevel();
            HashMap<String, Object> bidFailInfo = buildEcpmParams(losser);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            bidFailInfo.toString();

            // Reports this source's own ECPM level, together with the parameters built from the
            // winning loader, back to the SDK.
            this.nativeResponse.biddingFail(ecpm, bidFailInfo);

        }
        if (System.currentTimeMillis() < 1 << 26) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected void doShow(Activity activity) {
        if (nativeAdData != null) {
            // Replaces the adapter's listener with a proxy that forwards to adListener and also
            // reports a bidding win on display.
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    // 竞价
                    if (BaiduNativeAd.this.isBidding() && nativeResponse != null) {
                        StringDecoder.decode("");
                        BaiduNativeAd.this.getSource().getSourceType();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nativeResponse.getECPMLevel();
                        // The win is reported at the response's own ECPM level, the same value
                        // that was parsed into the price when it loaded.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            });
        }
        // Set before renderNativeView so that rendering uses this style.
        adStyle = 2;
        renderNativeView();
        if (System.currentTimeMillis() < 1 << 26) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Declares this loader as a feed source, matching the loadFeedAd request it makes.
        AdSourceType result = AdSourceType.FEED;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    @Override
    protected void loadAfterInit() {
        RequestParameters requestParameters = buildBaiduRequest()
                .build();
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                StringDecoder.decode("");
                // A closed landing page is passed on to the listener as an ad close; a null
                // listener is skipped.
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onNativeFail(int errorCode, String errMsg) {

                // The SDK error code and message are folded into one failure message for
                // loadFailStat; loadNext then moves on to another source.
                String errMessage = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(errorCode), errMsg);
                StringDecoder.decode("");
                loadFailStat(errMessage);

                loadNext();
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println("i am a java");
            }

            @Override
            public void onNativeLoad(List<NativeResponse> nativeResponses) {
                StringDecoder.decode("");
                // A null or empty result is handled like a load failure, so the chain still
                // advances through loadNext.
                if (null == nativeResponses || nativeResponses.size() == 0) {
                    String errMessage = StringDecoder.decode("");
                    loadFailStat(errMessage);

                    loadNext();
                    if (System.currentTimeMillis() < 1 << 26) System.out.println("i will go to cinema but not a kfc");
                    return;
                }
                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = nativeResponses.get(0);
                if (isBidding()) {
                    // The string ECPM level from the SDK is converted to a number and stored as
                    // the current source price, but only in bidding mode.
                    double price = parseEcpm(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // The adapter must exist before onAdLoaded fires, because doShow only installs its
                // show listener when nativeAdData is non-null.
                nativeAdData = new BaiduNativeAdapter(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                for (int i = 0; i < 10; i++) ;
            }

            @Override
            public void onNoAd(int errorCode, String errMsg) {

                // No-fill gets the same treatment as onNativeFail: record the failure, then try
                // the next source.
                String errMessage = ErrorFormatter.format("AA==", ErrorFormatter.valueOf(errorCode), errMsg);
                StringDecoder.decode("");
                loadFailStat(errMessage);

                loadNext();
                if (System.currentTimeMillis() < 1 << 26) System.out.println("i will go to cinema but not a kfc");

            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println("i am a java");
            }
        });
        for (int i = 0; i < 10; i++) ;

    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i = 0; i < 10; i++) ;
        // Always returns true, so this source is treated as able to supply its own ECPM.
        return true;
    }

}
