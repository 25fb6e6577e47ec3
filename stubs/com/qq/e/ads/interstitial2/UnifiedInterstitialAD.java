/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 * A full-screen interstitial: the load answers on the main looper (an error for an empty position id); the show
 * covers the activity with a plain ad for a second, plays its "video" and closes; a tap is a click.
 * Its price (getECPM, in cents) is the number after the last '@' in the position id (else 100); win/loss notices go to PlainAd.NOTICES.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.ad.comm.util.AdError;
import com.qq.e.ads.cfg.VideoOption;
import adstandin.PlainAd;

import java.util.HashMap;
import java.util.Map;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private boolean shown;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener,
                                 Map<String, String> params, String token) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        extraInfo.put("request_id", "gdt-" + posId + "-" + System.nanoTime());
    }

    public void loadFullScreenAD() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "position id is empty"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoOption(VideoOption option) {
    }

    public int getECPM() {
        return Integer.parseInt(getECPMLevel());
    }

    public String getECPMLevel() {
        return PlainAd.priceOf(posId, "100");
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        PlainAd.NOTICES.add("gdt win");
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        PlainAd.NOTICES.add("gdt loss");
    }

    public void showFullScreenAD(Activity target) {
        Activity host = target != null ? target : activity;
        if (!loaded || shown || host == null) {
            return;
        }
        shown = true;
        PlainAd.playFullScreen(host, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoReady(PlainAd.PLAY_MILLIS);
                mediaListener.onVideoStart();
            }
        }, () -> {
            listener.onADClicked();
            listener.onADLeftApplication();
        }, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void destroy() {
        loaded = false;
    }
}
