package com.xm.ark.adcore.core;

/**
 * A listener that stands in front of the caller's listener.
 */
public interface IAdListenerProxy extends IAdListener2 {
    /** The caller's own listener behind this proxy. */
    IAdListener getSourceListener();
}
