package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ForegroundListenerRegistry;
import unnamed.ResultCallback;

public class AppLifecycleDispatcher implements ForegroundListenerRegistry {
    private static boolean initialized;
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
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessLifecycleObserver$1(dispatcher));
        }
    }

    public static ForegroundListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (AppLifecycleDispatcher.class) {
                if (instance == null) {
                    instance = new AppLifecycleDispatcher();
                }
            }
        }
        return instance;
    }

    final void notifyForegroundChanged(boolean isForeground) {
        for (ResultCallback callback : listeners) {
            callback.onResult(isForeground);
        }
    }


    public void removeListener(ResultCallback listener) {
        listeners.remove(listener);
    }

    public void addListener(ResultCallback listener) {
        listeners.add(listener);
    }
}
