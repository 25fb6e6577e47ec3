/*
 * Loads and shows a full-screen video ad through the TT ad SDK within the BiddingAdLoader flow.
 * onLoadStarted requests the ad. On success it keeps the ad, passes its media extra info to
 * applyRequestIds, builds an interaction listener that forwards show, click, close, completion and
 * skip events to adListener and the tip overlay, and then reports onAdLoaded. doShow reuses the
 * stored ad and listener, so it does nothing until a load has succeeded. destroy drops the stored
 * ad, and later doShow calls then do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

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

public class FullScreenVideoAdapter extends BiddingAdLoader {

    /**
     * Set only by the load callback; it is null before loading, after a failed load and after
     * destroy.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built together with the ad in the load callback and attached again in doShow.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public FullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String bidPId) {
        super(context, adSource, positionConfigItem, adListener, params, bidPId);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if (fullScreenVideoAd != null && activity != null) {
            // The download and interaction listeners are set again just before showing, and the ad
            // is shown with the GAME_GIFT_BONUS scene and no extra argument.
            fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersJson();
    }

    @Override
    protected boolean isVideo() {
        return false;
    }


    /**
     * 通过反射读取广告对象内部的信息
     */
    protected JSONObject getAdvertisersJson() throws Throwable {
        // getDeclaredField and getDeclaredMethod look only at the runtime class itself, not its
        // superclasses. The call throws if no ad is loaded, if the member is not found or if the
        // result is not a JSONObject, and the Throwable goes to the caller.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        Object fieldValue = field.get(fullScreenVideoAd);

        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(""));
        return (JSONObject) method.invoke(fieldValue);
    }

    @Override
    protected String getBiddingId() {
        // The token is built from the same ad slot that the load request uses.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    protected void onLoadStarted() {
        createTtAdNative().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // The loader moves on to the next source before it records the failure with a
                // fixed tag, the formatted code and the SDK message.
                loadNext();
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.formatCode(i), s));
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullVideoAd) {
                fullScreenVideoAd = fullVideoAd;
                // Request ids come from the ad's media extra info before any listener is attached.
                applyRequestIds(fullScreenVideoAd.getMediaExtraInfo());

                fullScreenVideoAd.setDownloadListener(new SimpleDownloadListener());
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        String videoTips;
                        if (params != null) {
                            videoTips = params.getVideoTips();
                        } else {
                            // Without params the overlay is shown with empty tip text.
                            videoTips = "";
                        }
                        VideoAdFloatController.getIns(application).showTip(videoTips);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (adListener != null) {
                            // Every close sends onRewardFinish just before onAdClosed.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The tip is hidden only on completion; a skip does not hide it here.
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    // onAdLoaded fires only after the interaction listener is attached, so a show
                    // started from this callback already has it.
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }
}
