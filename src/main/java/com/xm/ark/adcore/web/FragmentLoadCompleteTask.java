/*
 * Runnable that records a successful load on a BaseWebViewFragment: it sets hasLoaded and
 * loadSuccess, ends any pull-to-refresh, runs loadTimeOutDelayed, hides the loading page and makes
 * the content layout visible.
 */
package com.xm.ark.adcore.web;

import android.view.View;

class FragmentLoadCompleteTask implements Runnable {

    final BaseWebViewFragment fragment;

    FragmentLoadCompleteTask(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hasLoaded = true;
        fragment.loadSuccess = true;
        // The refresh wrapper and content layout may be null, so each is checked before use.
        if (fragment.pullToRefreshWebView != null) {
            fragment.pullToRefreshWebView.onRefreshComplete();
        }
        fragment.loadTimeOutDelayed();
        fragment.hideLoadingPage();
        if (null != fragment.contentLayout) {
            if (fragment.contentLayout.getVisibility() != View.VISIBLE) {
                fragment.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
