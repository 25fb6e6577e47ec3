package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * Kuaishou splash: loaded by {@link SplashLoadTask}, answered in {@link SplashAdCallback}, shown in the banner
 * container; the end of the splash closes the ad.
 */
public class KsSplashAdapter extends KsBaseAdLoader {
    KsSplashScreenAd splashAd;

    public KsSplashAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                           IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    KsScene.Builder createSceneBuilder() {
        return buildScene().adNum(1);
    }

    @Override
    protected void onLoadStarted() {
        runIfSdkReady(new SplashLoadTask(this));
    }

    @Override
    protected void doShow(Activity activity) {
        ViewGroup container = params != null ? params.getBannerContainer() : null;
        if (splashAd == null || activity == null || container == null) {
            return;
        }
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShowError(int code, String extra) {
                showFailStat(code + StringDecoder.decode("") + extra);
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, extra));
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onAdShowEnd() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onAdShowStart() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onSkippedAd() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        container.removeAllViews();
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
