/*
 * Shows a startup splash ad inside an inflated layout and ends the startup screen once the ad
 * closes, fails, finishes its video or times out. loadAd builds a single AdWorker whose listener
 * moves the volatile adState through the State values. showAdIfReady and requestAdOnStart set
 * showPending, so a later load result either shows the ad or finishes at once. finishStartup is
 * the common exit: it cancels the timeout, destroys the worker and calls the FinishCallback.
 * initView runs in every constructor before loadAd can run, because the worker's banner container
 * is the view it finds.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.CachedAdEntry;

import com.escalate.enmity.R;
import com.rn.device.utils.StatsReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.StatisticsHelper;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdSwitch;
import unnamed.AppSettings;

public class StartupView extends RelativeLayout {

    /**
     * Banner container passed to the AdWorker; looked up in initView from the inflated layout.
     */
    private FrameLayout adContainer;
    private FinishCallback finishCallback;
    private AdWorker adWorker;
    private long requestTime;

    /**
     * Written by the public methods, the listener callbacks and the timeout task alike.
     */
    @State
    private volatile int adState = State.NO_INIT;
    /**
     * Marks that a caller wants the ad shown, so load callbacks and the timeout show it or finish
     * rather than only recording state.
     */
    private volatile boolean showPending = false;

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void finishStartup() {
        // Removing the timeout first keeps it from firing after an exit and finishing a second
        // time.
        ThreadUtils.removeCallbacks(timeoutTask);
        destroyAd();
        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }

    private void destroyAd() {
        // Skips a missing or already destroyed worker, so several exit paths can run without
        // destroying twice.
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    /**
     * With the switch off the screen finishes at once. LOADED shows now, LOADING defers through
     * showPending, and any other state (never loaded, failed, closed) finishes.
     */
    public void showAdIfReady() {
        if (!AdSwitch.isEnabled()) {
            StatsReporter.reportTimedEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""));
            finishStartup();
        } else {
            StatsReporter.reportTimedEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            if (adState == State.LOADED) {
                // The cast requires this view's context to be an Activity.
                adWorker.show((Activity) getContext());
            } else if (adState == State.LOADING) {
                showPending = true;
            } else {
                finishStartup();
            }
        }
    }

    public void loadAd() {
        // Loading goes ahead only when the banner is not hidden and the cache is not ready; for
        // example, isBannerHidden true makes adSwitchMiss false and the method returns without a
        // worker.
        boolean adSwitchMiss = !AppSettings.isBannerHidden() && !AppSettings.isCacheReady();
        if (!adSwitchMiss) {
            return;
        }

        requestTime = System.currentTimeMillis();
        // Once a worker exists, later calls skip creation, so at most one ad request is made per
        // view.
        if (adState == State.NO_INIT && adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            adWorker = new AdWorker((Activity) getContext(),
                    new SceneAdRequest( StringDecoder.decode("")),
                    params,
                    new AdEventListener() {
                @Override
                public void onAdClosed() {
                    adState = State.CLOSE;
                    finishStartup();
                }

                @Override
                public void onAdFailed(String s) {
                    AdCoreConfig.preloadAds();
                    StatsReporter.reportTimedEvent(StringDecoder.decode(""), s);
                    adState = State.LOAD_FAILED;
                    // Without a pending show the failure is only recorded; a later showAdIfReady
                    // sees LOAD_FAILED and finishes.
                    if (showPending) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdLoaded() {
                    StatsReporter.reportTimedEvent(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    AdCoreConfig.preloadAds();
                    adState = State.LOADED;
                    ThreadUtils.removeCallbacks(timeoutTask);
                    // If the banner became hidden while loading, a pending show finishes instead
                    // of displaying the loaded ad.
                    if (showPending && AppSettings.isBannerHidden()) {
                        StatsReporter.reportTimedEvent(StringDecoder.decode(""),
                                StringDecoder.decode(""));
                        finishStartup();
                    } else if (showPending && adWorker != null && !adWorker.isDestroy()) {
                        adWorker.show((Activity) getContext());
                    } else if (showPending) {
                        finishStartup();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    adState = State.SHOW_FAIL;
                    finishStartup();
                }

                @Override
                public void onAdShowed() {
                    CachedAdEntry.setFlag(StringDecoder.decode(""), true);
                    StatsReporter.reportTimedEvent(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                    adState = State.SHOWING;
                    // The callback learns the ad is on screen; the screen itself ends later
                    // through a close or video finish.
                    if (finishCallback != null) {
                        finishCallback.show();
                    }
                }

                @Override
                public void onVideoFinish() {
                    adState = State.VIDEO_FINISHED;
                    finishStartup();
                }
            });
            adWorker.load();
            // 0 equals State.LOADING, so showAdIfReady defers from here on instead of finishing.
            adState = 0;
            // 15000 ms limit; onAdLoaded and finishStartup remove it.
            ThreadUtils.postDelayed(timeoutTask, 15000);
        }
    }

    public void requestAdOnStart() {
        // Set before loading so a result arriving during loadAd already sees the pending show.
        showPending = true;
        loadAd();
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lyet, this, true);
        // Being clickable stops touches from reaching views underneath the splash.
        setClickable(true);
        adContainer = findViewById(com.xm.ark.support.R.id.ad_container);
    }

    public void setFinishCallback(FinishCallback callback) {
        finishCallback = callback;
    }

    /**
     * onFinish marks the end of startup; show reports that the ad appeared.
     */
    public interface FinishCallback {
        void onFinish();

        void show();
    }

    /**
     * Source-only constants for adState; NO_INIT (-1) holds until the first load starts.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }

    // Gives up on the splash ad when it has not loaded within 15 seconds.
    private Runnable timeoutTask = () -> {
        StatsReporter.reportTimedEvent(StringDecoder.decode(""),
                StringDecoder.decode(""));
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), 15000);
            StatisticsHelper.trackEvent(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The worker stays non-null after destroy, so loadAd will not create another.
        destroyAd();
        adState = State.LOAD_FAILED;
        if (showPending) {
            finishStartup();
        }
    };
}
