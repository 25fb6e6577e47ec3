package com.zx.module.base;

public interface Listener {
    void onMessage(String from, String body);
}
