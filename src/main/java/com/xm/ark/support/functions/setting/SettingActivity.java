/*
 * Shows a settings screen whose rows are each shown or hidden by a SettingBean passed in the
 * launching Intent, and routes taps on those rows to other screens or ad-core actions. onCreate
 * first reads the stored notification flag and the bean, then binds every row view, sets this
 * activity as each one's click listener and applies the bean's visibility flags. onClick
 * dispatches on the tapped view's id. The notification switch is the only row that changes local
 * state: it flips the flag, redraws its icon and saves the flag back to the same preferences.
 * Every click is then reported to the Sensors Data click tracker.
 */
package com.xm.ark.support.functions.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.utils.StatusBarUtil;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which a caller puts the SettingBean; loadSettingBean reads it back
     * with this same key.
     */
    public static final String SETTING_CONFIG = StringDecoder.decode("");

    /**
     * Switch icons by state: index 0 when notifications are enabled, index 1 when disabled, as
     * chosen in refreshSwitchIcon.
     */
    private static int[] switchImageIds = {R.mipmap.scenesdk_setting_switch_on,
            R.mipmap.scenesdk_setting_switch_off};
    private RelativeLayout sdkListPanel;
    private ImageView backView;
    private RelativeLayout privacyPanel;
    private RelativeLayout userTermPanel;
    private RelativeLayout permissionPanel;
    private RelativeLayout rollbackPanel;
    private RelativeLayout feedbackPanel;
    private RelativeLayout userDataPanel;
    private ImageView notificationSwitch;
    private RelativeLayout notificationPanel;
    private TextView logoutAccountText;

    /**
     * Preferences store holding the notification flag; it is created in onCreate, so the toggle
     * branch of onClick relies on onCreate having run first.
     */
    private SharePrefenceUtils sharePrefs;
    /**
     * In-memory copy of the stored notification flag; it is false when nothing has been saved yet,
     * and it is the value written back on each toggle.
     */
    private boolean notificationEnabled;
    /**
     * Never null after loadSettingBean, which supplies a default bean when the Intent carries
     * none.
     */
    private SettingBean settingBean;

    /**
     * Draws the switch from notificationEnabled; it must be called again after the flag changes,
     * because the image does not follow the field on its own.
     */
    private void refreshSwitchIcon() {
        notificationSwitch.setImageResource(notificationEnabled ? switchImageIds[0]:
                switchImageIds[1]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void loadSettingBean() {
        // Returns null when the Intent lacks the extra; a serializable value of another type under
        // this key would make the cast throw ClassCastException.
        settingBean = (SettingBean) getIntent().getSerializableExtra(SETTING_CONFIG);
        if (settingBean == null) {
            // A default bean has every flag true, so a caller that passes nothing gets every row
            // shown.
            settingBean = new SettingBean();
        }
        if (Math.floorDiv(12,10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslate(this, false);
        setContentView(R.layout.sceneadsdk_support_activity_setting);
        // The store is opened on the application context from AdCoreConfig, not on this activity.
        sharePrefs = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        notificationEnabled = sharePrefs.getBoolean(StringDecoder.decode(""), false);
        // Must run before the visibility calls below, which dereference settingBean.
        loadSettingBean();
        backView = (ImageView) findViewById(R.id.setting_back);
        notificationPanel = (RelativeLayout) findViewById(R.id.notification_panel);
        privacyPanel = (RelativeLayout) findViewById(R.id.privacy_panel);
        userTermPanel = (RelativeLayout) findViewById(R.id.user_term_panel);
        sdkListPanel = (RelativeLayout) findViewById(R.id.sdk_list_panel);
        permissionPanel = (RelativeLayout) findViewById(R.id.permission_panel);
        rollbackPanel = (RelativeLayout) findViewById(R.id.rollback_panel);
        feedbackPanel = (RelativeLayout) findViewById(R.id.feedback_panel);
        logoutAccountText = (TextView) findViewById(R.id.setting_logout_account);
        LogoutUiStyle uiStyle = AdCoreConfig.getLogoutUiStyle();
        // Only the InfoClear style replaces the logout label; any other style keeps the text set
        // in the layout.
        if (uiStyle == LogoutUiStyle.InfoClear) {
            logoutAccountText.setText(StringDecoder.decode(""));
        }
        notificationSwitch = (ImageView) findViewById(R.id.setting_open_notification);
        userDataPanel = (RelativeLayout) findViewById(R.id.user_data_panel);
        backView.setOnClickListener(this);
        privacyPanel.setOnClickListener(this);
        userTermPanel.setOnClickListener(this);
        sdkListPanel.setOnClickListener(this);
        permissionPanel.setOnClickListener(this);
        rollbackPanel.setOnClickListener(this);
        feedbackPanel.setOnClickListener(this);
        logoutAccountText.setOnClickListener(this);
        notificationSwitch.setOnClickListener(this);
        userDataPanel.setOnClickListener(this);
        // Hidden rows use GONE, so they take no space and cannot be tapped even though their
        // listeners were set above.
        notificationPanel.setVisibility(settingBean.isShowPushMessage() ? View.VISIBLE : View.GONE);
        privacyPanel.setVisibility(settingBean.isShowPrivacy() ? View.VISIBLE:View.GONE);
        userTermPanel.setVisibility(settingBean.isShowUserTerm() ? View.VISIBLE:View.GONE);
        sdkListPanel.setVisibility(settingBean.isShowSDKList() ? View.VISIBLE:View.GONE);
        permissionPanel.setVisibility(settingBean.isShowPermission() ? View.VISIBLE:View.GONE);
        rollbackPanel.setVisibility(settingBean.isShowRollback() ? View.VISIBLE:View.GONE);
        feedbackPanel.setVisibility(settingBean.isShowFeedback() ? View.VISIBLE:View.GONE);
        logoutAccountText.setVisibility(settingBean.isShowLogoutAccount() ? View.VISIBLE:View.GONE);
        userDataPanel.setVisibility(settingBean.isUserDataList() ? View.VISIBLE:View.GONE);
        // The icon is drawn here only when the push row is visible; otherwise the switch keeps the
        // layout's image until it is tapped.
        if (settingBean.isShowPushMessage()) {
            refreshSwitchIcon();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // Each branch matches one view registered in onCreate; a click from any other view matches
        // no branch and is only tracked.
        if (viewId == R.id.setting_back) {
            // 返回操作
            finish();
        } else if (viewId == R.id.privacy_panel) {
            // 隐私政策展示
            FunctionEntrance.launchPolicyPage(this);
        } else if (viewId == R.id.user_term_panel) {
            // 用户协议展示
            FunctionEntrance.launchAgreementPage(this);
        } else if (viewId == R.id.sdk_list_panel) {
            // 第三方SDK列表展示
            FunctionEntrance.relyThirdSDKPage(this);
        } else if (viewId == R.id.permission_panel) {
            // 应用权限管理入口
            FunctionEntrance.appPermissionsPage(this);
        } else if (viewId == R.id.rollback_panel) {
            // 账号回溯入口
            AdCoreConfig.activateOnActivity(this);
        } else if (viewId == R.id.feedback_panel) {
            // 反馈
            FunctionEntrance.launchUserFeedBackActivity(this);
        } else if (viewId == R.id.setting_logout_account) {
            // 账号注销入口
            AdCoreConfig.reportActivityStart(this);
        } else if (viewId == R.id.setting_open_notification) {
            // 消息推送开关
            notificationEnabled = !notificationEnabled;
            // notificationEnabled was just flipped, so a stored false becomes true here, the icon
            // switches to index 0, and true is saved on the next line.
            refreshSwitchIcon();
            sharePrefs.putBoolean(StringDecoder.decode(""), notificationEnabled);
        }else if(viewId == R.id.user_data_panel){
            //个人信息概览
            FunctionEntrance.launchUserDataList(this);
        }
        // Runs after every branch, including back, because finish() only schedules closing and
        // returns, so the click is still reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        for (int i = 0; i < 10;i++) {

        }
    }
}
