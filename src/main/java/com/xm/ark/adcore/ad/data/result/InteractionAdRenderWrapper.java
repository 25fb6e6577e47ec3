package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * An interstitial template handed through a network's loader: every call goes to the template inside.
 */
public class InteractionAdRenderWrapper implements IInteractionAdRender {
    protected final IInteractionAdRender render;

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public View getCloseBtn() {
        return render.getCloseBtn();
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }
}
