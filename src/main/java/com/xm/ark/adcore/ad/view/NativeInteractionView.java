package com.xm.ark.adcore.ad.view;

import android.app.Application;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.style.BaseFeedRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;

import java.util.Random;

/**
 * A native ad shown as an interstitial: the ad's template in the middle and a close button that counts
 * down first. {@code errorClickRate} percent of the close taps count as a tap on the ad.
 */
public class NativeInteractionView extends FrameLayout {
    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final AdEventListener listener;
    private final Random random = new Random();
    private int errorClickRate;
    private int totalCountdownTime;
    private IInteractionAdRender render;
    private CountDownTimer countDownTimer;
    private boolean showNotified;

    public NativeInteractionView(Application application, int adStyle, AdWorkerParams params,
                                  NativeAd<?> nativeAd, AdEventListener listener) {
        super(application);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    /** Seconds before the close button works. */
    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    /** Lets a network wrap the template (to bind its own views). */
    protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender interactionAdRender) {
        return interactionAdRender;
    }

    public void initView() {
        setBackgroundColor(Color.parseColor("#99000000"));
        INativeAdRender feed = NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        render = wrapInteractionRender(new FeedInteractionRender(feed));
        ViewGroup adContainer = render.getAdContainer();
        if (adContainer != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(adContainer, lp);
        }
        render.setEnableDownloadGuide(false);
        render.setNativeDate(nativeAd);

        final TextView close = new TextView(getContext());
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(v -> onCloseClicked(close));
        if (totalCountdownTime > 0) {
            close.setEnabled(false);
            countDownTimer = new CountDownTimer(totalCountdownTime * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    close.setText(String.valueOf((millisUntilFinished + 999) / 1000));
                }

                @Override
                public void onFinish() {
                    close.setText("\u00d7");
                    close.setEnabled(true);
                }
            }.start();
        } else {
            close.setText("\u00d7");
        }
    }

    private void onCloseClicked(View close) {
        if (errorClickRate > 0 && random.nextInt(100) < errorClickRate && render.getAdContainer() != null) {
            render.getAdContainer().performClick();
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!showNotified && listener != null) {
            showNotified = true;
            listener.onAdShowed();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /** A feed template used as the interstitial's template. */
    private static final class FeedInteractionRender implements IInteractionAdRender {
        private final INativeAdRender feed;

        FeedInteractionRender(INativeAdRender feed) {
            this.feed = feed;
        }

        @Override
        public ViewGroup getAdContainer() {
            return feed.getAdContainer();
        }

        @Override
        public View getCloseBtn() {
            return feed instanceof BaseFeedRender ? ((BaseFeedRender) feed).getCloseBtn() : null;
        }

        @Override
        public void setEnableDownloadGuide(boolean enable) {
            feed.setEnableDownloadGuide(enable);
        }

        @Override
        public void setNativeDate(NativeAd<?> nativeAd) {
            feed.setNativeDate(nativeAd);
        }
    }
}
