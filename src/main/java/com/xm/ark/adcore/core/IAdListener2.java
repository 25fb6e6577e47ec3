package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * {@link IAdListener} with the error details of a failed show, an extra reward and a failed stimulation.
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(EmptyBean extraReward);

    void onStimulateFail(ErrorInfo errorInfo);
}
