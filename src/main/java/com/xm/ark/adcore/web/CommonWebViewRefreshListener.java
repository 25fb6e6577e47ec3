/*
 * Pull-to-refresh handler for CommonWebViewActivity that hands each refresh gesture to the
 * activity's static resetWebView.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

class CommonWebViewRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    CommonWebViewRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The RefreshLayout argument is not used; the activity alone decides what a reset
        // involves.
        CommonWebViewActivity.resetWebView(activity);
        int loop = 0;
        if(loop < 10) {}
    }


}
