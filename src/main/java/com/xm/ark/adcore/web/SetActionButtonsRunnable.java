/*
 * Passes the JSON, as a string, to the current container's setActionButtons. The container is
 * looked up when the runnable runs, not when it is built, and if there is none the buttons are
 * dropped without any error.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

public final class SetActionButtonsRunnable implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject json;

    public SetActionButtonsRunnable(SceneSdkBaseWebInterface webInterface, JSONObject json) {
        this.webInterface = webInterface;
        this.json = json;
    }

    @Override
    public final void run() {
        IBaseWebViewContainer container = webInterface.getContainer();
        if(container != null) container.setActionButtons(json.toString());

        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
