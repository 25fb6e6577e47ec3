/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 * A reward video: the load answers on the main looper (an error for an empty position id); showAD() covers the
 * resumed activity with a plain ad: shown and exposed, then after a second the video completes, the reward comes
 * (with a trans id) and the ad closes; a tap is a click.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.ad.comm.util.AdError;
import adstandin.PlainAd;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private ServerSideVerificationOptions verificationOptions;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        extraInfo.put("request_id", "gdt-" + posId + "-" + System.nanoTime());
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        verificationOptions = options;
    }

    public void loadAD() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onError(new AdError(4001, "position id is empty"));
                return;
            }
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public int getECPM() {
        return 100;
    }

    public String getECPMLevel() {
        return "100";
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        showAD(null);
    }

    public void showAD(Activity target) {
        Activity host = target != null ? target : PlainAd.activityOf(context);
        if (!loaded || shown) {
            return;
        }
        if (host == null) {
            PlainAd.post(() -> listener.onError(new AdError(4014, "no activity to show in")));
            return;
        }
        shown = true;
        PlainAd.playFullScreen(host, () -> {
            listener.onADShow();
            listener.onADExpose();
        }, listener::onADClick, () -> {
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", "gdt-trans-" + System.nanoTime());
            if (verificationOptions != null) {
                reward.put("userId", verificationOptions.getUserId());
            }
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
