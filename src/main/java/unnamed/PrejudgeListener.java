package unnamed;

import com.xm.ark.deviceActivate.PrejudgeNatureBean;

/**
 * 预判断结果监听
 */
public interface PrejudgeListener {
    /**
     * 请求预判断
     */
    public void requestPrejudge(PrejudgeNatureBean closeState, ResultListener2 resultListener);

    public interface ResultListener2 {
    }
}
