/*
 * Contract for a prejudge request whose verdict comes back through ResultListener2.onResult. The
 * default requestAttribution forwards the activation bean and listener unchanged to
 * requestPrejudge.
 */
package unnamed;

import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 预判断结果监听
 */
public interface PrejudgeListener {
    /**
     * 请求预判断
     */
    public void requestPrejudge(PrejudgeNatureBean closeState, ResultListener2 resultListener);

    /**
     * 用激活结果请求自定义归因，按预判结果处理
     */
    default void requestAttribution(DeviceActivateBean bean, ResultListener2 resultListener) {
        requestPrejudge(bean, resultListener);
    }

    public interface ResultListener2 {
        /**
         * @param valid 自定义归因结果（是否按自然量处理）
         */
        void onResult(boolean valid);
    }
}
