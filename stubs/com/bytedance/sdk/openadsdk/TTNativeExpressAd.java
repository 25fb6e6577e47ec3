/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * An express ad is a ready-made plain view: render() reports success on the main looper, the view reports shown
 * when it is attached to a window and clicked when tapped; a long press stands for the user's "not interested"
 * pick in the SDK's dislike dialog. As an interstitial it covers the activity for a second.
 */
package com.bytedance.sdk.openadsdk;

import adstandin.PlainAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE = TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    private final Map<String, Object> mediaExtra;
    private final View expressView;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot slot) {
        mediaExtra = MediaExtra.of(slot);
        width = slot.getExpressViewAcceptedWidth();
        height = slot.getExpressViewAcceptedHeight();
        expressView = PlainAd.view(context);
        expressView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE);
            }
        });
        expressView.setOnLongClickListener(v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "", false);
            }
            return dislike != null;
        });
        PlainAd.onFirstAttach(expressView, () -> notifyShow(expressView));
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void render() {
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(expressView, width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (activity == null) {
            return;
        }
        PlainAd.playFullScreen(activity, () -> notifyShow(expressView), () -> {
            if (listener != null) {
                listener.onAdClicked(expressView, INTERACTION_TYPE);
            }
        }, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    private void notifyShow(View view) {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(view, INTERACTION_TYPE);
        }
    }

    public void destroy() {
        PlainAd.remove(expressView);
        listener = null;
    }
}
