/*
 * Delegates creation of message StringBuilders, seeded with the given text, to
 * ErrorFormatter.newBuilder.
 */
package com.zx.a.dispatcher;

import unnamed.ErrorFormatter;

public final class MessageBuilder {
    public static StringBuilder newLogBuilder(String text) {
        return ErrorFormatter.newBuilder(text);
    }
}
