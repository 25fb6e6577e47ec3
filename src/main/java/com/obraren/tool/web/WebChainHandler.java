package com.obraren.tool.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import unnamed.ChainHandler;
import unnamed.WebSchemeHandler;

/**
 * First link of the tool library's launch chain: a plain web address opens in the browser; a
 * launch protocol goes on to the SDK's web-page handler.
 */
public class WebChainHandler extends ChainHandler {

    public WebChainHandler() {
        setNext(new WebSchemeHandler());
    }

    @Override
    public boolean canHandle(Context context, String url) {
        if (context == null || url == null || !URLUtil.isNetworkUrl(url.trim())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
