package com.zx.a.dispatcher;

/** Prints one log record: priority, tag, message and an optional throwable. */
public interface Printer {
    void log(int priority, String tag, String message, Throwable throwable);
}
