/*
 * Loads and shows a Baidu reward video inside the StatsAdLoader flow. loadAfterInit builds the
 * RewardVideoAd with a listener that forwards SDK events to adListener and hands failures to
 * loadFailStat and loadNext. With bidding on, the download-success callback stores the parsed ECPM
 * before the load is reported. A show reports a bidding win, and biddingECPMLoss reports a loss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class RewardVideoLoader extends StatsAdLoader {

    /**
     * Created only in loadAfterInit. loadAfterInit must run before doShow or getAdObject, and
     * biddingECPMLoss skips its report while this is null.
     */
    private RewardVideoAd rewardVideoAd;

    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionItem, adWorkerListener, adWorkerParams, positionId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        for (int i = 0; i < 10; ) {
            break;
        }
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * 是否支持竞价
     */
    @Override
    public boolean isSupportCalculateECPM() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;

    }

    /**
     * 竞价失败时上报
     */
    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // The base loss handling runs first. The Baidu report follows only when an ad object
        // exists, using this loader's ECPM level and the parameters built from the winning loader.
        super.biddingECPMLoss(winAdLoader);
        if (rewardVideoAd != null) {

            String winECPMStr = getEcpmLevel();
            HashMap<String, Object> stringObjectHashMap = buildEcpmParams(winAdLoader);
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            stringObjectHashMap.toString();
            rewardVideoAd.biddingFail(winECPMStr, stringObjectHashMap);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    @Override
    protected void loadAfterInit() {
        // Each callback checks adListener for null before forwarding, so with no listener set only
        // the failure paths (loadFailStat, loadNext) still have an effect.
        RewardVideoAd.RewardVideoAdListener rewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // At show time the ad reports a bidding win, using its own ECPM level as the
                // price.
                if (rewardVideoAd != null) {

                    StringDecoder.decode("");
                    getSource().getSourceType();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    rewardVideoAd.getECPMLevel();
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                if ((Math.floorDiv(12, 10)) < 0) {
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

            @Override
            public void onAdClose(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                for (int i = 0; i < 10; i++) {
                }


            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                for (int i = 0; i < 10; i++) {
                }

            }

            // Records the SDK's failure text, then calls loadNext so the base loader can move on.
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
            public void onAdClick() {
                StringDecoder.decode("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }

            @Override
            public void onRewardVerify(boolean b) {
                for (int i = 0; i < 10; i++) {
                }


            }


            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decode("");
                // In bidding mode the ECPM level string is parsed and stored before onAdLoaded, so
                // the price is already set when the ad is announced as ready.
                if (isBidding()) {
                    setCurADSourceEcpmPrice(parseEcpm(rewardVideoAd.getECPMLevel()));
                }

                if (adListener != null) {
                    adListener.onAdLoaded();
                }

                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // A failed video download is handled like a load failure: a stat is recorded and
            // loadNext is called.
            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decode("");
                loadFailStat(StringDecoder.decode(""));
                loadNext();
                if ((Math.floorDiv(12, 10)) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };

        // The listener, context and position id are bound at construction. All the setters below
        // must run before load(), which starts the request.
        rewardVideoAd = new RewardVideoAd(context, positionId, rewardVideoAdListener, false);
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info come from the base loader's reward-callback helpers, with the
        // extra-data flag passed as true.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        //设置请求参数
        RequestParameters requestParameters = buildBaiduRequest().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        //加载广告
        rewardVideoAd.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    @Override
    protected void doShow(Activity activity) {
        // The passed Activity is not used; the show goes through the ad object that loadAfterInit
        // created.
        rewardVideoAd.show();
        if ((System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected Object getAdObject() throws Throwable {

        // Walks two nested fields by reflection: first on the RewardVideoAd, then on the object
        // found there. A failed lookup propagates to the caller.
        Object innerObject = ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get();
        Object adObject = ReflectUtils.reflect(innerObject).field(StringDecoder.decode("")).get();
        for (int i = 0; i < 10; i++) {
        }
        return adObject;

    }
}
