package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Binds an observer to an activity's lifecycle (when the activity has one).
 */
public final class LifecycleBinder {

    private LifecycleBinder() {
    }

    /** The lifecycle an observer was added to, to take it off again. */
    public static final class LifecycleObservable {
        private final Lifecycle lifecycle;

        LifecycleObservable(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        public void removeObserver(LifecycleObserver observer) {
            if (lifecycle != null && observer != null) {
                lifecycle.removeObserver(observer);
            }
        }
    }

    /** Adds the observer to the activity's lifecycle; null when the activity has none. */
    public static LifecycleObservable bind(Activity activity, LifecycleObserver observer) {
        if (!(activity instanceof LifecycleOwner) || observer == null) {
            return null;
        }
        Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
        lifecycle.addObserver(observer);
        return new LifecycleObservable(lifecycle);
    }
}
