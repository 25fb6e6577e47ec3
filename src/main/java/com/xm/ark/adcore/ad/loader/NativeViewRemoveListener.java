/*
 * Callback that, when a watched view is removed, unregisters the view from the given loader's
 * native ad data.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class NativeViewRemoveListener implements ObservableRemoveView.RemoveCallback {
    public final AdLoader loader;

    @Override
    public final void onViewRemoved() {
        // nativeAdData must be set on the loader by the time the view is removed.
        loader.nativeAdData.unRegisterView();
    }

    public NativeViewRemoveListener(AdLoader loader) {
        this.loader = loader;
    }
}
