/*
 * Loads and shows a rewarded video ad through the openadsdk reward video API, and reports each
 * stage to the shared adListener. onLoadStarted builds an AdSlot and requests an ad. On success it
 * stores the ad and attaches a download listener and an interaction listener, then reports
 * onAdLoaded. doShow attaches that listener again, starts a behaviour monitor under monitorKey and
 * shows the ad; onAdShow later stops the monitor and records whether the show matched a view.
 * getBiddingId uses the same AdSlot builder for a bidding token, and getAdvertisersInformation
 * reads data out of the loaded ad object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.VideoAdFloatController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.DefaultDownloadListener;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds the loaded ad and its interaction listener between the load callback and doShow, so doShow
 * has nothing to show until onRewardVideoAdLoad has run.
 */
public class TTRewardVideoWorker extends BiddingAdLoader {
    /**
     * SDK 激励视频对象
     */
    private TTRewardVideoAd rewardVideoAd;

    /**
     * 视频广告监听器
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    // 行为监控参数
    private ArrayList<String> monitorIds;

    // 行为监控的键，由广告位类型和实例哈希组成
    private String monitorKey;

    /**
     * The monitor key appends this instance's hashCode to the position type, so two workers for
     * the same position type start and stop separate monitor entries. monitorIds holds exactly one
     * id, which is passed to startMonitor on every show.
     */
    public TTRewardVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adn) {
        super(context, adSource, positionConfigItem, adListener, params, adn);
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();

        monitorIds.add(StringDecoder.decode(""));
    }

    /**
     * Static so the anonymous interaction listener can report through its owning worker.
     * IAdListener2 receives the code and message as an ErrorInfo, and a plain IAdListener gets the
     * no-argument call. With a null listener nothing is reported.
     */
    static void notifyShowFailed(TTRewardVideoWorker tTRewardVideoWorker, int code, String str) {
        if (tTRewardVideoWorker.adListener != null) {
            IAdListener iAdListener = tTRewardVideoWorker.adListener;
            if (iAdListener instanceof IAdListener2) {
                ((IAdListener2) iAdListener).onAdShowFailed(new ErrorInfo(code, str));
            } else {
                iAdListener.onAdShowFailed();
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does nothing unless an ad has loaded and an activity is given. The interaction listener is
     * set again before showing so callbacks route here. The monitor must start before the show,
     * because onAdShow's stopMonitor reads its result.
     */
    @Override
    protected void doShow(Activity activity) {
        if (rewardVideoAd != null && activity != null) {
            /**
             * 设置激励视频广告的交互监听
             */
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            AdActionControl.getInstance().startMonitor(monitorKey, monitorIds);
            // 展示广告
            rewardVideoAd.showRewardVideoAd(activity);
        }

        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Gets a declared field of the ad's runtime class, then calls a no-argument declared method on
     * that field's value and casts the result to JSONObject. It throws if no ad has loaded, if the
     * field or method is absent, or if the result is not a JSONObject; callers must handle
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        Class<?> localClass = rewardVideoAd.getClass();
        Field f = localClass.getDeclaredField(StringDecoder.decode(""));
        f.setAccessible(true);
        Object m = f.get(rewardVideoAd);
        localClass = m.getClass();
        Method o = localClass.getDeclaredMethod(StringDecoder.decode(""));
        JSONObject s = (JSONObject) o.invoke(m);
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }

    /**
     * Builds the AdSlot with the same buildAdSlot used for loading, so the token describes the
     * same request. The boolean and the 7 are passed to the SDK exactly as written.
     */
    @Override
    protected String getBiddingId() {
        String bidId = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 7);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bidId;
    }

    /**
     * Always true, which marks this loader's ads as video ads to BiddingAdLoader.
     */
    @Override
    protected boolean isVideo() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * Starts an asynchronous load. Every result arrives through the listener below, and only
     * onRewardVideoAdLoad stores an ad.
     */
    @Override
    protected void onLoadStarted() {
        TTAdNative tTAdNative = createTtAdNative();
        // 创建广告请求参数AdSlot
        AdSlot adSlot = buildAdSlot();
        // 请求广告
        tTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // On a load error, loadNext runs before loadFailStat, so the next source is already
            // requested when the failure statistic is recorded.
            @Override
            public void onError(int code, String message) {
                String logStr = AD_LOG_TAG + TTRewardVideoWorker.this.toString() + StringDecoder.decode("") +
                        sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") +
                        StringDecoder.decode("");

                //加载失败
                loadNext();
                // The failure statistic combines a fixed tag, the SDK error code formatted by
                // ErrorFormatter.errorCode, and the SDK's message.
                loadFailStat(ErrorFormatter.format(
                        "AA==",
                        ErrorFormatter.errorCode(code), message));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Stores the ad, records its request ids, and attaches the download and interaction
            // listeners. Only after that does it announce onAdLoaded, so a show started from that
            // callback finds everything ready.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                String logStr = AD_LOG_TAG + TTRewardVideoWorker.this.toString() + StringDecoder.decode("") +
                        sceneAdId + StringDecoder.decode("") + positionId;
                //广告请求成功

                rewardVideoAd = ad;

                // Reads request ids from the ad's media extra info straight after the ad is
                // stored, before any show callback runs.
                applyRequestIds(rewardVideoAd.getMediaExtraInfo());

                // 设置下载监听
                rewardVideoAd.setDownloadListener(new DefaultDownloadListener());

                /**
                 * 设置激励视频广告的交互监听
                 */
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    // stopMonitor's result becomes isShowWithView, and saveResuourceId's result
                    // becomes isSameResource. Both are set on the statistics bean before
                    // onAdShowed is sent. The floating tip uses params' video tips, or an empty
                    // string when params is null.
                    @Override
                    public void onAdShow() {
                        String logStr = AD_LOG_TAG + StringDecoder.decode("") + sceneAdId +
                                StringDecoder.decode("") + positionId;
                        //激励视频的广告物料展示的回调
                        boolean likeShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(likeShowWithView);

                        boolean repeat = AdActionControl.getInstance().saveResuourceId(
                                StringDecoder.decode(""),
                                mStatisticsAdBean.getCsjRequestId());

                        mStatisticsAdBean.setIsSameResource(repeat);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        VideoAdFloatController.getIns(application)
                                .showTip(params != null ? params.getVideoTips() : "");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    // The click-same flag is recorded only when a listener exists, just before
                    // onAdClicked is forwarded.
                    @Override
                    public void onAdVideoBarClick() {
                        String logStr = AD_LOG_TAG + StringDecoder.decode("");
                        //广告的下载bar点击回调
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(
                                    AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }

                    // onRewardFinish is sent before onAdClosed, and the click-same flag is
                    // refreshed between the two calls.
                    @Override
                    public void onAdClose() {
                        String logStr = AD_LOG_TAG + TTRewardVideoWorker.this.toString() + StringDecoder.decode("");
                        //广告关闭回调
                        if (adListener != null) {
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(
                                    AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                        for (int i = 0; i < 10; i++) {}
                    }

                    // Hides the tip shown in onAdShow once playback ends; a listener is not needed
                    // for this.
                    @Override
                    public void onVideoComplete() {
                        String logStr = AD_LOG_TAG + TTRewardVideoWorker.this.toString() + StringDecoder.decode("");
                        //广告视频播放完毕
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }

                    // Stops the monitor so no entry is left open after a failed show, and hides
                    // the tip. It then reports the failure both as a statistic and through
                    // notifyShowFailed with code -500.
                    @Override
                    public void onVideoError() {
                        //广告播放错误
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        String logStr = AD_LOG_TAG + TTRewardVideoWorker.this.toString() + StringDecoder.decode("") +
                                sceneAdId + StringDecoder.decode("") + positionId;

                        VideoAdFloatController.getIns(application).hideTip();

                        // Compares the current time in milliseconds with the ad's expiration
                        // timestamp. For example, an expiration of 1000 and a current time of 1500
                        // gives isInvalid true, which adds an extra suffix to the failure
                        // statistic.
                        boolean isInvalid = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp();
                        showFailStat(StringDecoder.decode("") + (isInvalid ? StringDecoder.decode("") : ""));
                        notifyShowFailed(TTRewardVideoWorker.this, -500, StringDecoder.decode(""));
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // Forwards a skip only when a listener is set; skipping does not stop the
                    // monitor or hide the tip here.
                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // A verified reward always triggers onStimulateSuccess. A failed check reaches
                    // only IAdListener2, as an ErrorInfo built from the SDK's error code and
                    // message, so a plain IAdListener hears nothing on failure.
                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logStr = AD_LOG_TAG + StringDecoder.decode("");
                        //奖励校验结果回调
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2) adListener).onStimulateFail(
                                        new ErrorInfo(errorCode, errorMsg));
                            }
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    // The reward outcome reaches the listener only through onRewardVerify; this
                    // callback forwards nothing.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                };

                //设置广告互动监听回调
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                //加载成功的回调
                if (adListener != null) {
                    // Sent only after both listeners are attached, so doShow can run straight from
                    // this callback.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }


            // Caching is not reported; load success is reported in onRewardVideoAdLoad instead.
            @Override
            public void onRewardVideoCached() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            // Like the overload above, this one forwards nothing and leaves the stored ad
            // unchanged.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
