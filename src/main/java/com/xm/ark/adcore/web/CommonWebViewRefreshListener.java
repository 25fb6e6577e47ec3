package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

class CommonWebViewRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    CommonWebViewRefreshListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        CommonWebViewActivity.resetWebView(activity);
        int loop = 0;
        if(loop < 10) {}
    }


}
