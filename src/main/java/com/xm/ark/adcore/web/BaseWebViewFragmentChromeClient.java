/*
 * Reacts to page-load progress from a WebView hosted by a BaseWebViewFragment, switching the
 * fragment's loading page, web view and pull-to-refresh layout once a load reaches 100. It reads
 * and writes fragment fields directly (ignoreFirstFinish, loadFailed, handler, timeoutRunnable),
 * so the fragment and this client share that state. Below 100 it only records a failure when the
 * network is down. At 100 it either reveals the content or leaves the loading page visible in its
 * failed form, clears the failure flag for the next load, and cancels the pending timeout.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;

class BaseWebViewFragmentChromeClient extends WebChromeClient {
    final BaseWebViewFragment fragment;

    BaseWebViewFragmentChromeClient(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        String currentUrl = fragment.url;
        String tag = StringDecoder.decode("");
        if(newProgress >= 100) {
            // The first completed load is skipped once: the flag is cleared and the method returns
            // before any view changes, so the timeout callback also stays posted.
            if(fragment.ignoreFirstFinish) {
                fragment.ignoreFirstFinish = false;
                if(Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
                return;
            }

            if(!fragment.loadFailed) {
                fragment.hideLoadingPage();

                if(fragment.loadingPage != null && fragment.loadingPage.getVisibility() != View.GONE) {
                    fragment.loadingPage.setVisibility(View.GONE);
                }

                if(fragment.webView != null && fragment.webView.getVisibility() != View.VISIBLE) {
                    fragment.webView.setVisibility(View.VISIBLE);
                }

                if(fragment.pullToRefreshLayout != null && fragment.pullToRefreshLayout.getVisibility() != View.VISIBLE) {
                    fragment.pullToRefreshLayout.setVisibility(View.VISIBLE);
                }
            }
            else {
                // On failure the loading page is forced visible, while the refresh layout becomes
                // INVISIBLE rather than GONE, so it still keeps its space in the layout.
                if(fragment.loadingPage != null) {
                    if(fragment.loadingPage.getVisibility() != View.VISIBLE) {
                        fragment.loadingPage.setVisibility(View.VISIBLE);
                    }
                }

                fragment.hideLoadingPage();
                fragment.onPageLoaded();

                if(fragment.pullToRefreshLayout != null && fragment.pullToRefreshLayout.getVisibility() != View.INVISIBLE) {
                    fragment.pullToRefreshLayout.setVisibility(View.INVISIBLE);
                }

                // Reset so that the next load starts out assuming success.
                fragment.loadFailed = false;
            }

            if(fragment.handler != null && fragment.timeoutRunnable != null) {
                fragment.handler.removeCallbacks(fragment.timeoutRunnable);
            }
        }
        else {
            // Any progress report below 100 while offline marks the load as failed, and the 100
            // branch later reads that flag to choose the failure path.
            if(!Machine.isNetworkOK(fragment.getActivity())) {
                fragment.loadFailed = true;
            }
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }


}
