package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.core.IAdListener;

import java.util.List;

/**
 * A listener in front of an ad's listener that a loader overrides for some callbacks.
 */
public class AdListenerProxy extends AdListenerWrapper {

    public AdListenerProxy(IAdListener listener, List<IAdListener> listeners) {
        super(listener, listeners);
    }
}
