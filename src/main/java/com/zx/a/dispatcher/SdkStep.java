package com.zx.a.dispatcher;

/** One stage of the SDK's start. */
public interface SdkStep {
}
