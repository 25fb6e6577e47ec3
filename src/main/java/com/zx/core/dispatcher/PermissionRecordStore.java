package com.zx.core.dispatcher;

import com.zx.a.dispatcher.SdkInitializer;
import com.zx.sdk.common.utils.ZXTask;

/** The error callback of the SDK's tasks: errors go to the listener of the SDK start they belong to. */
public class PermissionRecordStore implements ZXTask.ErrorCallback {

    public final SdkInitializer store;

    public PermissionRecordStore(SdkInitializer store) {
        this.store = store;
    }
}
