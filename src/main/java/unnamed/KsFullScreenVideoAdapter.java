/*
 * Loads and shows a full-screen video ad through the KsBaseAdLoader flow: onLoadStarted queues a
 * KsFullScreenLoadTask behind runIfSdkReady, and doShow later plays whatever ad object sits in
 * fullScreenAd. Playback callbacks are relayed to the shared adListener. The ad reports itself as
 * a reward-video source that supports eCPM calculation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.lang.reflect.Field;

public class KsFullScreenVideoAdapter extends KsBaseAdLoader{
    /**
     * Package-visible; doShow and getAdvertisersInformation both read it, and neither can work
     * until it holds a loaded ad.
     */
    KsFullScreenVideoAd fullScreenAd;

    public KsFullScreenVideoAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWordParams, String tagSuffix) {
        super(context, adSource, positionConfigItem, adListener, adWordParams, tagSuffix);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Reads a private field, named by a decoded string, from the ad's runtime class and casts
        // it to AdInfo; a missing field, a null ad or a wrong type throws, and the Throwable
        // propagates to the caller.
        Field mDataField = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(""));
        mDataField.setAccessible(true);
        AdInfo adInfo = (AdInfo) mDataField.get(fullScreenAd);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return adInfo;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Full-screen video is reported under the reward-video source type.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adSourceType;
    }

    @Override
    protected void onLoadStarted() {
        // Loading is handed to the task, which runIfSdkReady runs once the SDK is ready.
        runIfSdkReady(new KsFullScreenLoadTask(this));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Showing is skipped without any callback unless an ad is loaded, the SDK reports it
        // usable and an activity is given.
        if (fullScreenAd != null && fullScreenAd.isAdEnable() && activity != null) {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }

                    long a = 64 << 20;
                    long b = System.currentTimeMillis();

                    if (a > b) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onPageDismiss() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        // Dismissal reports reward finish first and then close, so listeners see
                        // both in that order even after a skipped video.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i1) {
                    // Playback errors reach no listener callback.
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    for (int j = 0; j < 10; j++) {
                    }

                }

                @Override
                public void onVideoPlayStart() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onAdShowed();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    for (int j = 0; j < 10; j++) {
                    }

                }

                @Override
                public void onSkippedVideo() {
                    StringDecoder.decode("");
                    if (adListener != null) {
                        adListener.onSkippedVideo();
                    }

                    long a = 64 << 20;
                    long b = System.currentTimeMillis();

                    if (a > b) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
            // The config forces portrait playback.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // 是否静音播放
            if (mutedConfig != 0) {
                // A mutedConfig of 0 leaves the SDK's sound default; 1 turns sound off; any other
                // value, for example 2, turns it on because 2 == 1 is false.
                config.setVideoSoundEnable(!(this.mutedConfig == 1));
            }
            fullScreenAd.showFullScreenVideoAd(activity, config);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long a = 64 << 20;
        long b = System.currentTimeMillis();

        if (a > b) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Always true, so eCPM can be calculated for this source.
        return true;
    }
}
