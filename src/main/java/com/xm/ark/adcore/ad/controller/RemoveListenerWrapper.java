/*
 * A null-tolerant wrapper for ObservableRemoveView.RemoveCallback. onRemoved forwards to the
 * wrapped callback when there is one. Any Exception the callback throws is swallowed there; Errors
 * still propagate.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.ad.view.ObservableRemoveView;

public final class RemoveListenerWrapper implements ObservableRemoveView.RemoveCallback {
    public final ObservableRemoveView.RemoveCallback listener;

    @Override
    public final void onRemoved() {
        // A local copy, so the null check and the call use the same reference.
        ObservableRemoveView.RemoveCallback removeListener = listener;
        if (removeListener != null) {
            try {
                removeListener.onRemoved();
            } catch (Exception ignored) {
                // a failing callback must not break the removal
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Accepts null, in which case onRemoved does nothing.
     */
    public RemoveListenerWrapper(ObservableRemoveView.RemoveCallback removeListener) {
        listener = removeListener;
    }
}
