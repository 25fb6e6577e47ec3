package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * What the page's JS bridge may ask of the page or view that hosts the web view.
 */
public interface IBaseWebViewContainer {

    void close();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    Activity getActivity();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void hideLoadingDialog();

    void hideLoadingPage();

    void onRefreshComplete();

    void pullToRefresh();

    void reload();

    void setActionButtons(String json);

    void showExitRewardView(AdModuleExcitationBean bean);

    void showLoadingDialog();

    void showLoadingPage();

    void showRewardView(AdModuleExcitationBean bean);

    void updateTipStatus(int status);
}
