package com.xm.ark.adcore.web;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.IBaseWebViewContainer;

/**
 * Shows the exit reward view that a page asked for, in the page's container.
 */
public final class ExitRewardRunnable implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final AdModuleExcitationBean bean;

    public ExitRewardRunnable(SceneSdkBaseWebInterface webInterface, AdModuleExcitationBean bean) {
        this.webInterface = webInterface;
        this.bean = bean;
    }

    @Override
    public void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.showExitRewardView(bean);
        }
    }
}
