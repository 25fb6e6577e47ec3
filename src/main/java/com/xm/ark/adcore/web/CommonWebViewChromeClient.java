/*
 * Drives a CommonWebViewActivity from WebView progress and title callbacks, on top of the
 * file-chooser handling inherited from FileChooserChromeClient. Every progress value is forwarded
 * to the activity's progress display. The first time a load reaches 100, after one ignored finish
 * if ignoreFirstFinish is set, loadFinished latches to true, the activity switches to either its
 * page view or its failure view, and the timeout callback is removed. Titles from the page are
 * shown only when the activity has no custom title.
 */
package com.xm.ark.adcore.web;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.device.Machine;

class CommonWebViewChromeClient extends FileChooserChromeClient {
    final CommonWebViewActivity activity;

    CommonWebViewChromeClient(CommonWebViewActivity activity, FileChooserChromeClient.FileChooserListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if(activity.isAppSocWebView()) {
            String currentUrl = activity.url;
            String tag = StringDecoder.decode("");
        }

        CommonWebViewActivity.updateProgress(activity, newProgress);

        // loadFinished latches, so once a load has been handled, later reports of 100 fall through
        // to the network check below instead of redoing the view setup.
        if(!activity.loadFinished && newProgress >= 100) {
            if(activity.ignoreFirstFinish) {
                activity.ignoreFirstFinish = false;

                if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
                return;
            }

            activity.loadFinished = true;

            if(!activity.loadFailed) {
                activity.pageLoaded = true;
                activity.hideLoadingPage();
                activity.setTitle();

                // Immersive pages always get immersive mode and hide the guide bar and the fade
                // status view; the findViewById result is used without a null check, so the layout
                // must contain that id.
                if(activity.immersive) {
                    activity.setImmersiveMode();
                    activity.hideGuideBar();

                    View fadeStatus = activity.findViewById(R.id.common_webview_fade_status);
                    fadeStatus.setVisibility(View.GONE);
                }
                else {
                    // Immersive mode applies when errors need no special handling or the error
                    // page is already showing. For example, errorOnFailure true with
                    // errorPageShown false keeps the default status bar.
                    if(!activity.errorOnFailure || activity.errorPageShown) {
                        activity.setImmersiveMode();
                    }
                    else {
                        activity.setDefaultStatusBar();
                    }

                    if(activity.errorPageShown) {
                        activity.hideTitleBar();
                    }
                    else {
                        activity.hideGuideBar();
                    }
                }

                CommonWebViewActivity.showWebView(activity);
                activity.requestImmersiveMode();
            }
            else {
                // Failure path: the error page is shown, every loading indicator is removed and
                // the content is hidden; showLoadFailed gets false here, unlike the offline check
                // below, which passes true.
                activity.showErrorPage();
                activity.hideLoadingPage();
                activity.hideLoadingDialog();

                activity.hideContentView();
                activity.showLoadFailed(false);
            }

            if(activity.handler != null && activity.timeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.timeoutRunnable);
            }
        }
        else {
            // Reached while loading, or for any report after loadFinished is set, so an offline
            // device triggers showLoadFailed(true) on each such progress report.
            if(!Machine.isNetworkOK(activity.getApplicationContext())) {
                activity.showLoadFailed(true);
            }
        }

        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A non-empty customTitle always wins, and the page title is ignored.
        if(!TextUtils.isEmpty(activity.customTitle)) {
            for(int loop = 0; loop < 10; loop++) {}
            return;
        }

        // A null title becomes an empty string for both the title view and the action bar.
        activity.titleView.setText(title != null ? title : "");
        activity.actionBar.setTitle(title != null ? title : "");

        if(67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
