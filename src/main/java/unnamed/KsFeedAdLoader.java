/*
 * Loads one KsAdSDK feed ad and puts its view into the banner container from the worker params.
 * onLoadStarted builds a scene for one ad, sized to the container width when known, and hands
 * requestFeedAd to runIfSdkReady. When the load fails or returns no usable ad, the callbacks call
 * loadNext and record a failure. On success the first ad is kept with an interaction listener that
 * forwards clicks, shows and dislikes to adListener, and then adListener.onAdLoaded is signalled.
 * doShow attaches the ad view later, and getAdvertisersInformation reads the ad's internal AdInfo,
 * so both rely on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 信息流
 */
public class KsFeedAdLoader extends KsBaseAdLoader {

    /**
     * Holds the first ad from the last successful load and is null until then; doShow checks for
     * null before using it.
     */
    private KsFeedAd feedAd;
    /**
     * Kept so doShow can set the same listener again when it adds the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;


    public KsFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, str);

    }

    private void requestFeedAd(KsScene.Builder adBuilder) {
        // The scene built here carries the ad count and the optional width set in onLoadStarted.
        KsAdSDK.getLoadManager().loadConfigFeedAd(adBuilder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // loadNext runs before loadFailStat, so the next source is tried before the
                // failure is recorded. The recorded message joins the SDK error code, formatted by
                // ErrorFormatter, with the SDK message.
                loadNext();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                loadFailStat(ErrorFormatter.format("AA==", ErrorFormatter.valueOf(code), msg));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                StringDecoder.decode("");
                // A null list, an empty list or a null first element all count as failure and take
                // the same loadNext-then-loadFailStat path as onError.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    loadFailStat(StringDecoder.decode(""));
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first ad is kept; onLoadStarted asks for one ad, and any others in the
                // list are ignored.
                feedAd = list.get(0);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                applyStatisticsExtras(feedAd.getMediaExtraInfo());
                // Video sound is turned off on the ad before listeners hear about the load.
                feedAd.setVideoSoundEnable(false);

                // Maps SDK events to adListener: a click goes to onAdClicked, a show to onAdShowed
                // and a dislike to onAdClosed. The download-tips dialog events are not forwarded.
                interactionListener = new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        // adListener may be null, so each forward is guarded.
                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onAdClicked();
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }

                    @Override
                    public void onAdShow() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        if (adListener != null) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            adListener.onAdShowed();
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }


                    }

                    @Override
                    public void onDislikeClicked() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        StringDecoder.decode("");
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                        if (adListener != null) {
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            adListener.onAdClosed();
                        }

                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                    }

                    @Override
                    public void onDownloadTipsDialogShow() {
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }

                    }
                };
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }

                feedAd.setAdInteractionListener(interactionListener);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }

                // onAdLoaded fires only after feedAd and its listener are both set, so a show
                // started from this callback finds them ready.
                if (adListener != null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    adListener.onAdLoaded();
                }

            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }

    @Override
    protected void doShow(Activity activity) {
        // Nothing is shown when no ad has loaded or no activity is given.
        if (feedAd != null && activity != null) {
            // Android throws IllegalStateException when a view that already has a parent is added
            // again. A feed view that is already attached is therefore left where it is, and
            // nothing is added when the container is missing.
            if (feedAd.getFeedView(activity).getParent() == null
                    && params != null && params.getBannerContainer() != null) {

                // The listener is set again right before the view goes into the container, so
                // events from the shown view reach adListener.
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }
        for (int i2 = 0; i2 < 10; i2++) {

        }


    }

    @Override
    public boolean isSupportCalculateECPM() {
        for (int i2 = 0; i2 < 10; i2++) {

        }
        // Returns true unconditionally, telling the base class this loader supports eCPM
        // calculation.
        return true;
    }

    // 通过反射读取广告对象内部的 AdInfo
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Looks up a field declared on the runtime class of feedAd, named by the decoded string,
        // opens it with setAccessible and casts its value to AdInfo. getDeclaredField sees only
        // fields declared on that exact class, so an absent field throws NoSuchFieldException. A
        // null feedAd makes getClass throw NullPointerException; the throws clause passes both to
        // the caller.
        Class mKsInterstitialAdClass = feedAd.getClass();
        Field declaredField = mKsInterstitialAdClass.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdInfo invoke = (AdInfo) declaredField.get(feedAd);
        for (int i2 = 0; i2 < 10; i2++) {

        }

        return invoke;
    }

    @Override
    protected void onLoadStarted() {
        KsScene.Builder adBuilder = buildScene();
        adBuilder.adNum(1);
        // The width is set only when the container exists and has a non-zero width. For example, a
        // container not yet laid out reports 0, and no width goes on the builder.
        if (params != null && params.getBannerContainer()!= null) {
            int width = params.getBannerContainer().getWidth();
            if(width !=0){
                adBuilder.width(width);
            }
        }

        // The lambda captures the configured builder, so the request uses the count and width set
        // above once runIfSdkReady invokes it.
        runIfSdkReady(() -> requestFeedAd(adBuilder));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


}
