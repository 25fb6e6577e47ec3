package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.listener.AdEventListener;

/**
 * The ad listener of a native ad that a page asked for: it keeps the page's bridge, whose state
 * (destroyed or not) the ad's size reports check.
 */
abstract class SceneSdkBaseWebInterfaceOwner extends AdEventListener {
    final SceneSdkBaseWebInterface webInterface;

    SceneSdkBaseWebInterfaceOwner(SceneSdkBaseWebInterface webInterface) {
        this.webInterface = webInterface;
    }
}
