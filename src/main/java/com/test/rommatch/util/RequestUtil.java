package com.test.rommatch.util;

import unnamed.ResultCallback3;

/**
 * State shared by the HTTP helpers of the permission module: the session token and failure delivery.
 */
public final class RequestUtil {
    /** The token that requests carry, once the server has given one. */
    public static volatile String token;

    private RequestUtil() {
    }

    /** Tells the listener on the main thread that the request failed (it receives null). */
    @SuppressWarnings("unchecked")
    public static void notifyFailure(final ResultCallback3 listener) {
        if (listener != null) {
            DelayedRunner.post(() -> listener.accept(null));
        }
    }
}
