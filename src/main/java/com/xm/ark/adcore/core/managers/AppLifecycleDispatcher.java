/*
 * Relays app-wide foreground and background changes from the process lifecycle to registered
 * ResultCallback listeners. register() creates the singleton once and attaches a
 * ProcessLifecycleObserver that holds it. ON_START then calls notifyForegroundChanged(true) and
 * ON_STOP calls it with false, and each listener's onResult is called in the order it was added.
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForegroundListenerRegistry;
import unnamed.ResultCallback;

public class AppLifecycleDispatcher implements ForegroundListenerRegistry {
    /**
     * Set on the first register() call, so the observer is attached at most once; later calls do
     * nothing.
     */
    private static boolean initialized;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile AppLifecycleDispatcher instance;
    private final List<ResultCallback> listeners = new ArrayList<>();

    private AppLifecycleDispatcher() {
    }

    public static void register() {
        if (!initialized) {
            initialized = true;
            AppLifecycleDispatcher dispatcher = (AppLifecycleDispatcher) getInstance();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // ProcessLifecycleOwner reports start and stop for the app as a whole, not for each
            // activity.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver(dispatcher));
        }
    }

    public static ForegroundListenerRegistry getInstance() {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (AppLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new AppLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * A listener added twice is called twice. Listeners must not add or remove during this loop,
     * or the ArrayList iterator throws ConcurrentModificationException.
     */
    final void notifyForegroundChanged(boolean isForeground) {
        for (ResultCallback callback : listeners) {
            callback.onResult(isForeground);
        }
    }


    public void removeListener(ResultCallback listener) {
        // Removes only the first equal entry and does nothing if the listener is absent.
        listeners.remove(listener);
    }

    public void addListener(ResultCallback listener) {
        listeners.add(listener);
    }

    static class ProcessLifecycleObserver implements LifecycleObserver {
        final AppLifecycleDispatcher owner;

        ProcessLifecycleObserver(AppLifecycleDispatcher dispatcher) {
            this.owner = dispatcher;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onAppBackground() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            owner.notifyForegroundChanged(false);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onAppForeground() {
            StringDecoder.decode("");
            StringDecoder.decode("");
            owner.notifyForegroundChanged(true);
        }
    }
}
