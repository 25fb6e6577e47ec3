/*
 * Adapts the com.qq.e SDK's full-screen UnifiedInterstitialAD to the ad core's reward-video slot.
 * onLoadStarted builds the SDK object with a listener, applies the mute setting and starts
 * loadFullScreenAD. The listener then turns SDK callbacks into calls on adListener and into the
 * base class's load bookkeeping (loadSucceed, loadNext, loadFailStat). The interstitialAd field is
 * set in onLoadStarted and read by the bidding notices, doShow, destroy and the reflective
 * advertiser lookup. All of these except the lookup skip their work while it is null, so a load
 * must start before anything else has an effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.cfg.VideoOption;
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
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.utils.FieldHelp;

import org.json.JSONObject;

/**
 * Keeps one SDK ad object per adapter instance and relies on GdtBiddingLoader for the shared
 * fields positionId, theme, mutedConfig, winPrice, adListener and sceneAdId.
 */
public class GdtRewardVideoAd extends GdtBiddingLoader {
    /**
     * Null until onLoadStarted finds an activity. Each later load replaces it with a new SDK
     * object.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtRewardVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
    }

    @Override
    protected boolean isVideo() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always reports video, whatever the SDK returns.
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the reward-video type even though the SDK object underneath is an interstitial
        // shown full screen.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        for (int i = 0; i < 10; i++) {
        }
        return adSourceType;
    }

    @Override
    protected void notifyBiddingWin() {
        // The winning price is sent only once an SDK object exists. A bid result that arrives
        // before any load is dropped.
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.sendWinNotification(this.winPrice);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void notifyBiddingLoss(String adnId, int price) {
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Passes the caller's price and winning network id through to the SDK, with the
            // constant 1 in the second slot.
            unifiedInterstitialAD.sendLossNotification(price, 1, adnId);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onLoadStarted() {
        // The SDK constructor below needs an Activity. Without one the load fails at once and no
        // SDK object is created.
        Activity activity = getActivity();
        boolean muted = false;
        if (activity == null) {
            String errorMessage = StringDecoder.decode("");
            // loadNext moves the chain on to the next source before the failure is recorded. This
            // mirrors the order used in onNoAD.
            loadNext();
            loadFailStat(errorMessage);
            // The toast appears only in debug scenes. It shows the scene ad id and the same
            // message passed to loadFailStat.
            if (AdCoreConfig.getSceneParams().isDebug()) {
                Toast.makeText(this.context, ErrorFormatter.concat(new StringBuilder().append(StringDecoder.decode("")), this.sceneAdId, " ", errorMessage), 0).show();
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // An anonymous listener reaches the adapter's state through GdtRewardVideoAd.this. Its
            // callbacks fire after the constructor below has assigned interstitialAd.
            UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
                @Override
                public void onVideoCached() {
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onRenderSuccess() {
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onRenderFail() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onADReceive() {
                    StringDecoder.decode("");
                    // The price and price level are reported before loadSucceed is set and
                    // onAdLoaded fires. Listeners that react to the load can therefore already see
                    // the bidding price.
                    GdtRewardVideoAd.this.reportEcpmPrice(GdtRewardVideoAd.this.interstitialAd.getECPM(), GdtRewardVideoAd.this.interstitialAd.getECPMLevel());
                    GdtRewardVideoAd.this.setRequestIdFromMap(GdtRewardVideoAd.this.interstitialAd.getExtraInfo());
                    // loadSucceed is set even when adListener is null, so the base class knows the
                    // load worked regardless of who listens.
                    GdtRewardVideoAd.this.loadSucceed = true;
                    if (GdtRewardVideoAd.this.adListener != null) {
                        GdtRewardVideoAd.this.adListener.onAdLoaded();
                    }
                    // The media listener is attached only after a successful receive. Of its
                    // callbacks, only onVideoComplete forwards anything to adListener.
                    GdtRewardVideoAd.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                        @Override
                        public void onVideoReady(long duration) {
                            StringDecoder.decode("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoPause() {
                            StringDecoder.decode("");
                            if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onVideoError(AdError adError) {
                            StringDecoder.decode("");
                            if (adError != null) {
                                // Assembled only when the SDK supplies an error object. The
                                // message is not passed on from this callback.
                                String message = StringDecoder.decode("") + adError.getErrorMsg()
                                        + StringDecoder.decode("") + adError.getErrorCode();
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        @Override
                        public void onVideoInit() {
                            StringDecoder.decode("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoLoading() {
                            StringDecoder.decode("");
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            StringDecoder.decode("");
                            if (GdtRewardVideoAd.this.adListener != null) {
                                // Completion of playback is reported as onVideoFinish. Reward is
                                // signalled separately when the ad closes.
                                GdtRewardVideoAd.this.adListener.onVideoFinish();
                            }
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            StringDecoder.decode("");
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        }

                        @Override
                        public void onVideoPageOpen() {
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onVideoPageClose() {
                            StringDecoder.decode("");
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                                System.out.println("code to eat roast chicken");
                            }
                        }
                    });
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    // A bid request with an empty id and zero price is sent before the chain moves
                    // on. The failure text joins the error code and message. Unlike onVideoError,
                    // adError is assumed non-null here.
                    GdtRewardVideoAd.this.sendBidRequest("", 0, 3);
                    StringDecoder.decode("");
                    adError.getErrorMsg();
                    GdtRewardVideoAd.this.loadNext();
                    GdtRewardVideoAd.this.loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADOpened() {
                    StringDecoder.decode("");
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADLeftApplication() {
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADExposure() {
                    StringDecoder.decode("");
                    if (GdtRewardVideoAd.this.adListener != null) {
                        // Exposure, not receipt, is what counts as shown for adListener.
                        GdtRewardVideoAd.this.adListener.onAdShowed();
                    }
                    if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onADClicked() {
                    StringDecoder.decode("");
                    if (GdtRewardVideoAd.this.adListener != null) {
                        // Each SDK click is forwarded one-for-one as onAdClicked.
                        GdtRewardVideoAd.this.adListener.onAdClicked();
                    }
                    if (67108864 > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADClosed() {
                    StringDecoder.decode("");
                    if (GdtRewardVideoAd.this.adListener != null) {
                        // The reward is signalled on every close, before onAdClosed, whether or
                        // not onVideoComplete ran first.
                        GdtRewardVideoAd.this.adListener.onRewardFinish();
                        GdtRewardVideoAd.this.adListener.onAdClosed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            };
            Activity activity2 = getActivity();
            // TextUtils.isEmpty treats both null and "" as empty, and either picks the
            // three-argument constructor. Any other theme goes to the five-argument form with null
            // in the fourth slot.
            if (TextUtils.isEmpty(this.theme)) {
                this.interstitialAd = new UnifiedInterstitialAD(activity2, this.positionId, listener);
            } else {
                this.interstitialAd = new UnifiedInterstitialAD(activity2, this.positionId, listener, null, this.theme);
            }
            UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
            // If construction returned nothing, no video options are applied.
            if (unifiedInterstitialAD != null) {
                int mutedConfig = this.mutedConfig;
                // 0 keeps the SDK default; 1 mutes, anything else plays with sound
                if (mutedConfig != 0) {
                    if (mutedConfig == 1) {
                        muted = true;
                    }
                    // The same flag drives both auto-play and the detail page. For example, a
                    // mutedConfig of 2 leaves muted false, so both play with sound, while 1 mutes
                    // both.
                    VideoOption videoOption = new VideoOption.Builder().setAutoPlayMuted(muted).setDetailPageMuted(muted).build();
                    unifiedInterstitialAD.setVideoOption(videoOption);
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            // The load starts only after the options are set, so they apply to this load. Its
            // outcome arrives asynchronously through onADReceive or onNoAD.
            this.interstitialAd.loadFullScreenAD();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true lets the base class compute the price from the SDK's ECPM for this
        // source.
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure from readAdvertiserJson is not caught here and propagates to the
        // caller.
        JSONObject readAdvertiserJson = readAdvertiserJson();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return readAdvertiserJson;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows on the activity passed in, which may differ from the one the ad was built with.
        // Before a load this does nothing.
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void destroy() {
        // The base class is destroyed before the SDK object. The field keeps its reference
        // afterwards.
        super.destroy();
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
        }
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    // Walks the SDK's internal fields by reflection down to the advertiser JSON
    protected JSONObject readAdvertiserJson() throws Throwable {
        // There is no null check, so calling this before a load throws a NullPointerException at
        // getClass. Field names are resolved at runtime through StringDecoder.
        UnifiedInterstitialAD unifiedInterstitialAD = this.interstitialAd;
        // The first lookup starts two classes above the SDK object's runtime class. Each later
        // lookup uses the runtime class of the previous result, except the last, which uses its
        // superclass.
        Object obj = FieldHelp.getField(unifiedInterstitialAD, unifiedInterstitialAD.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(""));
        Object obj2 = FieldHelp.getField(obj, obj.getClass(), StringDecoder.decode(""));
        Object obj3 = FieldHelp.getField(obj2, obj2.getClass(), StringDecoder.decode(""));
        Object obj4 = FieldHelp.getField(obj3, obj3.getClass(), StringDecoder.decode(""));
        // A null anywhere in the chain throws a NullPointerException on the next getClass. A final
        // value that is not a JSONObject throws a ClassCastException. Both reach the caller.
        JSONObject jSONObject = (JSONObject) FieldHelp.getField(obj4, obj4.getClass().getSuperclass(),
                StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return jSONObject;
    }
}
