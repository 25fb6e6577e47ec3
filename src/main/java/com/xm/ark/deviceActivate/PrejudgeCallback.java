/*
 * Prejudge result listener that keeps the handler it is given; its onResult receives the validity
 * flag and performs no action.
 */
package com.xm.ark.deviceActivate;

import unnamed.PrejudgeListener;

class PrejudgeCallback implements PrejudgeListener.ResultListener2 {

    private final DeviceActivateManager2.PrejudgeHandler prejudgeHandler;

    PrejudgeCallback(DeviceActivateManager2.PrejudgeHandler handler) {
        this.prejudgeHandler = handler;
    }

    @Override
    public void onResult(boolean valid) {
    }
}
