/*
 * Passes the custom attribution result back to activation. Whatever flag arrives, onResult
 * completes activation through onActivateSuccess for the stored listener's outer object and bean.
 */
package com.xm.ark.deviceActivate;

import unnamed.PrejudgeListener;

class DeviceActivateCallback implements PrejudgeListener.ResultListener2 {

    private final DeviceActivateManager2.ActivateCallback listener;
    private final DeviceActivateBean activateBean;

    DeviceActivateCallback(DeviceActivateManager2.ActivateCallback callback, DeviceActivateBean bean) {
        this.listener = callback;
        this.activateBean = bean;
    }

    @Override
    public void onResult(boolean customAttributedPlayStore) {
        DeviceActivateManager2.onActivateSuccess(listener.outer, activateBean, null);
    }
}
