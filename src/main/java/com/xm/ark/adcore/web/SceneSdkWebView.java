/*
 * Hosts a pull-to-refresh web view together with a loading page, an error view and ad containers,
 * and drives page loads and the traffic between the page and EventBus. onFinishInflate binds the
 * child views, installs the web clients and the refresh listener, creates a main-thread handler
 * with a timeout runnable, and registers for events; release undoes all of this. loadUrl, reload
 * and the user-id event all go through loadPage. loadPage shows the loading page, arms a 30-second
 * timeout, and then either posts a parameter JSON through JsBridge or sends the same values as
 * HTTP headers. Message events are turned into scripts for the page, but only while the last
 * notify event matched this view's unique flag.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.EventMessage;
import unnamed.EventPayload;
import unnamed.WebNotifyEvent;
import unnamed.StringEvent;

/**
 * 基础webview，主用功能: 1.实现与js的交互 2.实现加载动画及错误处理 3.自带下拉刷新功能 4.支持传入活动ADposition参数 5.区分url为get还是post
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserListener {

    /**
     * Read once when the view is constructed and passed to JsBridge.initWebView during inflation.
     */
    protected boolean debugMode = AdCoreConfig.isDebug();
    protected final String tag = this.getClass().getSimpleName();

    protected CommonPullToRefreshWebView pullToRefreshWebView;
    protected CommonErrorView errorView;
    protected CommonPageLoading loadingPage;
    protected ObservableWebView webView;
    protected SceneSdkBaseWebInterface webInterface;
    /**
     * Every loadPage sets this back to false before it starts a load.
     */
    protected boolean loading = false;
    protected boolean pendingReload = false;
    protected boolean reloadWhenLogin;
    protected boolean includeHead = true;
    /**
     * Starts true, so loads post their parameters. loadUrl sets it to false and nothing in this
     * class sets it back, so every later reload uses the header branch.
     */
    boolean postEnabled = true;
    /**
     * Cleared at the start of every loadPage.
     */
    boolean loadFailed = false;
    /**
     * Gates the scripts that resumeWebView and resumeWithFlag run.
     */
    protected boolean resumeOnPause = true;
    /**
     * Set by loadUrl and reused unchanged by every reload.
     */
    protected String firstUrl;
    /**
     * Created on the main looper in onFinishInflate and set to null in release, so timeout calls
     * become no-ops after release.
     */
    protected Handler handler;
    /**
     * Posted 30 seconds after a load starts, or at once through startTimeoutRunnable(true).
     */
    protected Runnable timeoutRunnable;
    /**
     * When non-null, its entrance and source are sent with every load.
     */
    SceneAdPath adPath = null;
    /**
     * Starts true. onWebNotifyEvent recomputes it, and while it is false onWebMessageEvent drops
     * every message.
     */
    private boolean uniqueFlagMatched = true;

    LoadListener loadListener;
    private boolean backPressEnabled;
    private FileChooserChromeClient.FileChooserListener fileChooserCallback;
    private RefreshCompleteListener refreshCompleteListener;

    private ViewGroup bannerContainer;

    ViewGroup nativeAdGroup;

    private ObservableWebView.OnScrollChangedCallback scrollChangedCallback;
    CusWebLoadListener cusWebLoadListener;

    /**
     * Only onFinishInflate binds the child views, and Android calls it only after XML inflation. A
     * view built in code therefore keeps null children, which is why most methods check for null.
     */
    public SceneSdkWebView(Context context) {
        super(context);
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Finishes the host only when the context is an Activity itself; otherwise nothing happens.
     */
    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void enableOnBackPressed(boolean b) {
        this.backPressEnabled = b;
    }

    @Override
    public void enableOnResumeOnPause(boolean b) {
        this.resumeOnPause = b;
    }

    @Override
    public void enablePullToRefresh(boolean b) {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.setEnableRefresh(b);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean b) {
        reloadWhenLogin = b;
    }

    /**
     * Returns null when the context is not an Activity instance, for example a wrapping context.
     */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return this.firstUrl;
    }

    /**
     * Looked up lazily and cached, but a null result is looked up again on the next call.
     */
    @Override
    public ViewGroup getNativeAdGroup() {
        if (nativeAdGroup == null) {
            nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }

    public WebView getWebView() {
        return this.webView;
    }

    /**
     * Any non-null event reloads the page with the same URL, head flag and transport as the last
     * load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(StringEvent event) {
        if (event != null && this.webView != null) {
            reload();
        }
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(loadingPage);
    }

    /**
     * Passes the request to the registered callback; without one, the request is dropped and the
     * callback is never answered.
     */
    @Override
    public void onLegacyFileChooser(final ValueCallback<Uri> uploadFile,
                                    final String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onLegacyFileChooser(uploadFile, acceptType);
        }
    }

    /**
     * Runs a fixed decoded script in the page, but only while resumeOnPause is set.
     */
    public void resumeWebView() {
        if (resumeOnPause) {
            JsBridge.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    /**
     * Must run after onFinishInflate and before the first load, because loadPage does nothing
     * while webInterface is null.
     */
    public void initJsInterface() {
        if (this.webView != null) {
            this.webInterface = new SceneSdkBaseWebInterface(getContext(), this.webView, this);
            this.webView.setJavascriptInterface(this.webInterface);
        }
    }

    @Override
    public void onFileChooser(final ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.onFileChooser(filePathCallback);
        }
    }

    /**
     * Needs the web view, so call it only between inflation and release.
     */
    public void addJsInterface(Object object) {
        this.webView.addJavascriptInterface(object);
    }

    /**
     * Tears down in order: the refresh view, then the web view through JsBridge, then the JS
     * interface, the loading page and the listeners. It clears all pending handler work so a
     * timeout cannot fire on a released view, and unregisters from the EventBus registration made
     * in onFinishInflate. Afterwards loadPage does nothing because webView is null.
     */
    public void release() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.completeRefresh();
            pullToRefreshWebView.clearAnimation();
            pullToRefreshWebView = null;
        }
        if (webView != null) {
            JsBridge.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }

        if (cusWebLoadListener != null) {
            cusWebLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;

        EventBusUtil.unregister(this);
    }

    /**
     * Expects the layout to contain the error view, loading page, pull-to-refresh view and ad
     * container ids. The casts fail if those views have other types.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Paired with the unregister call in release.
        EventBusUtil.register(this);

        this.errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        this.errorView.setRefrshBtClickListner(new SceneWebClickListener(this));
        this.loadingPage = (CommonPageLoading) findViewById(R.id.page_loading);
        this.pullToRefreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        this.pullToRefreshWebView.setLoadMoreEnabled(false);
        this.enablePullToRefresh(false);  // 默认关闭下拉刷新

        // 初始化广告容器
        this.bannerContainer = (ViewGroup) this.findViewById(R.id.fl_ad_container);

        // The web view is the refreshable child of the pull-to-refresh view, not a separate view
        // in the layout.
        this.webView = this.pullToRefreshWebView.getRefreshableView();
        this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        JsBridge.initWebView(getContext(), webView, debugMode);
        this.webView.setWebChromeClient(new SceneWebChromeClient(this, this));
        this.webView.setWebViewClient(new SceneSdkWebViewClient(this));
        // Applies any scroll callback that was set before inflation.
        this.webView.setOnScrollChangedCallback(this.scrollChangedCallback);

        // 下拉刷新监听
        this.pullToRefreshWebView.setRefreshListener(new SceneSdkWebViewRefreshListener(this));
        // Uses the main looper so the timeout runnable touches views on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.timeoutRunnable = new TimeoutRunnable(this);
    }

    /**
     * loadPage also calls this at the start of each load, so the proxy listener is told on every
     * load, not only after a pull.
     */
    @Override
    public void onRefreshComplete() {
        if (this.pullToRefreshWebView != null) {
            this.pullToRefreshWebView.completeRefresh();
        }
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onComplete();
        }
    }

    /**
     * Handles only what == 0. It builds a message from a decoded name plus the payload's action
     * and params, then evaluates it in the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventMessage event) {
        if (!uniqueFlagMatched || event == null || this.webView == null) {
            return;
        }
        if (event.getWhat() == 0) {
            EventPayload payload = event.getData();
            StringDecoder.decode("");
            payload.getParams();
            JsBridge.evaluateJs(webView, JsBridge.buildMessage(StringDecoder.decode(""), payload.getAction(), payload.getParams()));
        }
    }

    /**
     * For what == 0, the match is true when there is no interface or no data; otherwise it is the
     * equality of the interface's unique flag with the data. Example: the flag is "a" and the data
     * is "b", so the match is false and messages are ignored until a later notify matches or
     * carries no data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event == null || this.webView == null) {
            return;
        }
        if (event.getWhat() == 0) {
            if (webInterface != null && event.getData() != null) {
                uniqueFlagMatched = webInterface.getUniqueFlag().equals(event.getData());
            } else {
                uniqueFlagMatched = true;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Publishes this view's unique flag with code 0, the same what-value the notify handler acts
     * on, then runs the resume script if resumeOnPause is set.
     */
    public void resumeWithFlag() {
        if (this.webInterface != null) {
            JsBridge.notifyFlag(0, this.webInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            JsBridge.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }

    /**
     * Protected hook that returns null here.
     */
    protected JSONObject getPostData() {
        return null;
    }

    /**
     * Switches loads to the header branch, stores the URL and head flag for reloads, then loads.
     */
    public void loadUrl(String url, boolean isIncludeHead) {

        postEnabled = false;
        this.firstUrl = url;
        this.includeHead = isIncludeHead;

        this.loadPage();

    }

    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    /**
     * Each query runs a decoded script in the page while back handling is enabled; the answer is
     * just the stored flag.
     */
    public boolean isBackPressEnabled() {
        if (backPressEnabled) {
            JsBridge.evaluateJs(webView, StringDecoder.decode(""));
        }
        return backPressEnabled;
    }

    protected void loadPage() {
        this.loadFailed = false;
        System.currentTimeMillis();
        // Both the web view and the JS interface are required; before initJsInterface or after
        // release, the call only clears loadFailed.
        if (this.webView != null && webInterface != null) {
            this.loading = false;
            this.showLoadingPage();
            this.onRefreshComplete();
            ViewUtils.hide(errorView);
            this.hideWebView();
            // Removing the runnable first keeps at most one timeout pending, restarted from this
            // load.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 30 * 1000);  // 加载超时处理
            }
            try {
                // Both containers carry the same values: JSON objects for the post body, and their
                // string forms for the headers.
                JSONObject params = new JSONObject();
                HashMap<String, String> headerParams = new HashMap<>();
                if (adPath != null) {
                    JSONObject path = new JSONObject();
                    path.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                    path.put(StringDecoder.decode(""), adPath.getActivitySource());
                    params.put(StringDecoder.decode(""), path);
                    headerParams.put(StringDecoder.decode(""), path.toString());
                }
                // The request head and the extra params are added only when the caller asked for
                // the head.
                if (includeHead) {
                    JSONObject head = NetSeverUtils.getPheadJson(getContext());
                    params.put(StringDecoder.decode(""), head);
                    headerParams.put(StringDecoder.decode(""), head.toString());
                    params.put(StringDecoder.decode(""), AdCoreConfig.getExtraParam());
                    headerParams.put(StringDecoder.decode(""), AdCoreConfig.getExtraParam().toString());
                }
                // Posting hands the whole JSON to JsBridge; the other branch sends a plain load,
                // with headers when there are any.
                if (postEnabled) {
                    JsBridge.loadWithParams(webView, firstUrl, params);
                } else {
                    String paramsJson = params.toString();
                    // Headers are sent unless the serialized params are empty or equal a fixed
                    // decoded string; in that case the URL is loaded alone.
                    if (!TextUtils.isEmpty(paramsJson) && !paramsJson.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(firstUrl, headerParams);
                        //  神策jar包对h5无侵入式埋点。
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl, headerParams);
                    } else {
                        // Both branches report the same load to the analytics helper.
                        webView.loadUrl(firstUrl);
                        SensorsDataAutoTrackHelper.loadUrl2(webView, firstUrl);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Starts the refresh animation; the refresh listener installed in onFinishInflate handles what
     * follows.
     */
    @Override
    public void pullToRefresh() {
        if (pullToRefreshWebView != null) {
            pullToRefreshWebView.autoRefresh();
        }
    }

    /**
     * Reuses firstUrl, includeHead and the current transport.
     */
    @Override
    public void reload() {
        this.loadPage();
    }

    @Override
    public void setActionButtons(String class_names) {

    }

    /**
     * Takes effect on the next loadPage.
     */
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }

    public void setCusWebLoadListener(CusWebLoadListener listener) {
        this.cusWebLoadListener = listener;
    }

    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserListener callback) {
        this.fileChooserCallback = callback;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void setOnRefreshProxyListener(RefreshCompleteListener listener) {
        this.refreshCompleteListener = listener;
    }

    /**
     * Stored so that inflation can apply it if it is set early, and applied at once when the web
     * view already exists.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback scrollChangedCallback) {
        this.scrollChangedCallback = scrollChangedCallback;
        if (this.webView != null) {
            this.webView.setOnScrollChangedCallback(scrollChangedCallback);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(loadingPage);
    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    /**
     * Cleared by release.
     */
    public interface LoadListener {

        void onLoaded();
    }

    /** Told of every page the web view opens. */
    public interface UrlListener {
        void onLoadUrl(String url);
    }

    /** Whether page loads are made through the JS bridge (posting the request head). */
    boolean injectJs;
    /** Told of every page the web view opens. */
    UrlListener mListener;
    /**
     * Written and read only through the package-private accessors below.
     */
    private boolean pageFinished;

    public void setUrlListener(UrlListener listener) {
        this.mListener = listener;
    }

    /** The ad path that opened the page (its entrance and source). */
    SceneAdPath getNavigator() {
        return adPath;
    }

    void setPageFinished(boolean pageFinished) {
        this.pageFinished = pageFinished;
    }

    boolean isPageFinished() {
        return pageFinished;
    }

    /** Starts the load timeout again; {@code now} runs it at once (the page failed). */
    void startTimeoutRunnable(boolean now) {
        if (handler == null || timeoutRunnable == null) {
            return;
        }
        handler.removeCallbacks(timeoutRunnable);
        if (now) {
            handler.post(timeoutRunnable);
        } else {
            handler.postDelayed(timeoutRunnable, 30 * 1000);
        }
    }

    /** A new page starts loading: a retry of the old one is no longer wanted. */
    void cancelRetransmittion() {
        if (handler != null && timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Called from onRefreshComplete, which loadPage also triggers at the start of every load.
     */
    public interface RefreshCompleteListener {

        void onComplete();
    }
}
