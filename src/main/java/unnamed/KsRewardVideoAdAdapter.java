/*
 * Adapts a Kuaishou reward video ad to the base ad loader by loading through a task class and
 * showing with an interaction listener. It forwards each SDK callback (click, start, end, skip,
 * reward, close, error) to the shared adListener and updates mStatisticsAdBean. Around each show,
 * a monitor key is started in AdActionControl before showing and stopped when playback starts or
 * fails. The listener must be set and the monitor started before showRewardVideoAd, because the
 * SDK reports playback through that listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.manager.AdActionControl;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class KsRewardVideoAdAdapter extends KsBaseAdLoader  {
    KsRewardVideoAd rewardVideoAd;
    private String monitorKey;
    private ArrayList<String>monitorTags;

    public KsRewardVideoAdAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                  IAdListener adListener, AdWorkerParams adWorkerParams, String adsourceplacementId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adsourceplacementId);
        // The key adds the position type and this instance's hashCode, so adapters for different
        // positions or objects use separate monitor entries.
        monitorKey = StringDecoder.decode("") + positionConfigItem.getAdPositionType() + hashCode();
        monitorTags = new ArrayList<>();
        monitorTags.add(StringDecoder.decode(""));
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void onLoadStarted() {
        // Loading is handed to a task that runs only once the SDK is ready, and the task fills
        // rewardVideoAd.
        runIfSdkReady(new KsRewardVideoLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        // With no loaded ad, a disabled ad or no activity, this returns without calling any
        // listener.
        if (rewardVideoAd == null || !rewardVideoAd.isAdEnable() || activity == null) {
            return;
        }

        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onPageDismiss() {
                StringDecoder.decode("");
                if (adListener != null) {
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    // On dismiss, reward finish is reported before close, so listeners see the
                    // reward end before the ad closes.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                // Stops the monitor started in doShow, then records the show failure with both SDK
                // codes and notifies the listener.
                AdActionControl.getInstance().stopMonitor(monitorKey);
                StringDecoder.decode("");
                StringDecoder.decode("");
                showFailStat(ErrorFormatter.newBuilder(i).append(StringDecoder.decode("")).append(i1).toString());
                notifyShowFailed(i, StringDecoder.decode("") + i1);
            }

            @Override
            public void onVideoPlayEnd() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoSkipToEnd(long skipTimeMillis) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            @Override
            public void onVideoPlayStart() {
                StringDecoder.decode("");
                // The return value of stopMonitor is stored as whether the show happened with a
                // view.
                boolean isShowWithView =  AdActionControl.getInstance().stopMonitor(monitorKey);
                mStatisticsAdBean.setIsShowWithView(isShowWithView);

                // saveResuourceId's result, using the placement request id, is stored as whether
                // the same resource was shown.
                boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(""),
                        mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSameResource);

                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onRewardVerify() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            // Step reward checks are received but not forwarded.
            @Override
            public void onRewardStepVerify(int i, int i1) {
            }

            @Override
            public void onExtraRewardVerify(@KsExtraRewardType int i) {
                StringDecoder.decode("");
                // Only extra reward type 1 reaches the listener, and only when the listener
                // implements IAdListener2.
                if (i == 1) {
                    if (adListener != null && adListener instanceof IAdListener2) {
                        ((IAdListener2) adListener).onAdExtraReward(new EmptyBean());
                    }
                } else {
                    StringDecoder.decode("");

                    StringDecoder.decode("");
                }
            }
        });


        KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                .showLandscape(false)
                .build();
        // 0: leave the SDK default, 1: muted
        if (mutedConfig != 0) {
            // With mutedConfig 1 sound is disabled; any other non-zero value, such as 2, enables
            // sound.
            videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
        }
        // Monitoring starts just before showing, so the start or error callbacks can stop it.
        AdActionControl.getInstance().startMonitor(monitorKey, monitorTags);
        rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
    }

    /**
     * Listeners implementing IAdListener2 get the code and message in an ErrorInfo; other
     * listeners get only the failure call.
     */
    protected void notifyShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a declared field from the ad's runtime class by reflection and casts it to AdInfo;
        // any lookup or access error is thrown to the caller.
        Class<?> adLoaderClass = rewardVideoAd.getClass();
        Field mAdBaseField = adLoaderClass.getDeclaredField(StringDecoder.decode(""));
        mAdBaseField.setAccessible(true);
        return (AdInfo) mAdBaseField.get(rewardVideoAd);
    }
}
