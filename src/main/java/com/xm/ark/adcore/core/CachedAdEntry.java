package com.xm.ark.adcore.core;

/**
 * A value the app hands to the SDK on demand (such as its current step, read by a web page).
 */
public interface CachedAdEntry<T> {
    T get();
}
