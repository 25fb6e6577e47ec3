/*
 * Registers a ZXIDChangedListener under a key in the shared listener store, as a Runnable run
 * later. Per key, listeners sit in a LinkedList in insertion order. Empty keys are skipped, and
 * errors go to ErrorReporter.
 */
package com.zx.a.dispatcher;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

public class ListenerRegistrar implements Runnable {
    /**
     * Registration only happens when this key is non-empty.
     */
    public final String key;
    public final ZXIDChangedListener listener;

    public ListenerRegistrar(SdkManager manager, String key, ZXIDChangedListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Config config = SdkManager.getConfig();
            String key = this.key;
            ZXIDChangedListener listener = this.listener;
            ListenerStore store = config.listenerStore;
            if (!TextUtils.isEmpty(key)) {
                LinkedList<ZXIDChangedListener> listeners = store.listeners.get(key);
                if (listeners == null) {
                    // The first listener for a key creates its list; the same listener added twice
                    // is stored twice.
                    listeners = new LinkedList<>();
                }
                listeners.add(listener);
                store.listeners.put(key, listeners);
            }
        } catch (Throwable th) {
            ErrorReporter.report(th, MessageBuilder.newLogBuilder(StringDecoder.decode("")));
        }
    }
}
