package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * A plain web page fragment: a pull-to-refresh web view with a loading page and a load timeout.
 */
public class BaseWebViewFragment extends Fragment {
    protected String url;
    boolean ignoreFirstFinish;
    boolean loadFailed;
    boolean hasLoaded;
    boolean loadSuccess;
    View contentLayout;
    View loadingPage;
    View pullToRefreshLayout;
    CommonPullToRefreshWebView pullToRefreshWebView;
    WebView webView;
    Handler handler;
    Runnable timeoutRunnable;

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        pullToRefreshWebView = new CommonPullToRefreshWebView(inflater.getContext());
        pullToRefreshLayout = pullToRefreshWebView;
        contentLayout = pullToRefreshWebView;
        webView = pullToRefreshWebView.getRefreshableView();
        JsBridge.initWebView(inflater.getContext(), webView, false);
        webView.setWebChromeClient(new BaseWebViewFragmentChromeClient(this));
        root.addView(pullToRefreshWebView);
        loadingPage = new CommonPageLoading(inflater.getContext());
        root.addView(loadingPage);
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> {
            loadFailed = true;
            hideLoadingPage();
        };
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadPage();
    }

    protected void loadPage() {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadFailed = false;
        ViewUtils.show(loadingPage);
        loadTimeOutDelayed();
        webView.loadUrl(url);
    }

    /** Starts the load timeout again. */
    void loadTimeOutDelayed() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 30_000L);
        }
    }

    void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    /** The page loaded. */
    protected void onPageLoaded() {
        hasLoaded = true;
        loadSuccess = true;
        if (handler != null) {
            handler.post(new FragmentLoadCompleteTask(this));
        }
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        JsBridge.destroyWebView(webView);
        webView = null;
        super.onDestroyView();
    }
}
