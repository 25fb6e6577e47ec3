package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * Hands every callback to a main listener and then to a list of extra listeners.
 */
public class AdListenerWrapper implements IAdListener2 {
    protected final IAdListener listener;
    protected final List<IAdListener> listeners;

    public AdListenerWrapper(IAdListener listener, List<IAdListener> listeners) {
        this.listener = listener;
        this.listeners = listeners;
    }

    public IAdListener getListener() {
        return listener;
    }

    private interface Call {
        void on(IAdListener l);
    }

    private void each(Call call) {
        if (listener != null) {
            call.on(listener);
        }
        if (listeners != null) {
            for (IAdListener l : listeners) {
                if (l != null && l != listener) {
                    call.on(l);
                }
            }
        }
    }

    private void each2(Call call) {
        each(l -> {
            if (l instanceof IAdListener2) {
                call.on(l);
            }
        });
    }

    @Override
    public void onAdLoaded() {
        each(IAdListener::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdClicked() {
        each(IAdListener::onAdClicked);
    }

    @Override
    public void onAdShowed() {
        each(IAdListener::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(IAdListener::onAdShowFailed);
    }

    @Override
    public void onAdClosed() {
        each(IAdListener::onAdClosed);
    }

    @Override
    public void onRewardFinish() {
        each(IAdListener::onRewardFinish);
    }

    @Override
    public void onSkippedVideo() {
        each(IAdListener::onSkippedVideo);
    }

    @Override
    public void onStimulateSuccess() {
        each(IAdListener::onStimulateSuccess);
    }

    @Override
    public void onVideoFinish() {
        each(IAdListener::onVideoFinish);
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        each2(l -> ((IAdListener2) l).onAdShowFailed(errorInfo));
    }

    @Override
    public void onAdExtraReward(EmptyBean extraReward) {
        each2(l -> ((IAdListener2) l).onAdExtraReward(extraReward));
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        each2(l -> ((IAdListener2) l).onStimulateFail(errorInfo));
    }

    /** The worker was destroyed: the extra listeners are let go. */
    public void onDestroy(Object reason) {
        if (listeners != null) {
            try {
                listeners.clear();
            } catch (UnsupportedOperationException ignored) {
                // a fixed list
            }
        }
    }
}
