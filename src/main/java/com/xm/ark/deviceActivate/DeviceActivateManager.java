package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyChoiceCallback;

import java.util.List;

/**
 * 隐私模式与激活开关管理：
 * 1.隐私模式（SceneAdParams.privacyMode 不为 0，或当前渠道在隐私渠道列表中）下，用户同意隐私协议前处于受限状态：
 *   不取 androidId、不自动登录、事件先缓存，归因走预判接口
 * 2.用户同意后解除受限并触发激活（DeviceActivateManager2）
 * 3.隐私弹窗样式
 */
public class DeviceActivateManager {

    /** 用户拒绝隐私协议 */
    public static final int CHOICE_DISAGREE = 0;
    /** 用户同意隐私协议 */
    public static final int CHOICE_AGREE = 1;

    private static volatile DeviceActivateManager instance;

    private final SharePrefenceUtils prefs;
    // two keys of this class's own store, told apart by class names (the hidden key strings are all alike)
    private final String keyPrivacyAccepted = PrivacyAgreementDialog.class.getName();
    private final String keyAdStrategy = DeviceActivateManager2.class.getName();

    private boolean autoActivate;
    private boolean autoQuery;
    private boolean activateFinished;
    /** 预判为非自然量后，按广告策略解除受限 */
    private boolean strategyUnrestricted;

    private DeviceActivateManager() {
        prefs = new SharePrefenceUtils(AdCoreConfig.getApplication(), DeviceActivateManager.class.getName());
        strategyUnrestricted = prefs.getBoolean(keyAdStrategy, false);
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 设置激活能力
     *
     * @param autoActivate 是否自动激活
     * @param autoQuery    是否打开app时自动再查询一遍
     */
    public void setup(boolean autoActivate, boolean autoQuery) {
        this.autoActivate = autoActivate;
        this.autoQuery = autoQuery;
        if (autoActivate && !isActivated()) {
            startActivate();
        }
    }

    /**
     * 在页面上激活：隐私受限时先弹隐私协议，同意后再激活
     */
    public void activate(Activity activity) {
        if (!isActivated()) {
            startActivate();
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showPrivacyChoice(activity, new PrivacyChoiceCallback() {
            @Override
            public void onChoice(int choice) {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    private void startActivate() {
        activateFinished = true;
        DeviceActivateManager2 manager2 = DeviceActivateManager2.getInstance();
        if (autoQuery) {
            manager2.scheduleRefresh();
        } else {
            manager2.tryActivate();
        }
    }

    /**
     * 是否处于隐私受限状态（隐私模式下用户未同意隐私协议）。
     * 受限时不取 androidId、不自动登录、统计事件先缓存。
     */
    public boolean isActivated() {
        return isPrivacyMode() && !isPrivacyAccepted() && !strategyUnrestricted;
    }

    /**
     * 受限时禁止读取 androidId
     */
    public boolean isDisabled() {
        return isActivated();
    }

    /**
     * 受限时归因走预判接口，不登录
     */
    public boolean isPrejudgeMode() {
        return isActivated();
    }

    public boolean isPrivacyAccepted() {
        return prefs.getBoolean(keyPrivacyAccepted, false);
    }

    /**
     * 记录用户是否同意隐私协议（同意后解除受限），如网页上重新授权后调用
     */
    public void setPrivacyAccepted(boolean accepted) {
        prefs.putBoolean(keyPrivacyAccepted, accepted);
    }

    private boolean isPrivacyMode() {
        SceneAdParams params = AdCoreConfig.getSceneParams();
        if (params == null) {
            return false;
        }
        if (params.getPrivacyMode() != 0) {
            return true;
        }
        return isPrivacyChannel(params);
    }

    private boolean isPrivacyChannel(SceneAdParams params) {
        List<String> channels = params.getPrivacyActivityChannel();
        if (channels == null || channels.isEmpty()) {
            return false;
        }
        String channel = AdCoreConfig.getDefaultChannel();
        return !TextUtils.isEmpty(channel) && channels.contains(channel);
    }

    /**
     * 是否按渠道广告策略处理隐私受限
     */
    public boolean isAdStrategyEnabled() {
        SceneAdParams params = AdCoreConfig.getSceneParams();
        return params != null && isPrivacyChannel(params);
    }

    /**
     * 更新广告策略
     *
     * @param restricted 是否仍保持受限
     * @param persist    是否持久化
     */
    public void updateAdStrategy(boolean restricted, boolean persist) {
        strategyUnrestricted = !restricted;
        if (persist) {
            prefs.putBoolean(keyAdStrategy, strategyUnrestricted);
        }
    }

    /**
     * 激活流程是否已走完（受限状态下不会激活，也视为走完）
     */
    public boolean isActivateFinished() {
        return activateFinished || isActivated() || !autoActivate;
    }

    /**
     * 弹出隐私协议，用户选择后回调并在同意时解除受限、开始激活
     */
    public void showPrivacyChoice(Activity activity, PrivacyChoiceCallback callback) {
        PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity);
        dialog.showWithCallbacks(() -> {
            setPrivacyAccepted(true);
            startActivate();
            if (callback != null) {
                callback.onChoice(CHOICE_AGREE);
                callback.onDismiss();
            }
        }, () -> {
            if (callback != null) {
                callback.onChoice(CHOICE_DISAGREE);
                callback.onDismiss();
            }
        });
    }

    /**
     * 隐私协议弹窗样式：0 默认，其余为绿色样式
     */
    public int getPrivacyStyle() {
        SceneAdParams params = AdCoreConfig.getSceneParams();
        return params != null ? params.getPrivacyDialogStyle() : 0;
    }

    /**
     * 隐私二次确认弹窗样式：0 默认，其余为绿色样式
     */
    public int getPrivacyDialogStyle() {
        return getPrivacyStyle();
    }

    /**
     * 隐私弹窗事件上报附带的参数：当前渠道
     */
    public String getEventParam() {
        return AdCoreConfig.getDefaultChannel();
    }

    /**
     * 注销：清除隐私同意与激活状态
     *
     * @param keepPrivacy  是否保留隐私同意
     * @param keepActivate 是否保留激活状态
     */
    public void logout(boolean keepPrivacy, boolean keepActivate) {
        if (!keepPrivacy) {
            setPrivacyAccepted(false);
        }
        if (!keepActivate) {
            activateFinished = false;
        }
    }
}
