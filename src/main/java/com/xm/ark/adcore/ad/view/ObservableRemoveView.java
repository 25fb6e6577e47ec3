package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.View;

/**
 * An empty, zero-sized view put into an ad's container: when the container leaves the window
 * (the page removed the ad), it calls its {@link RemoveCallback} once.
 */
public class ObservableRemoveView extends View {

    /** Told when the watched view is removed. Implement either method. */
    public interface RemoveCallback {
        default void onRemoved() {
            onViewRemoved();
        }

        default void onViewRemoved() {
        }
    }

    private RemoveCallback callback;

    public ObservableRemoveView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setRemoveCallback(RemoveCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RemoveCallback c = callback;
        callback = null;
        if (c != null) {
            c.onRemoved();
        }
    }
}
