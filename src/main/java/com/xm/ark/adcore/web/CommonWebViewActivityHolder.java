/*
 * Holds a final reference to a CommonWebViewActivity so it can be passed around as one object.
 */
package com.xm.ark.adcore.web;

public final class CommonWebViewActivityHolder {
    public final CommonWebViewActivity activity;

    public CommonWebViewActivityHolder(CommonWebViewActivity activity) {
        
        this.activity = activity;
    }
}
