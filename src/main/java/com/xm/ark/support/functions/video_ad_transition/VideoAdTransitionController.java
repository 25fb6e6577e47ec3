package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 看视频前的过渡：先弹出奖励说明（WatchAdDelegateDialog），同时加载视频广告，加载好后关闭说明并播放
 */
public class VideoAdTransitionController {

    private static volatile VideoAdTransitionController instance;

    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    /**
     * @param listener 广告事件回调，可为空
     */
    public void showTransitionIfNeed(Context context, VideoAdTransitionBean bean, AdEventListener listener) {
        if (!(context instanceof Activity) || bean == null || bean.getAdRequest() == null) {
            return;
        }
        Activity activity = (Activity) context;
        final WatchAdDelegateDialog dialog = bean.isShowDialogContent() ? new WatchAdDelegateDialog(activity) : null;
        if (dialog != null) {
            dialog.show(bean);
        }
        final AdWorker[] holder = new AdWorker[1];
        holder[0] = new AdWorker(activity, bean.getAdRequest(), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (!activity.isFinishing()) {
                    holder[0].show(activity);
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                holder[0].destroy();
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onRewardFinish() {
                super.onRewardFinish();
                if (listener != null) {
                    listener.onRewardFinish();
                }
            }
        });
        holder[0].load();
    }
}
