package com.zx.a.dispatcher;

public class LogUtils {
    public static StringBuilder newLogBuilder(String prefix) {
        return MessageBuilder.newLogBuilder(prefix);
    }
}
