package com.zx.sdk.api;

public interface ZXIDChangedListener {
    void onChange(ZXID zxid);
}
