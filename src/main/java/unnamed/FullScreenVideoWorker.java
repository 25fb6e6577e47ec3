/*
 * Loads and shows a full-screen video ad through the bytedance open ad SDK as a bidding ad loader.
 * onLoadStarted requests the ad; on success it stores the ad, attaches a download listener and an
 * interaction listener that forwards show, click, close, completion and skip events to adListener,
 * then reports onAdLoaded. On error it moves to the next source with loadNext before recording the
 * failure. doShow and getAdvertiserJson both use the stored ad, so they depend on an earlier
 * successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

import org.json.JSONObject;

public class FullScreenVideoWorker extends BiddingAdLoader {

    /**
     * Set only in the load success callback and null until then, so doShow does nothing and
     * getAdvertiserJson fails before a load.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built at load time and re-attached in doShow, so the ad is shown with these forwarding
     * callbacks.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String positionName) {
        super(context, adSource, adPositionItem, adListener, adWorkerParams, positionName);
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a loaded ad or an activity this returns silently, and adListener is not told.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertiserJson();
    }

    @Override
    protected boolean isVideo() {

        return true;
    }

    // Reads the advertiser data through reflection on the SDK's inner ad object
    protected JSONObject getAdvertiserJson() throws Throwable {
        // Throws NullPointerException if no ad has been stored yet. The reflective lookups throw
        // if the SDK class lacks the named member, and the cast fails if the result is not a
        // JSONObject.
        Field innerAdField = fullScreenVideoAd.getClass()
                .getDeclaredField(StringDecoder.decode(""));
        innerAdField.setAccessible(true);
        Object innerAd = innerAdField.get(fullScreenVideoAd);

        JSONObject advertiserJson = (JSONObject) innerAd.getClass()
                .getDeclaredMethod(StringDecoder.decode(""))
                .invoke(innerAd);

        return advertiserJson;
    }

    @Override
    protected String getBiddingId() {
        // The token comes from a slot built the same way as the one used for loading.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void onLoadStarted() {
        TTAdNative adNative = createTtAdNative();
        adNative.loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // loadNext runs before loadFailStat, so the fallback request starts first. The
                // message joins a fixed prefix, the formatted SDK code and the SDK message.
                loadNext();
                loadFailStat(
                        ErrorFormatter.format(
                                "AA==",
                                ErrorFormatter.formatCode(code),
                                message));
            }


            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                // Request ids from the ad's media extra info are applied before adListener hears
                // of the load.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new DefaultDownloadListener());

                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the video tip with the text from params, or an empty tip when
                        // params is null; onVideoComplete hides it again.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // 通知奖励页发放视频奖励
                        if (adListener != null) {
                            // The reward call is made on close whether the video completed or was
                            // skipped, and it comes before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }

                        // Within this listener the tip is hidden only here, not on skip or close.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null ) {
                            adListener.onSkippedVideo();
                        }
                    }};

                // The listener is attached at load time as well as in doShow.
                ad.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires last, after the ad, request ids and listeners are in place.
                    adListener.onAdLoaded();
                }

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
                //no implemented
            }
        });
    }

}
