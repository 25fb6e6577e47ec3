package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.PendingAd;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.IconImageView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.ad.view.WebTaskView;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.utils.common.CountdownStarter;
import com.xm.ark.adcore.utils.common.SoftKeyboardResizer;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.adcore.utils.graphics.ImageFileUtils;
import com.xm.ark.adcore.web.actionbarbutton.data.ActionBarButtonList;
import com.xm.ark.adcore.web.actionbarbutton.view.ActionBarButtonController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.standard.PermissionHelper;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DailyShowGuard;
import unnamed.EventMessage;
import unnamed.EventPayload;
import unnamed.ListenerRegistry;
import unnamed.PendingAdHolder;
import unnamed.StringEvent;
import unnamed.WebNotifyEvent;

import wendu.dsbridge.DWebView;

public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserListener {
    /**
     * Read once at construction and passed to JsBridge.initWebView when the WebView is set up.
     */
    final boolean debugMode = AdCoreConfig.isDebug();
    final String simpleName = getClass().getSimpleName();

    /**
     * Title text outside the action bar; it gets the launch title in onCreate and the page title
     * in setTitle.
     */
    TextView titleView;
    /**
     * Finishes the activity on click; updateBackButtonVisibility shows it only while the WebView
     * has history to go back to.
     */
    private ImageView closeButton;
    /**
     * Bound to backClickListener, so a click steps back in the WebView history and finishes the
     * activity only when there is no history left.
     */
    private ImageView outerCloseButton;
    /**
     * Clicks on this icon are only reported to the analytics helper.
     */
    private IconImageView menuImageView;

    /**
     * Cleared at the start of every reloadPage; while false (and canGoBackToPrevPage is true) the
     * back key and back button call into the page's JavaScript instead of closing, and
     * resetWebView calls JavaScript instead of reloading.
     */
    boolean pageFinished = false;
    /**
     * Cleared on every reloadPage; it must be true for back presses to be routed to JavaScript.
     */
    boolean canGoBackToPrevPage = false;
    boolean webViewShown = false;
    boolean guideBarVisible = false;

    // 加载页面时是否附带公共请求参数
    protected boolean attachCommonHeaders = true;

    protected String url;
    protected String title;
    protected String pageTag;
    protected String originUrl;
    /**
     * Display mode from the launch Intent; the value 1 hides the fade status view and makes the
     * WebView and its refresh container transparent.
     */
    protected int displayMode;
    /**
     * When true, back presses can be handed to the page's JavaScript; the page can switch it with
     * enableOnBackPressed.
     */
    protected boolean backPressEnabled;
    /**
     * When true, onPause and onResume each call a JavaScript function in the page.
     */
    protected boolean resumeOnPause;
    protected boolean reloadWhenLogin;
    /**
     * Full-screen launch: drops the window title and status bar and hides both bars and the fade
     * status view.
     */
    protected boolean fullScreen;
    /**
     * Chooses how reloadPage loads the URL: a JsBridge post with the JSON body when true, loadUrl
     * with the header map when false.
     */
    protected boolean useJsBridge;
    /**
     * Forced to true in onCreate whenever a launch title is given; reloadPage re-shows the action
     * bar when it is set and the page is not full screen.
     */
    protected boolean showActionBarOnStart;
    protected boolean guideBarOnStart;
    /**
     * When true, the back key first steps back through the WebView history before closing the
     * activity.
     */
    protected boolean webGoBackEnabled;
    /**
     * JSON object text whose top-level entries reloadPage copies into the request body, replacing
     * common entries with the same key.
     */
    protected String extraJson;
    protected CommonActionBar actionBar;
    private View guideBar;

    /**
     * Fully qualified class name; onCreate instantiates it through its no-argument constructor and
     * adds it as an extra JavaScript interface.
     */
    protected String jsInterfaceClassName;

    private SoftKeyboardResizer keyboardResizer;

    /**
     * Inflated from a ViewStub only when the task view is enabled and DailyShowGuard reports it
     * has not been shown today; scrolls, clicks and countdown ticks add progress to it.
     */
    WebTaskView webTaskView;
    private boolean taskViewEnabled = false;
    /**
     * False until the first onPageFinished with the task view on; every later finish counts as a
     * reload and calls onPageReloaded.
     */
    private boolean taskViewAnimated = false;

    private View.OnClickListener backClickListener;
    private View.OnClickListener closeClickListener;

    public static final int ZERO = 0;

    /**
     * Elapsed-realtime timestamp of the previous scroll event; starting at 0 makes the first
     * interval far above 100 ms, so the first scroll adds no progress.
     */
    private long lastScrollTime;

    /**
     * Records the launch entrance and source read from the Intent extras.
     */
    private SceneAdPath sceneAdPath;

    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;

    private ActionBarButtonController actionButtonController;

    /**
     * Posted 300 ms after progress reaches 100 and removed again when progress drops below 100.
     */
    private Runnable hideProgressRunnable;
    /**
     * Load timeout task, posted 30 seconds after each reloadPage starts and removed when the
     * activity is destroyed.
     */
    Runnable timeoutRunnable;
    /**
     * Main-looper handler shared by the timeout and hide-progress tasks; set to null in onDestroy,
     * so the helpers that post to it check it first.
     */
    Handler handler;
    ProgressBar progressBar;
    ObservableWebView webView;
    private CommonPullToRefreshWebView refreshWebView;
    private CommonPageLoading pageLoading;
    private CommonErrorView errorView;
    private SceneSdkBaseWebInterface sceneWebInterface;
    /**
     * Callback of the current-style file chooser, answered with a one-element URI array or null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Callback of the legacy file chooser, answered with a single URI or null; when both callbacks
     * are set, a picked image goes to this one.
     */
    private ValueCallback<Uri> valueCallback;
    /**
     * Taken from PendingAdHolder at the end of onCreate and told when the page closes in finish.
     */
    private PendingAd pendingAd;
    /**
     * Tip view added to the current activity's content root by updateTipStatus(1) and hidden by
     * states 2 and any unknown value.
     */
    private View energyTipView;
    private View energyCloseTipView;

    /**
     * Gates onWebMessageEvent; onWebNotifyEvent sets it from whether the event's data matches this
     * page's unique flag.
     */
    private boolean messageEnabled;
    /**
     * Action bar and fade status colour string; a value that Color.parseColor rejects, including
     * null from a missing extra, falls back to a default colour.
     */
    private String barColor;
    private String titleColor;
    private boolean statusBarOpaque;
    private boolean useBlackBack;

    /**
     * Sets the same defaults as the field initializers; onCreate overwrites most of them from the
     * Intent, so these values only matter before onCreate runs.
     */
    public CommonWebViewActivity() {
        new HashMap<>();
        pageFinished = false;
        canGoBackToPrevPage = false;
        webViewShown = false;
        attachCommonHeaders = true;
        taskViewEnabled = false;
        taskViewAnimated = false;
        guideBarVisible = false;
        messageEnabled = true;
        barColor = StringDecoder.decode("");
        titleColor = StringDecoder.decode("");
        statusBarOpaque = true;
        useBlackBack = true;
        lastScrollTime = 0L;
    }

    final void hideErrorView() {
        StringDecoder.decode("");
        ViewUtils.hide(errorView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    final void hideActionBar() {
        StringDecoder.decode("");
        ViewUtils.hide(actionBar);
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Feeds load progress from the chrome client into the bar: a value below 100 shows the bar and
     * cancels a pending hide, and 100 or more schedules the hide 300 ms later. Example: 40 shows
     * the bar, 100 hides it after 300 ms, and a 60 arriving within those 300 ms cancels the hide,
     * so the bar stays.
     */
    static void updateProgress(CommonWebViewActivity activity, int i) {
        // 显示进度条
        activity.progressBar.setProgress(i);
        if (i >= 100) {
            if (activity.handler != null && activity.hideProgressRunnable != null) {
                activity.handler.postDelayed(activity.hideProgressRunnable, 300L);
            }
        } else {
            if (activity.handler != null && activity.timeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.hideProgressRunnable);
            }
            ViewUtils.show(activity.progressBar);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    final void hideWebView() {
        StringDecoder.decode("");
        ViewUtils.hide(webView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    final void showActionBar() {
        StringDecoder.decode("");
        ViewUtils.show(actionBar);
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    final void showGuideBar() {
        StringDecoder.decode("");
        ViewUtils.show(guideBar);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Restarts the page through reloadPage once it has finished; while it has not, the page's
     * JavaScript is called instead. Nothing happens after onDestroy has cleared the WebView.
     */
    static void resetWebView(CommonWebViewActivity activity) {
        ObservableWebView webView = activity.webView;
        if (webView != null) {
            if (activity.pageFinished) {
                activity.reloadPage();
            } else {
                JsBridge.callJs(webView, StringDecoder.decode(""));
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Answers both pending chooser callbacks with null so the page's file input is released;
     * exceptions from a callback already answered are swallowed. The fields keep their references.
     */
    static void cancelFileCallbacks(CommonWebViewActivity activity) {
        try {
            if (activity.valueCallback != null) {
                activity.valueCallback.onReceiveValue(null);
            }
            if (activity.filePathCallback != null) {
                activity.filePathCallback.onReceiveValue(null);
            }
        } catch (Exception e) {
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    final void showErrorView() {
        StringDecoder.decode("");
        ViewUtils.show(errorView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Counts page finishes for the task view: the first one only marks the task view as animated,
     * and each later one calls onPageReloaded. Without the enabled task view nothing changes.
     */
    static void onPageFinished(final CommonWebViewActivity activity, WebView webView, String str) {
        if (activity.taskViewEnabled && activity.webTaskView != null) {
            if (activity.taskViewAnimated) {
                activity.webTaskView.onPageReloaded();
            }
            activity.taskViewAnimated = true;
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    static void showWebView(CommonWebViewActivity activity) {
        StringDecoder.decode("");
        ViewUtils.show(activity.webView);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Keeps the close button in step with the WebView history: visible while goBack is possible,
     * gone otherwise; nothing is done once the WebView has been released.
     */
    final void updateBackButtonVisibility() {
        if (webView == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (webView.canGoBack()) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void close() {
        finish();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void enableOnBackPressed(boolean z) {
        this.backPressEnabled = z;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean z) {
        this.resumeOnPause = z;
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void enablePullToRefresh(boolean z) {
        if (refreshWebView != null) {
            refreshWebView.setEnableRefresh(z);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean z) {
        this.reloadWhenLogin = z;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * The pending ad hears about the close after the platform finish call, whether the close came
     * from a button, the page or the back key.
     */
    @Override
    public void finish() {
        super.finish();
        if (pendingAd != null) {
            pendingAd.onPageClosed();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Activity getActivity() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup viewGroup = bannerContainer;
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return viewGroup;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        ViewGroup viewGroup = nativeAdGroup;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return viewGroup;
    }

    /**
     * Any StringEvent posted on the bus reloads the page while the WebView is alive; the event
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(StringEvent event) {
        if (event != null && webView != null) {
            reload();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void hideLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.hide(pageLoading);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only stores the legacy callback; it is answered later in onActivityResult or
     * cancelFileCallbacks.
     */
    @Override
    public void onLegacyFileChooser(ValueCallback<Uri> valueCallback, String str) {
        this.valueCallback = valueCallback;
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Adds a fixed 500 ms to the task bar; the argument is not used.
     */
    public void updateTaskView(int i) {
        webTaskView.addProgress(500L);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Restarts the page from scratch; it does nothing unless both the WebView and the scene
     * interface exist, which makes it a no-op after onDestroy.
     */
    protected void reloadPage() {
        System.currentTimeMillis();
        this.guideBarVisible = false;
        if (webView != null && sceneWebInterface != null) {
            // Clearing these flags first means back presses close the activity instead of calling
            // JavaScript until the new page reports back.
            canGoBackToPrevPage = false;
            pageFinished = false;
            showLoadingPage();
            onRefreshComplete();
            hideErrorView();
            if (!fullScreen && showActionBarOnStart) {
                showActionBar();
            }
            // Removing before posting keeps a single pending timeout, restarted at 30 seconds on
            // every reload. It is posted before the try block, so it still fires if building the
            // request fails.
            if (handler != null && timeoutRunnable != null) {
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 30000L);
            }
            try {
                JSONObject jSONObject = new JSONObject();
                HashMap<String, String> hashMap = new HashMap<>();
                // The common request parameters go both into the JSON body (as objects) and into
                // the header map (as strings), so either loading path below carries them.
                if (attachCommonHeaders) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getApplicationContext());
                    pheadJson.put(StringDecoder.decode(""), AdCoreConfig.getLogoutUiStyle().toString());
                    jSONObject.put(StringDecoder.decode(""), pheadJson);
                    hashMap.put(StringDecoder.decode(""), pheadJson.toString());
                    jSONObject.put(StringDecoder.decode(""), AdCoreConfig.buildRequestHeaders());
                    hashMap.put(StringDecoder.decode(""), AdCoreConfig.buildRequestHeaders().toString());
                    StringDecoder.decode("");
                    hashMap.get(StringDecoder.decode(""));
                }
                // Entries from the launch JSON are copied last and overwrite common entries with
                // the same key; invalid JSON throws, is printed below, and leaves the page
                // unloaded with the loading view up until the timeout.
                if (extraJson != null && !TextUtils.isEmpty(extraJson)) {
                    JSONObject jSONObject2 = new JSONObject(extraJson);
                    Iterator<String> keys = jSONObject2.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        jSONObject.put(next, jSONObject2.get(next));
                    }
                }
                if (useJsBridge) {
                    JsBridge.postUrl(webView, url, jSONObject);
                } else {
                    String jSONObject3 = jSONObject.toString();
                    // The header map is used only when the serialized body is non-empty and
                    // differs from a decoded constant; otherwise the URL loads without headers.
                    // Each load is also reported to the analytics helper.
                    if (!TextUtils.isEmpty(jSONObject3) && !jSONObject3.equals(StringDecoder.decode(""))) {
                        DWebView dWebView = webView;
                        String str = url;
                        dWebView.loadUrl(str, hashMap);
                        SensorsDataAutoTrackHelper.loadUrl2(dWebView, str, hashMap);
                    } else {
                        DWebView dWebView2 = webView;
                        String str2 = url;
                        dWebView2.loadUrl(str2);
                        SensorsDataAutoTrackHelper.loadUrl2(dWebView2, str2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Turns fast scrolling into task progress: each event within 100 ms of the previous one adds
     * five times the gap. Example: events 40 ms apart add 200 ms each; after a pause over 100 ms
     * the next event adds nothing and only resets the baseline.
     */
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long interval = elapsedRealtime - lastScrollTime;
        if (interval <= 100L) {
            webTaskView.addProgress(interval * 5L);
        }
        lastScrollTime = elapsedRealtime;
        for (int i5 = 0; i5 < 10; i5++) {
        }
    }

    /**
     * Stores the callback, and only when the URL contains a decoded marker asks for a permission,
     * opening the image picker when it is granted and running the fallback task when it is not.
     * For any other URL nothing more happens here and the callback stays stored.
     */
    @Override
    public void onFileChooser(ValueCallback<Uri[]> valueCallback) {
        this.filePathCallback = valueCallback;
        if (url.contains(StringDecoder.decode(""))) {
            PermissionHelper.getInstance().requestWithFallback(this, StringDecoder.decode(""), new OpenImagePickerRunnable(this), new BiddingCacheOperateSpec(this));
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker request codes 10000 and 10001 with RESULT_OK (-1) get an image; any
        // RESULT_CANCELED (0) answers both callbacks with null, and other result codes leave them
        // waiting.
        if ((requestCode != 10000 && requestCode != 10001) || resultCode != -1) {
            if (resultCode == 0) {
                try {
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            // The image is read, scaled and stored off the main thread.
            ThreadUtils.runInGlobalWorkThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String str;
                        // Request 10000 carries a content URI from the picker that is resolved to
                        // a file path; request 10001 looks for a file under external storage and
                        // uses it only if it exists as a regular file.
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                str = ImageFileUtils.getFilePath(CommonWebViewActivity.this.getApplicationContext(), data.getData());
                            } else {
                                str = null;
                            }
                        } else {
                            StringBuilder sb = new StringBuilder().append(Environment.getExternalStorageDirectory());
                            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            String filePath = sb.append((String) null).toString();
                            File file = new File(filePath);
                            if (file.exists() && file.isFile()) {
                                str = file.getPath();
                            } else {
                                str = null;
                            }
                        }
                        Bitmap bitmap;
                        Uri uri;
                        // The file is decoded down-sampled to at most 1280 by 1280 and stored in
                        // the media store under a name ending in the current time; the URI parsed
                        // from the returned string is what the page receives.
                        if (str != null && (bitmap = ImageFileUtils.decodeSampledBitmap(str, 1280, 1280)) != null) {
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(CommonWebViewActivity.this.getContentResolver(), bitmap, StringDecoder.decode("") + System.currentTimeMillis(), null));
                        } else {
                            uri = null;
                        }
                        // With no callback waiting the work is dropped; a failed decode or store
                        // answers every waiting callback with null.
                        if (valueCallback == null && filePathCallback == null) {
                            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return;
                        }
                        if (uri == null) {
                            if (valueCallback != null) {
                                valueCallback.onReceiveValue(null);
                            }
                            if (filePathCallback != null) {
                                filePathCallback.onReceiveValue(null);
                            }
                            if (67108864 > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return;
                        }
                        // The legacy callback wins when both are set; the callback that received
                        // the image is cleared so it is not answered twice.
                        if (valueCallback != null) {
                            valueCallback.onReceiveValue(uri);
                            valueCallback = null;
                        } else {
                            filePathCallback.onReceiveValue(new Uri[]{uri});
                            filePathCallback = null;
                        }
                    } catch (Exception e) {
                    }
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Back handling in order: a JavaScript call when enabled and the page is mid-navigation, then
     * WebView history when webGoBackEnabled, and finally the normal activity back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (backPressEnabled) {
            if (webView != null && canGoBackToPrevPage && !pageFinished) {
                JsBridge.callJs(webView, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {
                }
                return;
            }
        }
        if (webGoBackEnabled && webView.canGoBack()) {
            webView.goBack();
            updateBackButtonVisibility();
        } else {
            if (this.pageTag != null) {
                TextUtils.isEmpty(this.pageTag.trim());
            }
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            super.onBackPressed();
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the page from the Intent extras; the order matters because window features go before
     * setContentView and reloadPage needs the WebView, interfaces and clients in place.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Each option comes from an Intent extra under a decoded key; missing extras take the
        // defaults given here, so attachCommonHeaders, showActionBarOnStart, useBlackBack and
        // statusBarOpaque default to true and the other flags to false.
        this.displayMode = intent.getIntExtra(StringDecoder.decode(""), 0);
        this.title = intent.getStringExtra(StringDecoder.decode(""));
        this.url = intent.getStringExtra(StringDecoder.decode(""));
        this.attachCommonHeaders = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.useJsBridge = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.guideBarOnStart = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.pageTag = intent.getStringExtra(StringDecoder.decode(""));
        this.backPressEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.resumeOnPause = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.fullScreen = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.showActionBarOnStart = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.extraJson = intent.getStringExtra(StringDecoder.decode(""));
        this.webGoBackEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        intent.getStringExtra(StringDecoder.decode(""));
        this.originUrl = intent.getStringExtra(StringDecoder.decode(""));
        this.jsInterfaceClassName = intent.getStringExtra(StringDecoder.decode(""));
        this.taskViewEnabled = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.barColor = intent.getStringExtra(StringDecoder.decode(""));
        this.titleColor = intent.getStringExtra(StringDecoder.decode(""));
        this.useBlackBack = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.statusBarOpaque = intent.getBooleanExtra(StringDecoder.decode(""), true);
        this.sceneAdPath = new SceneAdPath();
        // Entrance and source fall back to decoded defaults when the extras lack them.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String activityEntrance = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            String activitySource = extras.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            sceneAdPath.setActivityEntrance(activityEntrance);
            sceneAdPath.setActivitySource(activitySource);
        }
        // Registered before any view exists; onDestroy unregisters it.
        EventBusUtil.register(this);
        // Feature 1 removes the window title and flag 1024 is the full-screen window flag;
        // requestWindowFeature has to come before setContentView.
        if (fullScreen) {
            requestWindowFeature(1);
            getWindow().setFlags(1024, 1024);
        }
        StatusBarUtil.setTranslate(this, !this.statusBarOpaque);
        setContentView(R.layout.scenesdk_web_activity_common_webview_fix);
        if (this.displayMode == 1) {
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        }
        keyboardResizer = new SoftKeyboardResizer(this);
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new LoadTimeoutRunnable(this);
        hideProgressRunnable = new HideProgressRunnable(this);
        actionBar = (CommonActionBar) findViewById(R.id.actionbar);
        View findViewById = findViewById(R.id.common_webview_fade_status);
        int parseColor;
        // An invalid or missing colour string makes parseColor throw, and a decoded default colour
        // is used instead; the same fallback applies to the title colour below.
        try {
            parseColor = Color.parseColor(barColor);
        } catch (Exception e) {
            parseColor = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.setBackgroundColor(parseColor);
        findViewById.setBackgroundColor(parseColor);
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById);
        actionBar.setTitle(this.title);
        int textColor;
        try {
            textColor = Color.parseColor(titleColor);
        } catch (Exception e2) {
            textColor = Color.parseColor(StringDecoder.decode(""));
        }
        actionBar.getTitle().setTextColor(textColor);
        actionBar.getMenu().setTextColor(textColor);
        actionBar.getBackButton().setImageResource(this.useBlackBack ? R.mipmap.icon_common_back_black : R.mipmap.icon_common_back_white);
        // The action bar back button routes to JavaScript under the same conditions as the back
        // key, and otherwise closes without stepping through WebView history.
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backPressEnabled && webView != null && canGoBackToPrevPage && !pageFinished) {
                    JsBridge.callJs(webView, StringDecoder.decode(""));
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Steps back through WebView history and closes only when none is left; with no WebView it
        // only records the click.
        backClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (webView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
                if (webView.canGoBack()) {
                    webView.goBack();
                    updateBackButtonVisibility();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                for (int i = 0; i < 10; i++) {
                }
            }
        };
        closeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        };
        guideBar = findViewById(R.id.webview_guide_bar);
        titleView = (TextView) findViewById(R.id.outter_webview_title);
        titleView.setText(this.title);
        outerCloseButton = (ImageView) findViewById(R.id.outter_webview_back_bt);
        outerCloseButton.setOnClickListener(backClickListener);
        closeButton = (ImageView) findViewById(R.id.outter_webview_close_bt);
        closeButton.setOnClickListener(closeClickListener);
        menuImageView = (IconImageView) findViewById(R.id.menu_img);
        menuImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // A launch title always makes the action bar eligible, whatever the extra said.
        if (!TextUtils.isEmpty(this.title)) {
            this.showActionBarOnStart = true;
        }
        // Full screen hides both bars; otherwise the guide bar, when requested, replaces the
        // action bar, and the action bar shows only when wanted and the guide bar is not.
        if (fullScreen) {
            hideActionBar();
            hideGuideBar();
            findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
        } else {
            if (this.showActionBarOnStart && !this.guideBarOnStart) {
                showActionBar();
            } else {
                hideActionBar();
            }
            if (this.guideBarOnStart) {
                showGuideBar();
            } else {
                hideGuideBar();
            }
        }
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        // The error page's refresh button restarts the load through reloadPage.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                reloadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        pageLoading = (CommonPageLoading) findViewById(R.id.page_loading);
        refreshWebView = (CommonPullToRefreshWebView) findViewById(R.id.webView);
        // Pull-to-refresh starts off; the page can turn it on through enablePullToRefresh.
        enablePullToRefresh(false);
        refreshWebView.setOnRefreshListener(new CommonWebViewRefreshListener(this));
        webView = (ObservableWebView) refreshWebView.getRefreshableView();
        // Display mode 1 makes both the refresh container and the WebView fully transparent so the
        // content behind shows through.
        if (this.displayMode == 1) {
            refreshWebView.setBackgroundColor(0);
            webView.setBackgroundColor(0);
            webView.getBackground().setAlpha(0);
        }
        webView.setOverScrollMode(DWebView.OVER_SCROLL_NEVER);
        if (webView != null) {
            // The scene interface is always attached; a second interface comes from the class
            // named in the Intent and a third from a pending pair in PendingAdHolder, whose first
            // element is the interface name and second a class with a (Context, WebView,
            // IBaseWebViewContainer) constructor. A failure in either optional one is swallowed or
            // printed and the page still loads.
            sceneWebInterface = new SceneSdkBaseWebInterface(this, webView, this);
            webView.setJavascriptInterface(sceneWebInterface);
            if (!TextUtils.isEmpty(this.jsInterfaceClassName)) {
                try {
                    Object jsInterface = Class.forName(this.jsInterfaceClassName).newInstance();
                    webView.addJavascriptInterface(jsInterface);
                } catch (Exception e3) {
                    StringDecoder.decode("");
                }
            }
            Pair takePendingWebInterface = PendingAdHolder.getInstance().takePendingWebInterface();
            if (takePendingWebInterface != null && takePendingWebInterface.second != null && takePendingWebInterface.first != null) {
                try {
                    BaseWebInterface baseWebInterface = (BaseWebInterface) ((Class) takePendingWebInterface.second).getDeclaredConstructor(Context.class, WebView.class, IBaseWebViewContainer.class).newInstance(this, webView, this);
                    webView.addJavascriptInterface(baseWebInterface, (String) takePendingWebInterface.first);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
        JsBridge.initWebView(getApplicationContext(), webView, debugMode);
        webView.setWebChromeClient(new CommonWebViewChromeClient(this, this));
        webView.setWebViewClient(new CommonWebViewClient(this));
        this.progressBar = (ProgressBar) findViewById(R.id.common_webview_progressBar);
        this.bannerContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        this.nativeAdGroup = (ViewGroup) findViewById(R.id.native_ad_group);
        // The task bar is built once per activity: scroll events and taps feed it, and a countdown
        // holder drives ticks through onCountdownTick.
        if (this.taskViewEnabled && !DailyShowGuard.isShownToday()) {
            if (this.webTaskView == null) {
                this.webTaskView = (WebTaskView) ((ViewStub) findViewById(R.id.scenesdk_web_activity_webview_task_view_viewstub)).inflate();
                webView.setOnScrollChangedCallback(new ObservableWebViewListener(this));
                webView.setCustomOncliclListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        CommonWebViewActivity.this.webTaskView.addProgress(1000L);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (67108864 > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
            this.webTaskView.setVisibility(View.VISIBLE);
            CountdownStarter.start(new CommonWebViewActivityHolder(this));
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // The first load happens here, after the clients are set; the pending ad is only taken
        // afterwards.
        reloadPage();
        ListenerRegistry.getInstance(getApplicationContext()).register(StringDecoder.decode(""), new HdAdViewListener(this));
        pendingAd = PendingAdHolder.getInstance().takePendingAd();
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Releases in order the WebView, the scene interface, the views and every posted task, so a
     * late timeout cannot touch a destroyed page; reloadPage becomes a no-op once these fields are
     * null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            JsBridge.destroyWebView(webView);
            webView = null;
        }
        if (sceneWebInterface != null) {
            sceneWebInterface.destroy();
            sceneWebInterface = null;
        }
        if (pageLoading != null) {
            pageLoading.clearAnimation();
            pageLoading = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            handler.removeCallbacks(hideProgressRunnable);
            // Removing callbacks and messages with a null token clears everything still queued on
            // this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutRunnable = null;
        if (keyboardResizer != null) {
            keyboardResizer.unregisterListener();
            keyboardResizer = null;
        }
        if (actionButtonController != null) {
            actionButtonController.release();
            actionButtonController = null;
        }
        if (pendingAd != null) {
            pendingAd = null;
        }
        EventBusUtil.unregister(this);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Also destroys the WebView here; onDestroy checks for null, so the second release is skipped
     * whichever runs last.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            JsBridge.destroyWebView(webView);
            webView = null;
        }
        if (webTaskView != null) {
            webTaskView.release();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls a JavaScript function so the page can react to being paused; onResume does the
        // same with its own function.
        if (this.resumeOnPause) {
            JsBridge.callJs(webView, StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshWebView != null) {
            refreshWebView.finishRefresh();
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts a notify event carrying this page's unique flag, which onWebNotifyEvent compares to
     * decide which page forwards bus messages.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sceneWebInterface != null) {
            JsBridge.postNotifyEvent(0, sceneWebInterface.getUniqueFlag());
        }
        if (resumeOnPause) {
            JsBridge.callJs(webView, StringDecoder.decode(""));
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Forwards a key and value from the bus into the page as a JavaScript call, only for what == 0
     * and only while messageEnabled is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(EventMessage eventMessage) {
        if (messageEnabled && eventMessage != null && webView != null) {
            if (eventMessage.getWhat() == 0) {
                EventPayload eventPayload = eventMessage.getData();
                StringDecoder.decode("");
                eventPayload.getValue();
                JsBridge.callJs(webView, JsBridge.buildJsCall(StringDecoder.decode(""), eventPayload.getKey(), eventPayload.getValue()));
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * With what == 0, forwarding is enabled only when the event data equals this page's unique
     * flag, or when there is no data or no interface. Example: another page posting its own flag
     * turns forwarding off here until this page's flag arrives again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(WebNotifyEvent event) {
        if (event != null && webView != null) {
            if (event.getWhat() == 0) {
                if (sceneWebInterface != null && event.getData() != null) {
                    messageEnabled = sceneWebInterface.getUniqueFlag().equals(event.getData());
                } else {
                    messageEnabled = true;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void hideGuideBar() {
        StringDecoder.decode("");
        ViewUtils.hide(guideBar);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts a refresh as if the user had pulled; the refresh listener handles the reload.
     */
    @Override
    public void pullToRefresh() {
        if (refreshWebView != null) {
            refreshWebView.autoRefresh();
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void reload() {
        reloadPage();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Parses the JSON into a button list and binds it into the action bar's menu container,
     * creating the controller on first use; calls after destruction are ignored.
     */
    @Override
    public void setActionButtons(String jsonStr) {
        if (isDestroyed()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        if (actionButtonController == null) {
            actionButtonController = new ActionBarButtonController(getApplicationContext());
        }
        ActionBarButtonList buttonList = JSON.parseObject(jsonStr, ActionBarButtonList.class);
        actionButtonController.bindButtons(buttonList, this.actionBar.getMenuContainer(), this.webView);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean speedUpResponseBean) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showLoadingDialog() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showLoadingPage() {
        StringDecoder.decode("");
        ViewUtils.show(pageLoading);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void showRewardView(AdModuleExcitationBean speedUpResponseBean) {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Tip states: 1 adds the energy tip (wrap content) to the current activity's root, 2 hides it,
     * 3 adds a full-size close tip to the top activity's root that hides itself on click, 4 hides
     * the close tip, and any other value hides both. Each call with 1 or 3 adds a new view and the
     * field keeps only the newest one.
     */
    @Override
    public void updateTipStatus(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (this.energyTipView != null) {
                            this.energyTipView.setVisibility(View.GONE);
                        }
                        if (this.energyCloseTipView != null) {
                            this.energyCloseTipView.setVisibility(View.GONE);
                        }
                    } else if (this.energyCloseTipView != null) {
                        this.energyCloseTipView.setVisibility(View.GONE);
                    }
                } else {
                    try {
                        View findViewById = ActivityUtils.getTopActivity().findViewById(android.R.id.content);
                        if (findViewById instanceof ViewGroup) {
                            this.energyCloseTipView = View.inflate(this, R.layout.scenesdk_common_energy_close_tip_layout, null);
                            this.energyCloseTipView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View view) {
                                    if (energyCloseTipView != null) {
                                        energyCloseTipView.setVisibility(View.GONE);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                }
                            });
                            ((ViewGroup) findViewById).addView(this.energyCloseTipView, new ViewGroup.LayoutParams(-1, -1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (this.energyTipView != null) {
                this.energyTipView.setVisibility(View.GONE);
            }
        } else {
            try {
                View findViewById2 = AdCoreConfig.getCurrentActivity().findViewById(android.R.id.content);
                if (findViewById2 instanceof ViewGroup) {
                    this.energyTipView = View.inflate(this, R.layout.scenesdk_common_energy_tip_layout, null);
                    ((ViewGroup) findViewById2).addView(this.energyTipView, new ViewGroup.LayoutParams(-2, -2));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // ---- page-load state and steps that the page's clients and tasks use ----

    /** The page failed to load (an error or the load timeout). */
    boolean loadFailed;
    /** The page reported its end of loading. */
    boolean loadFinished;
    /** The first end of loading is ignored (a redirect page). */
    boolean ignoreFirstFinish;
    /** The page loaded without an error. */
    boolean pageLoaded;
    /** The page is shown full screen under the status bar. */
    boolean immersive;
    /** Whether a failed load shows the error page. */
    boolean errorOnFailure = true;
    /** Whether the error page is shown. */
    boolean errorPageShown;
    /** The title given by the opener; the page's own title is used when empty. */
    String customTitle;
    /**
     * Set through setHasError, which also marks the load as failed; clearing it leaves loadFailed
     * set.
     */
    private boolean hasError;
    private boolean earlyError;
    /**
     * Starts true; only the setter and getter below read or change it.
     */
    private boolean canStartWebView = true;
    private boolean hasShowNoNetView;

    void setHasError(boolean hasError) {
        this.hasError = hasError;
        if (hasError) {
            loadFailed = true;
        }
    }

    void setEarlyError(boolean earlyError) {
        this.earlyError = earlyError;
    }

    void setCanStartWebView(boolean canStartWebView) {
        this.canStartWebView = canStartWebView;
    }

    boolean canStartWebView() {
        return canStartWebView;
    }

    void setHasShowNoNetView(boolean hasShowNoNetView) {
        this.hasShowNoNetView = hasShowNoNetView;
    }

    /** Whether the page is one of the app's own pages (its URL is on the SDK's web host). */
    boolean isAppSocWebView() {
        // The check is a plain prefix test: a null URL or an empty web host always gives false.
        String host = com.xm.ark.base.net.NetSeverUtils.getWebHost();
        return url != null && !TextUtils.isEmpty(host) && url.startsWith(host);
    }

    /** The page finished loading (a navigation inside the page starts). */
    void onPageFinished() {
        // Runs the shared finish handling with the current URL, so the task view counts this
        // finish.
        onPageFinished(this, webView, url);
    }

    /** Shows the page's title in the bar (the opener's title when given). */
    void setTitle() {
        // The opener's title wins over the page's own title; the action bar takes it only when no
        // launch title was given. Example: no custom title and a page titled News put News in the
        // outer title, and in the action bar only if the launch title was empty.
        String pageTitle = !TextUtils.isEmpty(customTitle) ? customTitle
                : (webView != null ? webView.getTitle() : null);
        if (!TextUtils.isEmpty(pageTitle)) {
            if (titleView != null) {
                titleView.setText(pageTitle);
            }
            if (actionBar != null && TextUtils.isEmpty(title)) {
                actionBar.setTitle(pageTitle);
            }
        }
    }

    void setImmersiveMode() {
        // Lays content out under the status bar with stable insets; the status bar itself stays
        // visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    void requestImmersiveMode() {
        // The flag is recorded before the window flags are applied, so it stays set even if
        // applying them throws.
        immersive = true;
        setImmersiveMode();
    }

    void setDefaultStatusBar() {
        // Clears the layout flags set by setImmersiveMode and returns to the default status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    void hideTitleBar() {
        hideActionBar();
    }

    void showErrorPage() {
        // The error page flag is set alongside showing the error view.
        errorPageShown = true;
        showErrorView();
    }

    void hideContentView() {
        hideWebView();
    }

    /**
     * Marks the load as failed and drops the loading page; the error page shows when asked or when
     * errorOnFailure is set. Example: with errorOnFailure at its default true,
     * showLoadFailed(false) still shows it; set it false and only showLoadFailed(true) does.
     */
    void showLoadFailed(boolean withErrorPage) {
        loadFailed = true;
        hideLoadingPage();
        if (withErrorPage || errorOnFailure) {
            showErrorPage();
        }
    }

    /** The page stays: its dialogs are closed when {@code dismiss}. */
    void onDismiss(boolean dismiss) {
        if (dismiss) {
            hideLoadingDialog();
        }
    }

    /** The load timed out and the page is not loaded again: the error page shows. */
    void handleLoadTimeOutNoReLoad() {
        // Always forces the error page, whatever errorOnFailure says.
        showLoadFailed(true);
    }

    /** The page could not load for want of a network. */
    void onLoadNoNetViewCallback() {
        hasShowNoNetView = true;
    }

    /** A tick of the page's countdown: the task bar counts the browse time. */
    public void onCountdownTick(int secondsLeft) {
        // Each tick adds a fixed second to the task bar; the seconds left are not used.
        if (webTaskView != null && taskViewEnabled) {
            webTaskView.addProgress(1000L);
        }
    }

    /** A link the page opens: the opened URL becomes the page's URL. */
    static void onOverrideUrl(CommonWebViewActivity activity, WebView view, String newUrl) {
        // Only the two load flags are reset here; the url field and the WebView stay as they are,
        // and a null activity or empty URL changes nothing.
        if (activity != null && !TextUtils.isEmpty(newUrl)) {
            activity.loadFinished = false;
            activity.loadFailed = false;
        }
    }
}
