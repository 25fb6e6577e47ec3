/*
 * Shows a full-screen notice whose title and HTML body are read from the preferences written by
 * ActivateOperationManager.handleActivateResponse. The back key is ignored, so the only way out is
 * the exit button, which finishes all activities. On destroy it clears the manager's
 * operationStarted flag.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Bundle;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

/**
 * 显示服务器设备激活接口返回的 isShowNotice 所要展示的运营弹窗
 */
public class AppStopOperationActivity extends BaseActivity {
    public static final int STATE_NONE;

    private String titleText;
    private String detailHtml;

    static {
        STATE_NONE = 0;
    }

    /**
     * The empty override keeps the back key from closing the notice.
     */
    @Override
    public void onBackPressed() {
        // back press is ignored
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        findViewById(R.id.operation_exit_app).setOnClickListener(ExitAppClickListener.INSTANCE);

        // init text
        SharePrefenceUtils sph = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        titleText = sph.getString(StringDecoder.decode(""));
        detailHtml = sph.getString(StringDecoder.decode(""));

        FakeBoldTextView title = findViewById(R.id.operation_title);
        title.setText(titleText);
        WebView content = findViewById(R.id.operation_detail);

        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // The HTML is loaded straight from the string, with no base URL and no history URL.
        content.loadDataWithBaseURL(null, detailHtml, mimeType, encoding, null);
        // The SensorsData helper gets the same arguments, so the analytics SDK records this load
        // as well.
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(content, null, detailHtml, mimeType, encoding, null);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the manager no longer reports a started operation
        // screen.
        ActivateOperationManager.getInstance().setOperationStarted(false);
        super.onDestroy();
    }
}
