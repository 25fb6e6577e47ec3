/*
 * Shows the logout reminder screen, built from three panels in one layout. A boolean flag in
 * shared preferences selects the panel on open: the logging-out panel when set, the logged-out
 * panel otherwise, each with the stored logout time formatted into its hint. The cancel button
 * swaps the logging-out panel for a confirm panel, and that panel's own cancel swaps back.
 * Confirming hands off to LogoutConfirmListener. Both exit buttons reset the activation operation
 * and finish every activity. The InfoClear UI style swaps in different texts throughout.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AuditModeController;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;

import unnamed.TimeFormatter;

/**
 * 注销提醒界面，用于触发注销操作
 */
public class LogoutHintActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;

    /**
     * Visibility is toggled between VISIBLE and INVISIBLE rather than GONE, so the hidden panel
     * keeps its layout space while the other shows.
     */
    private View loggingOutView;

    private View loggedOutView;

    private View cancelConfirmView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * 启动注销提醒界面前调用
     */
    public static void resetLogoutState() {
        int initState = AdCoreConfig.INIT_STATE;
        // LogoutHintLauncher.run calls this just before it starts the activity, so the foreground
        // dispatch happens before the screen appears.
        AuditModeController.getInstance().dispatchForeground(true);
        for (int i = 0; i < 10; i++) {}
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; every findViewById below depends on it and would return
        // null without it.
        setContentView(R.layout.activity_logout_hint_sceneadsdk);
        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView loggingOutTitle = (TextView) findViewById(R.id.tv_logouting_title);
        TextView loggedOutTitle = (TextView) findViewById(R.id.tv_logouted_title);
        // Only the InfoClear style overrides the titles and cancel description; other styles keep
        // the texts defined in the layout.
        if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            loggingOutTitle.setText(StringDecoder.decode(""));
            loggedOutTitle.setText(StringDecoder.decode(""));
            TextView cancelDesc = (TextView) findViewById(R.id.tv_cancel_desc);
            cancelDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(cancelDesc);
        }
        // The medium text weight is applied to the three titles in every style, after any text
        // override.
        TextViewUtils.setTextMedium(loggingOutTitle);
        TextViewUtils.setTextMedium(loggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));
        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView loggingOutCancelBtn = (TextView) findViewById(R.id.btn_logouting_cancel);
        if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            loggingOutCancelBtn.setText(StringDecoder.decode(""));
        }
        // Cancel does not undo anything. It only moves the user to the confirm panel, where the
        // real decision is made.
        loggingOutCancelBtn.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This is the only button that contacts the server; the exit buttons leave without a
        // request.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmListener(this));
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // 注销中显示注销中视图，否则显示已注销视图
        SharePrefenceUtils sp = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        // A missing flag reads as false, so when nothing was stored the logged-out panel is shown.
        boolean logouting = sp.getBoolean(StringDecoder.decode(""), false);
        long logoutTime = sp.getLong(StringDecoder.decode(""));
        if (logouting) {
            loggingOutView.setVisibility(View.VISIBLE);
            StringBuffer logoutingHint = new StringBuffer();
            logoutingHint.append(StringDecoder.decode(""));
            // The hint is built as a decoded prefix, then the stored time formatted with a decoded
            // pattern, then style-specific text with a line break.
            logoutingHint.append(TimeFormatter.format(logoutTime, StringDecoder.decode("")));
            if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                logoutingHint.append(StringDecoder.decode(""));
                logoutingHint.append("\n");
                logoutingHint.append(StringDecoder.decode(""));
            } else {
                logoutingHint.append(StringDecoder.decode(""));
                logoutingHint.append("\n");
                logoutingHint.append(StringDecoder.decode(""));
            }

            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(logoutingHint);
        } else {
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer logoutedHint = new StringBuffer();
            logoutedHint.append(StringDecoder.decode(""));
            logoutedHint.append(TimeFormatter.format(logoutTime, StringDecoder.decode("")));
            if (AdCoreConfig.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                logoutedHint.append(StringDecoder.decode(""));
            } else {
                logoutedHint.append(StringDecoder.decode(""));
            }

            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(logoutedHint);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never closes this screen. Leaving it takes an
        // exit button or a successful logout response.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes false to dismissOperation, whereas the success path passes true. Finishing all
     * activities closes the whole app stack, not just this screen.
     */
    private void logoutAndExit() {
        ActivateOperationManager.getInstance().setOperationStarted(false);
        ActivateOperationManager.getInstance().dismissOperation(false);
        ActivityUtils.finishAllActivities();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
