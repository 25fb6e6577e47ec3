/*
 * Wraps a Baidu ExpressInterstitialAd as a StatsAdLoader. loadAfterInit creates the ad for
 * positionId, attaches a listener and starts loading with parameters from buildBaiduRequest. The
 * listener maps Baidu callbacks onto the IAdListener and records the bid price when bidding; on an
 * error or no fill it logs the failure and moves on through loadNext. doShow displays the ad only
 * once it is ready, and biddingECPMLoss reports a lost bid back to Baidu; expressAd stays null
 * until loadAfterInit runs, which is why show and loss reporting check it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度插屏背通用封装
 */
public class InterstitialExpressAd extends StatsAdLoader {

    /**
     * Set in loadAfterInit and then read by the listener, doShow, the loss report and the
     * reflection lookup.
     */
    private ExpressInterstitialAd expressAd;

    public InterstitialExpressAd(
            Context context,
            AdSource adSource,
            PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams,
            String requestId
    ) {
        super(
            context,
            adSource,
            positionConfigItem,
            adListener,
            adWorkerParams,
            requestId
        );
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        super.biddingECPMLoss(loser);
        // Before loading there is no Baidu ad to notify, so only the base class bookkeeping runs.
        if (expressAd != null) {
            String ecpm = getEcpmLevel();
            // The loss is reported with this loader's own ecpm level and with extra parameters
            // built from the loader passed in.
            HashMap<String, Object> ext = buildEcpmParams(loser);
            expressAd.biddingFail(ecpm, ext);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // isReady keeps the ad from showing before Baidu has it ready; a missing ad and an unready
        // ad are both reported as show failure code -100.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(""));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void loadAfterInit() {
        // The ad is created with the application context, and the Activity is supplied only at
        // show time.
        expressAd = new ExpressInterstitialAd(application, positionId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                // This deprecated callback is the one that signals a finished load, since
                // onADLoaded is empty. When bidding, Baidu's ecpm level is parsed and stored as
                // this source's price before the listener hears of the load.
                if (isBidding()) {
                    ExpressInterstitialAd interstitialAd = expressAd;
                    double ecpmPrice = parseEcpm(interstitialAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                // An error and a no-fill are handled the same way: the failure is recorded, then
                // loading passes to the next source.
                loadFailStat(errorCode, message);
                loadNext();
            }

            @Override
            public void onADLoaded() {
            }

            @Override
            public void onAdCacheFailed() {
            }

            @Override
            public void onAdCacheSuccess() {
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                loadFailStat(errorCode, message);
                loadNext();
            }

            @Override
            public void onADExposed() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADExposureFailed() {
                // Exposure failure uses the same code as the not-ready case in doShow.
                notifyShowFailed(-100, StringDecoder.decode(""));
            }

            @Override
            public void onAdClick() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClose() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
            }
        });

        // 加载广告
        expressAd.setRequestParameters(buildBaiduRequest().build());
        // The request parameters are set before load so that they apply to this load.
        expressAd.load();
    }

    @Override
    protected Object getAdObject() throws Throwable {
        // 通过反射逐层取出内部广告对象
        Object mAdInterstitialLoader = ReflectUtils.reflect(expressAd).field(StringDecoder.decode("")).get();
        // Reads one field of the Baidu ad and then a field of that object to reach the inner ad
        // object; both field names are decoded at runtime, and any reflection failure propagates
        // to the caller as a Throwable.
        return ReflectUtils.reflect(mAdInterstitialLoader).field(StringDecoder.decode("")).get();
    }

}
