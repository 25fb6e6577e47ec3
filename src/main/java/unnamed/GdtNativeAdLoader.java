/*
 * Loads one native ad from the GDT SDK through NativeUnifiedAD and wraps it as a GdtNativeAd for
 * the inherited loader flow. onLoadStarted picks a plain or a server-price request, depending on
 * whether s2sPriceId is set, and fires the request. Both listeners store the raw ad in
 * unifiedAdData, report its eCPM and notify adListener, or hand off to the next source on failure.
 * Later calls all depend on that stored ad: bidding win and loss notices, advertiser lookup
 * through reflection, resume and destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.ad.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.GdtNativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerProxy;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeAdLoader extends GdtBiddingLoader {

    /**
     * Raw SDK ad from the most recent successful load. It is null until onADLoaded runs, which is
     * why the bidding and lifecycle methods check it first.
     */
    private NativeUnifiedADData unifiedAdData;

    public GdtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // nativeAdData is only set after a successful load, so a show before that skips the
        // listener swap and goes straight to rendering.
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new AdListenerProxy(adListener, null) {
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                }
            });
        }
        renderNativeInteraction(activity);
    }

    @Override
    protected void onLoadStarted() {
        // An empty s2sPriceId selects the constructor without a price token. Otherwise the token
        // goes as the last argument. The two listeners behave the same.
        NativeUnifiedAD mNativeADManager = TextUtils.isEmpty(s2sPriceId) ? new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // An empty result counts as a miss: the waterfall moves on without reporting a
                // failure stat.
                if (list.isEmpty()) {
                    loadNext();
                    return;
                }
                // Only the first ad is used, matching the loadData(1) request below.
                unifiedAdData = list.get(0);
                reportEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                setRequestIdFromMap(unifiedAdData.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 passes a null option so the SDK default applies. 1 mutes both
                // autoplay and the detail page. Any other value, for example 2, unmutes both.
                if (mutedConfig == 0) {
                    videoOption = null;
                } else if (mutedConfig == 1) {
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setDetailPageMuted(true).build();
                } else {
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(false)
                            .setDetailPageMuted(false).build();
                }
                nativeAdData = new GdtNativeAd(unifiedAdData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // Set before onAdLoaded so listeners that check loadSucceed already see the load
                // as done.
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onNoAD(AdError error) {
                // Sends a bid request with an empty value, 0, and status 3 before moving on to the
                // next source.
                sendBidRequest("", 0, 3);

                loadNext();

                // Joins the SDK error code and message with a decoded separator into one failure
                // string.
                loadFailStat(error.getErrorCode() + com.quavafen.callshow.StringDecoder.decode("") + error.getErrorMsg());
            }

        }) : new NativeUnifiedAD(application, positionId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list.isEmpty()) {
                    loadNext();
                    return;
                }
                unifiedAdData = list.get(0);
                reportEcpmPrice(unifiedAdData.getECPM(), unifiedAdData.getECPMLevel());
                setRequestIdFromMap(unifiedAdData.getExtraInfo());
                VideoOption videoOption = null;
                if (mutedConfig == 0) {
                    videoOption = null;
                } else if (mutedConfig == 1) {
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(true)
                            .setDetailPageMuted(true).build();
                } else {
                    videoOption = new VideoOption.Builder()
                            .setAutoPlayMuted(false)
                            .setDetailPageMuted(false).build();
                }
                nativeAdData = new GdtNativeAd(unifiedAdData, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                loadSucceed = true;

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                sendBidRequest("", 0, 3);

                loadNext();

                loadFailStat(error.getErrorCode() + com.quavafen.callshow.StringDecoder.decode("") + error.getErrorMsg());

            }

        }, s2sPriceId);
        // Requests a single ad. The results arrive asynchronously in one of the listeners above.
        mNativeADManager.loadData(1);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // Walks three private fields by reflection: one on the ad object, one on that result, and
        // the last one declared on the product's superclass, read as a JSONObject. If
        // unifiedAdData is still null, or any hop yields null, getClass throws, which the declared
        // Throwable lets escape to the caller.
        Object helper = FieldHelp.getField(unifiedAdData, unifiedAdData.getClass(), com.quavafen.callshow.StringDecoder.decode(""));
        Object product = FieldHelp.getField(helper, helper.getClass(), com.quavafen.callshow.StringDecoder.decode(""));
        JSONObject adInfoBase = (JSONObject) FieldHelp.getField(product, product.getClass().getSuperclass(), com.quavafen.callshow.StringDecoder.decode(""));

        return adInfoBase;

    }

    @Override
    public boolean isSupportCache() {
        return true;
    }


    @Override
    protected void notifyBiddingWin() {
        if (unifiedAdData != null) {
            // Reports the inherited winPrice field to the SDK.
            unifiedAdData.sendWinNotification(winPrice);
        }
    }


    @Override
    protected void notifyBiddingLoss(String lossReason, int winPrice) {
        if (unifiedAdData != null) {
            // This winPrice is the parameter, which shadows the inherited field. The 1 is passed
            // as the SDK's loss reason code, along with the text reason.
            unifiedAdData.sendLossNotification(winPrice, 1, lossReason);

        }
    }


    @Override
    protected void onDestroy() {
        // The base cleanup runs before the SDK ad is released.
        super.onDestroy();
        if (unifiedAdData != null) {
            unifiedAdData.destroy();
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (unifiedAdData != null) {
            unifiedAdData.resume();
        }

    }
}
