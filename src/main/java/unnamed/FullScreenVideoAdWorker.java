/*
 * Requests a full-screen video ad from the ad SDK, keeps the loaded ad and shows it later, passing
 * the SDK's playback events on to the shared IAdListener. onLoadStarted builds an ad slot and
 * starts the request. On success it stores the ad and an interaction listener in the two fields,
 * which doShow later reuses, so showing does nothing until a load has succeeded. On error it moves
 * on with loadNext and records the failure. getBiddingId builds the same slot to get a bidding
 * token, and getAdvertisersInformation reads advertiser data out of the loaded ad by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.SimpleDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Loads and shows full-screen video ads.
 */
public class FullScreenVideoAdWorker extends BiddingAdLoader {

    /**
     * Null until onFullScreenVideoAdLoad runs. doShow checks it, but getAdvertisersInformation
     * uses it without a check.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;

    /**
     * Created once per successful load and attached both at load time and again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem res,
                                   IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, source, res, adListener, adWorkerParams, requestId);
    }

    /**
     * Builds the slot for both the load request and the bidding token, so both describe the same
     * vertical placement with a 500 by 500 size and deep links on. The inherited bid token is
     * attached only when it is non-empty, and setPrimeAdConfig adjusts the builder just before
     * build.
     */
    private AdSlot buildAdSlot5() {
        AdSlot.Builder builder =
                new AdSlot.Builder()
                        .setCodeId(positionId)
                        .setExpressViewAcceptedSize(500, 500)
                        .setSupportDeepLink(true)
                        .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidToken)) {
            builder.withBid(bidToken);
        }

        setPrimeAdConfig(builder);

        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity, nothing is shown and no listener callback fires.
        if (fullScreenVideoAd != null && activity != null) {
            // A new download listener and the stored interaction listener are set again right
            // before each show.
            fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a non-public field of the ad's runtime class, then calls a no-argument declared
        // method on that field's value and casts the result to JSONObject. A missing field or
        // method, or a result of another type, throws to the caller.
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);

        Object fieldValue = declaredField.get(fullScreenVideoAd);
        Method infoMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) infoMethod.invoke(fieldValue);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected String getBiddingId() {
        // Returns the SDK's bidding token for the same slot that onLoadStarted requests.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 8);
    }

    @Override
    protected void onLoadStarted() {
        AdSlot adSlot = buildAdSlot5();
        TTAdNative mTTAdNative = createTtAdNative();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The next source is tried first, then the failure is logged as a fixed prefix
                // joined with the numeric code as text and the SDK message.
                loadNext();
                loadFailStat(ErrorFormatter.join("AA==", ErrorFormatter.valueOf(code), message));
            }

            @Override
            public void onFullScreenVideoCached() {
                StringDecoder.decode("");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The ad is stored before onAdLoaded fires, so a listener that shows it right away
                // finds it set.
                fullScreenVideoAd = ad;
                // Passes the ad's media extra info to applyRequestIds.
                applyRequestIds(ad.getMediaExtraInfo());
                ad.setDownloadListener(new SimpleDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Uses the video tips from params, or an empty string when params is null.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            // On close, onRewardFinish is always sent before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip shown in onAdShow is hidden here only, when playback reaches the
                        // end; skip and close leave it alone.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                ad.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // This overload, which receives the cached ad, does nothing.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
            }
        });
    }
}
