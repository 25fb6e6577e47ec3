package com.zx.a.dispatcher;

/** Writes one formatted log line. */
public interface Delegate {
    void log(int priority, String tag, String message);
}
