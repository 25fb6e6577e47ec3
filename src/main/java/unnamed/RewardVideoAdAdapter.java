/*
 * Wraps a rewarded-video SDK ad so the mediation base loader can load it, bid with it, show it and
 * report on it. onLoadStarted builds a listener and the ad object, then starts the load. The
 * listener's callbacks pass load, show, click, reward, video-end, close and error events to
 * adListener and update mStatisticsAdBean. doShow starts a visibility monitor keyed by monitorId,
 * and onADShow or a later error stops it. Bidding win and loss notices go to the same ad object,
 * so they do nothing until onLoadStarted has created it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.ad.comm.util.AdError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RewardVideoAdAdapter extends GdtBiddingLoader {

    /**
     * Created in onLoadStarted and null before then, which is why the bidding notices, doShow and
     * isShow check it first.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Set by the first onADLoad, so later onADLoad calls return early; onError also reads it to
     * tell a show failure from a load failure.
     */
    private boolean adLoaded = false;
    /**
     * Set before showAD is called, so a second doShow returns at once even before the SDK reports
     * the ad as shown.
     */
    private boolean showStarted = false;
    // 广告可见性检测
    private String monitorId;
    /**
     * Passed with monitorId to startMonitor in doShow; the constructor fills it once with four
     * entries.
     */
    private ArrayList<String> monitorTags;

    @Override
    protected void notifyBiddingWin() {
        // winPrice comes from the base class; the notice is skipped when no ad object exists yet.
        if (rewardVideoAd != null) {
            // 竞价成功，上报胜出价格
            rewardVideoAd.sendWinNotification(winPrice);
        }
    }

    @Override
    protected void notifyBiddingLoss(String winnerAdnId, int winnerPrice) {
        // The loss reason is always sent as 1 here, together with the winner's price and id taken
        // from the caller.
        if (rewardVideoAd != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            // 传入竞胜方出价、竞败原因、竞胜方adn id
            rewardVideoAd.sendLossNotification(winnerPrice, 1, winnerAdnId);
        }
    }


    public RewardVideoAdAdapter(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkSupplier) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, sdkSupplier);
        // Appending hashCode gives adapters on the same position type separate monitor keys,
        // unless their hash codes collide.
        monitorId = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));
        monitorTags.add(StringDecoder.decode(""));
        monitorTags.add(StringDecoder.decode(""));
        monitorTags.add(StringDecoder.decode(""));
    }

    @Override
    protected void onLoadStarted() {
        RewardVideoADListener rewardVideoADListener = new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // Guards against repeated load callbacks, so price reporting and onAdLoaded run at
                // most once per adapter.
                if (adLoaded) {
                    return;
                }

                adLoaded = true;

                // Price and request id are recorded before onAdLoaded fires, so listeners already
                // see them when they react.
                reportEcpmPrice(rewardVideoAd.getECPM(), rewardVideoAd.getECPMLevel());
                setRequestIdFromMap(rewardVideoAd.getExtraInfo());
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");
            }

            @Override
            public void onADShow() {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");

                // stopMonitor ends the monitor started in doShow; its return value is stored as
                // whether the show happened with a view.
                boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);

                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(
                        StringDecoder.decode(""),
                        mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExpose() {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onReward(Map<String, Object> map) {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");

                // map.get is called without a null check, so the SDK must pass a non-null map
                // here.
                Object transId = map.get(StringDecoder.decode(""));
                String rewardInfo = RewardVideoAdAdapter.this.toString() + transId;

                // Reward success is reported whatever the map holds.
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onADClick() {
                StringDecoder.decode("");

                if (adListener != null) {
                    // Click sameness is recorded only when a listener exists, right before the
                    // click is forwarded.
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onADClose() {
                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");

                // onRewardFinish is sent before onAdClosed, and click sameness is refreshed
                // between the two calls.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                int code;
                String message;
                // A null error falls back to code 500 and an empty message, but the branch below
                // acts only on non-null errors, so a null error reports nothing.
                if (adError != null) {
                    code = adError.getErrorCode();
                    message = adError.getErrorMsg();
                } else {
                    code = 500;
                    message = "";
                }

                RewardVideoAdAdapter.this.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (adError != null) {
                    // After a load, the error counts as a show failure: the monitor is stopped and
                    // the failure is reported through showAdFailed.
                    if (adLoaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        showAdFailed(code, message);
                    } else {
                        // Before a load, a bid result with an empty id, price 0 and code 3 is
                        // sent, then loadNext moves on to the next source.
                        sendBidRequest("", 0, 3);
                        loadFailStat(adError.getErrorCode() + StringDecoder.decode("") + adError.getErrorMsg());
                        loadNext();
                    }
                }
            }
        };

        // 0 不设置，1 静音，其他 有声
        Boolean volumeOnEnabled = null;
        // Example: mutedConfig 0 leaves this null, so the SDK default applies; 1 gives false
        // (muted); 2 gives true (sound on).
        if (mutedConfig != 0) {
            volumeOnEnabled = mutedConfig != 1;
        }
        if (TextUtils.isEmpty(theme)) {
            if (volumeOnEnabled == null) {
                rewardVideoAd = new RewardVideoAD(application, positionId, rewardVideoADListener);
            } else {
                rewardVideoAd = new RewardVideoAD(application, positionId, rewardVideoADListener, volumeOnEnabled);
            }
        } else {
            if (volumeOnEnabled != null) {
                rewardVideoAd = new RewardVideoAD(application, positionId, rewardVideoADListener, volumeOnEnabled, theme);
            } else {
                // With a theme but no volume setting, sound is passed as on, because only the
                // theme constructor takes both values.
                rewardVideoAd = new RewardVideoAD(application, positionId, rewardVideoADListener, true, theme);
            }
        }

        // Verification options are set before loadAD, so the reward callback carries the user id
        // and extra data for this load.
        ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                .setUserId(makeRewardCallbackUserid())
                .setCustomData(makeRewardCallbackExtraData())
                .build();
        rewardVideoAd.setServerSideVerificationOptions(options);

        rewardVideoAd.loadAD();
    }

    @Override
    public boolean isSupportCache() {
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {

        // Once showAD has been requested, every later call is ignored, even if the SDK has not yet
        // shown the ad.
        if (showStarted) {
            StringDecoder.decode("");
            return;
        }

        if (rewardVideoAd != null) {
            // An ad the SDK already reports as shown is not shown again, and no monitor is started
            // for it.
            if (!rewardVideoAd.hasShown()) {
                showStarted = true;

                // The monitor must start before showAD so that onADShow's stopMonitor can find it.
                AdActionControl.getInstance().startMonitor(monitorId, monitorTags);
                rewardVideoAd.showAD();
            } else {
                StringDecoder.decode("");
            }
        }
    }

    @Override
    public boolean isShow() {
        // Returns true as soon as doShow has requested the show, or when the SDK reports the ad as
        // shown by any path.
        return showStarted || (rewardVideoAd != null && rewardVideoAd.hasShown());
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * Reads a chain of private fields by reflection: the first on the ad's grandparent class, the
     * next two on the runtime classes of each result, and the last on a superclass, then casts
     * that value to JSONObject. A null ad or a null link in the chain throws NullPointerException
     * at getClass, and a value of another type throws ClassCastException; the Throwable clause
     * lets callers handle both.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 获取供应商信息
        Object mAdViewStreamRewardVideoleData = FieldHelp.getField(rewardVideoAd,
                rewardVideoAd.getClass().getSuperclass()
                        .getSuperclass(), StringDecoder.decode(""));
        Object mDataObj = FieldHelp.getField(mAdViewStreamRewardVideoleData, mAdViewStreamRewardVideoleData.getClass(), StringDecoder.decode(""));
        Object mAdRewardADData = FieldHelp.getField(mDataObj, mDataObj.getClass(), StringDecoder.decode(""));
        return (JSONObject) FieldHelp.getField(mAdRewardADData, mAdRewardADData.getClass().getSuperclass(), StringDecoder.decode(""));
    }
}
