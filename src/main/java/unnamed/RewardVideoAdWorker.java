/*
 * Wraps a Baidu reward video ad as one loader in the ad framework's AdLoader lifecycle.
 * loadAfterInit creates the SDK ad with a listener, attaches the reward user id, extra data and
 * request parameters, then starts the load. The SDK callbacks are passed on to the shared
 * adListener, while load failures record a stat and hand off to the next loader through loadNext.
 * The rewardVideoAd field is set only in loadAfterInit, and doShow, the bidding hooks and
 * getAdObject all read it afterwards, so a load must come before a show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoAdWorker extends StatsAdLoader {
    /**
     * Stays null until loadAfterInit runs, and each later load replaces it with a new SDK
     * instance.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String uuid) {
        super(context, source, positionConfigItem, adListener, adWorkerParams, uuid);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected boolean isVideo() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // Shows through the SDK object built with the loader's stored context, so the passed
        // Activity is not used here; rewardVideoAd is read without a null check, so this relies on
        // loadAfterInit having run.
        rewardVideoAd.show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader failAdLoader) {
        super.biddingECPMLoss(failAdLoader);
        // A loss can be reported before any ad object exists, and in that case the Baidu report is
        // skipped.
        if (null != rewardVideoAd) {
            String ecpmLevel = getEcpmLevel();
            HashMap<String, Object> failParams = buildEcpmParams(failAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            failParams.toString();
            rewardVideoAd.biddingFail(ecpmLevel,failParams);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void loadAfterInit() {
        // The anonymous listener's callbacks run against whatever rewardVideoAd holds at the time
        // they fire, and the null checks below cover callbacks that arrive before this assignment
        // completes.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                if (null != rewardVideoAd) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClosed();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                loadFailStat(s);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onVideoFinish();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // When bidding, the SDK's eCPM level string is parsed into a price and stored
                // before onAdLoaded fires, so the framework sees the price together with the load.
                if (isBidding()) {
                    double adSourcePrice = parseEcpm(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(adSourcePrice);
                }
                if (null != adListener) {
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onRewardFinish();

                    if (b) {
                        StringDecoder.decode("");
                        adListener.onStimulateSuccess();
                    } else if (adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onStimulateFail(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (null != adListener) {
                    adListener.onSkippedVideo();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data from the base class helpers are attached before load so that
        // they go out with this request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(buildBaiduRequest().build());
        // load is called last, so every setting above applies to this request; the outcome arrives
        // through the listener callbacks.
        rewardVideoAd.load();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // Reads an inner object of the SDK ad through two nested private fields.
    @Override
    protected Object getAdObject() throws Throwable {
        final ReflectUtils reflectUtils = ReflectUtils.reflect(rewardVideoAd);
        Object innerAd = reflectUtils.field(StringDecoder.decode("")).get();
        Object adObject = ReflectUtils.reflect(innerAd).field(StringDecoder.decode("")).get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adObject;
    }
}
