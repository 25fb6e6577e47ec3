package com.xm.ark.adcore.ad.controller;

import unnamed.AdRequest;

/**
 * The request queue as the loader chain reaches it: the same queue as {@link AdRequestController}.
 */
public final class RequestController {
    private static final RequestController INSTANCE = new RequestController();

    public static RequestController getInstance() {
        return INSTANCE;
    }

    public boolean isRequesting() {
        return AdRequestController.getInstance().isRequesting();
    }

    public void submit(AdRequest request) {
        AdRequestController.getInstance().submit(request);
    }
}
