package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.List;

/** Kuaishou interstitial ad, shown by the SDK over the activity. */
public class KsInterstitialAdapter extends KsBaseAdLoader {
    private KsInterstitialAd interstitialAd;

    public KsInterstitialAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void onLoadStarted() {
        runIfSdkReady(() -> KsAdSDK.getLoadManager().loadInterstitialAd(buildScene().adNum(1).build(),
                new KsLoadManager.InterstitialAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        loadNext();
                        loadFailStat(code + StringDecoder.decode("") + msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                    }

                    @Override
                    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                        if (list == null || list.isEmpty() || list.get(0) == null) {
                            loadNext();
                            loadFailStat(StringDecoder.decode(""));
                            return;
                        }
                        interstitialAd = list.get(0);
                        applyStatisticsExtras(interstitialAd.getMediaExtraInfo());
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                }));
    }

    @Override
    protected void doShow(Activity activity) {
        if (interstitialAd == null || activity == null) {
            return;
        }
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClosed() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                showFailStat(code + StringDecoder.decode("") + extra);
                if (adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, String.valueOf(extra)));
                } else if (adListener != null) {
                    adListener.onAdShowFailed();
                }
            }

            @Override
            public void onVideoPlayEnd() {
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onSkippedAd() {
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }
        });
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
        if (mutedConfig != 0) {
            config.setVideoSoundEnable(mutedConfig != 1);
        }
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }
}
