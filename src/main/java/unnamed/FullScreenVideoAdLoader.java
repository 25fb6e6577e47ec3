/*
 * Loads and shows a Baidu full-screen video ad inside the StatsAdLoader flow, and forwards each
 * SDK event to the shared adListener. loadAfterInit builds the FullScreenVideoAd and its callback,
 * applies parameters from buildBaiduRequest and starts the load. doShow and getAdObject use the ad
 * without a null check, so they assume that step has run. In bidding mode the SDK's ECPM level
 * becomes this source's price once the video downloads. A win is reported to the SDK when the ad
 * is shown and a loss through biddingECPMLoss, while load failures record a stat and move on via
 * loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class FullScreenVideoAdLoader extends StatsAdLoader {
    /**
     * Null until loadAfterInit creates it, which is why the bidding reports check it before use.
     */
    private FullScreenVideoAd fullScreenVideoAd;

    public FullScreenVideoAdLoader(Context context, AdSource adPlan, PositionConfigBean.PositionConfigItem adPositionItem, IAdListener loadListener, AdWorkerParams adWorkerParams, String sdkSupplier) {
        super(context, adPlan, adPositionItem, loadListener, adWorkerParams, sdkSupplier);
    }

    /**
     * Runs the base loss handling first. Only if an ad object exists does it send the SDK a
     * failure report, using this loader's ECPM level and the parameters built from the winning
     * loader.
     */
    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        super.biddingECPMLoss(adLoader);
        if (fullScreenVideoAd != null) {
            String ecpm = getEcpmLevel();
            HashMap<String, Object> info = buildEcpmParams(adLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.toString();
            fullScreenVideoAd.biddingFail(ecpm, info);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Always returns true; the price itself comes from the SDK level parsed in
     * onVideoDownloadSuccess.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * Shows through the context given at construction, so the activity argument is not passed on.
     */
    @Override
    protected void doShow(Activity activity) {
        fullScreenVideoAd.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void loadAfterInit() {
        fullScreenVideoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            // Loaded is signalled here, once the video is downloaded, rather than in onAdLoaded.
            // In bidding mode the price is stored before onAdLoaded fires, so listeners already
            // see it.
            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                if (isBidding()) {
                    // Converts the SDK's own ECPM level into the numeric price for this source.
                    double ecpm = parseEcpm(fullScreenVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void playCompletion() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // A failed video download counts as a load failure: the stat is recorded, then
            // loadNext hands over to the next source.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                for (int i = 0; i < 10; i++) {}
            }

            // Left empty on purpose, because readiness is only reported from
            // onVideoDownloadSuccess.
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }

            // Notifies the listener of the impression, then reports a bidding win to the SDK at
            // the ad's own ECPM level.
            @Override
            public void onAdShow() {

                StringDecoder.decode("");

                if (adListener != null) {

                    adListener.onAdShowed();
                }

                // 竞胜成功上报
                if (fullScreenVideoAd != null) {
                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    fullScreenVideoAd.getECPMLevel();
                    fullScreenVideoAd.biddingSuccess(fullScreenVideoAd.getECPMLevel());
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

            }

            // The SDK's failure message goes into the stat before the next source is tried.
            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                loadFailStat(s);
                loadNext();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            // The play duration is ignored; only the close event is forwarded.
            @Override
            public void onAdClose(float play_duration) {
                StringDecoder.decode("");
                if (adListener != null) {

                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {

                    adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {

                    adListener.onAdClicked();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, false);

        //使用RequestParameters进行配置
        RequestParameters requestParameters = buildBaiduRequest().build();

        // Parameters are applied before load so the request carries them.
        fullScreenVideoAd.setRequestParameters(requestParameters);
        fullScreenVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    /**
     * Reads a field of the ad through reflection, then a field of that value, and returns the
     * inner object. It throws if either lookup fails.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        Object adObject = ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adObject;
    }
}
