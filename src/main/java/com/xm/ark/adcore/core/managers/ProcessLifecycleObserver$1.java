package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

class ProcessLifecycleObserver$1 implements LifecycleObserver {
    final AppLifecycleDispatcher owner;

    ProcessLifecycleObserver$1(AppLifecycleDispatcher dispatcher) {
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
