/*
 * Wraps a Listener. A message from either of two specific senders first sets
 * connectionState.started to false. Every message is then forwarded to the delegate unchanged. A
 * null sender throws on equals.
 */
package com.zx.a.dispatcher;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Listener;

public class GuardedListener implements Listener {

    public final SdkInitializer connectionState;
    public final Listener delegate;

    public GuardedListener(SdkInitializer state, Listener delegate) {
        this.connectionState = state;
        this.delegate = delegate;
    }

    @Override
    public void onMessage(String from, String body) {
        if (from.equals(StringDecoder.decode("")) || from.equals(StringDecoder.decode(""))) {
            connectionState.started.set(false);
        }
        delegate.onMessage(from, body);
    }

}
