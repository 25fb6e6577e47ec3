/*
 * Runnable that shows a reward view for an AdModuleExcitationBean on whatever container the
 * SceneSdkBaseWebInterface reports when it runs, with both captured in final fields at
 * construction.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

public final class RewardViewShower implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final AdModuleExcitationBean bean;

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        AdModuleExcitationBean bean = this.bean;
        IBaseWebViewContainer container = webInterface.getContainer();
        // When no container is attached, the bean is dropped without showing anything.
        if (container != null) {
            container.showRewardView(bean);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public RewardViewShower(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;
    }
}
