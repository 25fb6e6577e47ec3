package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;

/**
 * 等待设备激活结果的回调（DeviceActivateManager2.fetchDeviceActivate）
 */
public class ActivateResultCallback {

    public final ActivateListener listener;

    public ActivateResultCallback(ActivateListener listener) {
        this.listener = listener;
    }

    public interface ActivateListener {

        /**
         * @param bean 激活结果，code 200 成功，-1 无网络，-2 登录取消，500 请求失败
         */
        void onActivateResult(DeviceActivateBean bean);
    }
}
