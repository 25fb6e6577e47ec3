/*
 * Runs one full-screen interstitial from the UnifiedInterstitialAD SDK inside the bidding loader
 * it extends. onLoadStarted needs an Activity; it builds the SDK ad with a listener and starts
 * loading. The listener turns SDK events into IAdListener calls, reports eCPM and request id, and
 * on failure moves on with loadNext. doShow, the win and loss notifications, destroy and
 * readAdvertiserInfo all act on the interstitialAd field. Until a load has created that field they
 * do nothing, or fail in the reflective case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.ad.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

public class GdtInterstitialAdWorker extends GdtBiddingLoader {
    /**
     * Created only in onLoadStarted, and null before that or when no Activity was available, which
     * is why the other methods test it.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAdWorker(Context context,
                                   AdSource source,
                                   PositionConfigBean.PositionConfigItem item,
                                   IAdListener adListener,
                                   AdWorkerParams adWorkerParams,
                                   String mDspId) {
        super(context,
                source,
                item,
                adListener, adWorkerParams, mDspId);

    }

    @Override
    protected void notifyBiddingWin() {
        // winPrice comes from the parent loader, and nothing is sent if no ad object was ever
        // created.
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(winPrice);
        }
    }

    @Override
    public void destroy() {
        // The parent is torn down first, then the SDK ad; a worker that never loaded skips the
        // second step.
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Calling this before a load is silently ignored, and no readiness check is made beyond
        // the null test.
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }

    }

    @Override
    protected void notifyBiddingLoss(String winnerDspId, int winnerPrice) {
        if (null != interstitialAd) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            interstitialAd.sendLossNotification(winnerPrice, 1, winnerDspId);
        }
    }

    @Override
    protected void onLoadStarted() {
        // Without an Activity the SDK ad cannot be built, so the worker hands off to the next
        // source via loadNext and records the failure. Only when debug is on does it also show a
        // short toast that includes sceneAdId.
        if (getActivity() == null) {
            String errorMsg = StringDecoder.decode("");
            loadNext();
            loadFailStat(errorMsg);
            if (AdCoreConfig.getSceneParams().isDebug()) {
                Toast.makeText(context,
                        ErrorFormatter.format(new StringBuilder().append(StringDecoder.decode("")), sceneAdId, " ", errorMsg),
                        Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String slotId = positionId;
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {

            /**
             * 广告请求成功
             */
            @Override
            public void onADReceive() {
                StringDecoder.decode("");
                // Price and request id are recorded and loadSucceed is set true before
                // adListener.onAdLoaded fires.
                reportEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                setRequestIdFromMap(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, and of its
                // callbacks only onVideoComplete forwards anything, as onVideoFinish.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoLoading() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoStart() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPause() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoComplete() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        StringDecoder.decode("");
                        if (adError != null) {
                            String errorInfo = StringDecoder.decode("") + adError.getErrorMsg()
                                    + StringDecoder.decode("") + adError.getErrorCode();
                        }

                    }

                    @Override
                    public void onVideoPageOpen() {
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onVideoPageClose() {
                        StringDecoder.decode("");
                    }
                });
            }

            /**
             * 广告曝光
             */
            @Override
            public void onADExposure() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            /**
             * 广告展开
             */
            @Override
            public void onADOpened() {
                StringDecoder.decode("");
            }

            /**
             * 广告被点击
             */
            @Override
            public void onADClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADLeftApplication() {
            }

            /**
             * 广告关闭
             */
            @Override
            public void onADClosed() {
                StringDecoder.decode("");
                if (adListener != null) {
                    // Every close reports onRewardFinish and then onAdClosed, in that order,
                    // whenever a listener is present.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }

            }

            /**
             * 广告请求失败
             */
            @Override
            public void onNoAD(AdError adError) {
                // A failed request first sends a bid request with an empty id, price 0 and the
                // value 3, then moves to the next source and records the error code joined to the
                // message.
                sendBidRequest("", 0, 3);
                StringDecoder.decode("");
                String errorMsg = adError.getErrorMsg();
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
            }

            //视频广告加载成功
            @Override
            public void onVideoCached() {
                StringDecoder.decode("");
            }

            //视频广告渲染失败
            @Override
            public void onRenderFail() {
            }

            //视频广告渲染成功
            @Override
            public void onRenderSuccess() {

            }
        };
        Activity activity = getActivity();
        // A non-empty theme selects the five-argument constructor with null as its fourth
        // argument; otherwise the three-argument form is used.
        if (TextUtils.isEmpty(theme)) {
            interstitialAd = new UnifiedInterstitialAD(activity, slotId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, slotId, listener, null, theme);
        }
        // Loading starts at once, and results arrive later through the listener built above.
        interstitialAd.loadFullScreenAD();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Delegates to readAdvertiserInfo, so any reflection failure propagates as the declared
        // Throwable.
        return readAdvertiserInfo();
    }

    // Walks the SDK's internal object chain by reflection to reach the advertiser info JSON.
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Reads five fields in a chain, starting in the ad's grandparent class and ending in the
        // superclass of the fourth object. A null at any level makes the next getClass call throw,
        // and a final value that is not a JSONObject throws ClassCastException.
        UnifiedInterstitialAD ad = this.interstitialAd;
        Object level1 = FieldHelp.getField(ad, ad.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object level2 = FieldHelp.getField(level1, level1.getClass(), StringDecoder.decode(""));
        Object level3 = FieldHelp.getField(level2, level2.getClass(), StringDecoder.decode(""));
        Object level4 = FieldHelp.getField(level3, level3.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(level4, level4.getClass().getSuperclass(),
                StringDecoder.decode(""));
    }

}
