/*
 * Loads and shows a Baidu splash ad as one ad source within the stats-aware loader chain.
 * loadAfterInit builds request parameters, creates the SplashAd with a listener and starts
 * loading. Listener events are forwarded to adListener, a failure hands off to the next source,
 * and bidding wins and losses are reported back to the SDK. doShow places the loaded ad in the
 * container supplied by the worker params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashLoader extends StatsAdLoader {

    private SplashAd splashAd;

    public SplashLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String preAdType) {
        super(context, source, positionConfigItem, adListener, params, preAdType);
    }

    /**
     * 竞败
     */
    @Override
    protected void biddingECPMLoss(AdLoader lossAd) {
        // The base class handles the loss first; the SDK report is skipped when no ad was created.
        super.biddingECPMLoss(lossAd);
        if (null == splashAd) {
            return;
        }
        // The winner's ecpm level and the parameters built from the losing loader are passed to
        // biddingFail.
        String winerType = getEcpmLevel();
        HashMap<String, Object> map = buildEcpmParams(lossAd);
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        map.toString();
        splashAd.biddingFail(winerType, map);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, then the SDK ad is released if one exists.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    @Override
    protected void doShow(Activity activity) {
        // Without a container the ad cannot be placed, so a debug toast is shown and nothing else
        // happens.
        if (params.getBannerContainer() == null) {
            debugToast(StringDecoder.decode(""));
            return;
        }
        splashAd.show(params.getBannerContainer());
    }

    @Override
    protected void loadAfterInit() {
        // Width and height are the screen size in dp from the current configuration.
        RequestParameters.Builder builder = buildBaiduRequest()
                .setHeight(context.getResources().getConfiguration().screenHeightDp)
                .setWidth(context.getResources().getConfiguration().screenWidthDp)
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .addExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The application context is used so the ad does not hold the caller's context.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, builder.build(),
                new SplashInteractionListener() {
                    @Override
                    public void onADLoaded() {

                    }

                    @Override
                    public void onAdCacheFailed() {

                    }

                    @Override
                    public void onAdCacheSuccess() {
                        StringDecoder.decode("");
                        // The price is set only in bidding mode, parsed from the SDK's ecpm level
                        // string.
                        if (isBidding()) {
                            double price = parseEcpm(splashAd.getECPMLevel());
                            setCurADSourceEcpmPrice(price);
                        }
                        // Loaded is reported on cache success, not onADLoaded, so the listener
                        // hears of the ad only once it is cached.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismissed() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        StringDecoder.decode("");
                        // The failure is recorded before loadNext moves on to the next source.
                        loadFailStat(reason);
                        loadNext();
                    }

                    @Override
                    public void onAdPresent() {
                        StringDecoder.decode("");
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // A bidding win is reported when the ad is presented, using the ad's own
                        // ecpm level as the price.
                        if (splashAd != null) {
                            StringDecoder.decode("");
                            getSource().getSourceType();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            splashAd.getECPMLevel();
                            splashAd.biddingSuccess(splashAd.getECPMLevel());
                        }
                    }

                    @Override
                    public void onLpClosed() {
                        StringDecoder.decode("");
                    }
                });
        splashAd.load();
    }

    /**
     * Two nested private fields are read by reflection; if either is absent, the reflection error
     * propagates to the caller.
     */
    @Override
    protected Object getAdObject() throws Throwable {
        Object object = ReflectUtils.reflect(splashAd)
                .field(StringDecoder.decode(""))
                .get();
        Object wrapObject = ReflectUtils.reflect(object)
                .field(StringDecoder.decode(""))
                .get();
        return wrapObject;
    }
}
