/*
 * Handles the installed-package result for device activation. A found launch package marks the
 * activation bean as natural-channel. Activation then completes through the configured custom
 * attribution controller, via DeviceActivateCallback, or directly through onActivateSuccess.
 */
package com.xm.ark.deviceActivate;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreConfig;

import java.util.Objects;

/**
 * {@link BlackPkgManager#requestPkgCallback} 的回调处理器。
 * 检查包列表是否有可启动的原包，设置自然渠道标志，
 * 通知自定义归因控制器或直接通知激活监听器。
 */
public final class NatureCheckCallback implements BlackPkgManager.PkgCallback {
    public final DeviceActivateManager2.ActivateCallback listener;
    public final DeviceActivateBean bean;

    @Override
    public final void onResult(String str) {
        DeviceActivateManager2.ActivateCallback activateListener = this.listener;
        DeviceActivateBean activateBean = this.bean;
        Objects.requireNonNull(activateListener);
        // A null or empty result leaves isNatureChannel unchanged.
        if (!TextUtils.isEmpty(str)) {
            activateBean.isNatureChannel = true;
        }
        // Both paths end in onActivateSuccess with the listener's outer object and the same bean.
        if (AdCoreConfig.getSceneParams().getCustomAttributionController() != null) {
            AdCoreConfig.getSceneParams().getCustomAttributionController().requestAttribution(activateBean, new DeviceActivateCallback(activateListener, activateBean));
        } else {
            DeviceActivateManager2.onActivateSuccess(activateListener.outer, activateBean, null);
        }
    }

    public NatureCheckCallback(DeviceActivateManager2.ActivateCallback activateCallback, DeviceActivateBean activateBean) {
        this.listener = activateCallback;
        this.bean = activateBean;
    }
}
