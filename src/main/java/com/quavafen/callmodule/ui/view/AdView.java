/*
 * Hosts a single banner ad inside the dialog_ad container of the call-ended layout. init() looks
 * up that container. showAd(activity) stores the activity, checks two AppSettings flags, and if
 * neither is set builds an AdWorker whose listener shows the ad and reveals this view. Ad clicks
 * are forwarded to the Runnable given to setOnClick.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AppSettings;

public class AdView extends BaseView {

    private static final String TAG = AdView.class.getSimpleName();
    private Activity mActivity;
    private Button mDownloadButton;
    private ImageView mImagePoster;
    private FrameLayout mAd;
    private AdWorker mAdWorker;

    private static final int AD_COUNT = 1;
    private Runnable onClick;

    public AdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_callended_ad;
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setCSAppSceneAdResult(boolean success) {
    }

    @Override
    public void init() {
        // mAd stays null until this runs, so showAd relies on init having been called first.
        mAd = findViewById(R.id.dialog_ad);
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
    }

    /**
     * The activity is kept in a field because the load callback later shows the ad into it.
     */
    public void showAd(Activity activity) {
        mActivity = activity;
        showAd();
    }

    private void showAd() {

        boolean shouldShow = true;
        // Either flag alone suppresses the ad: no worker is created and the view's visibility is
        // left as it is.
        if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            shouldShow = false;
        }
        if (!shouldShow) {
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(mAd);

        // The worker is stored in mAdWorker before load() is called, so onAdLoaded can reach it
        // through the field.
        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("HAEE")), params, new AdEventListener() {
            @Override
            public void onAdClicked() {
                onClickAd();
            }

            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                setCSAppSceneAdResult(false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdWorker.show(mActivity);
                // The view becomes visible only after a successful load; a failure leaves its
                // visibility unchanged.
                setVisibility(VISIBLE);
                setCSAppSceneAdResult(true);
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();
            }
        });
        mAdWorker.load();
    }

    private void onClickAd() {
        // Clicks before setOnClick, or after passing null, are ignored.
        if (onClick != null) {
            onClick.run();
        }
    }

    private void trackCSAppExposure() {

    }
}
