/*
 * Decides, once the device-activation response arrives, whether the app must show a blocking
 * operation notice or an account-cancellation hint, and tells waiting callers the outcome. Saved
 * flags are read from shared preferences when the singleton is built, so an earlier result takes
 * effect before the network answers. registerCallback either answers at once or queues the
 * callback in pendingCallbacks. handleActivateResponse saves the new state, launches the matching
 * screen on the UI thread and answers every queued callback. Callbacks kept in finishCallbacks,
 * together with the activity stored by attachActivity, are later settled by dismissOperation.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.logout.LogoutHintLauncher;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.DeviceActivateManager2;
import com.xm.ark.privacyAgreement.PrivacyChoiceCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备激活接口返回后，如果是运营覆盖弹窗需要显示，或注销流程。则此类管理各种状态。
 * 1.管理激活数据缓存
 * 2.管理是否显示运营弹窗
 * 3.管理是否是注销状态
 */
public class ActivateOperationManager {
    private static final String prefKey = StringDecoder.decode("");

    // 服务器设备激活接口返回，是否返回了运营弹窗。
    private boolean showNotice = false;

    /**
     * Set to true whenever startOperationActivity or startLogoutHint runs, and reset to false by
     * AppStopOperationActivity.onDestroy.
     */
    private boolean operationStarted = false;

    // 注销状态
    private boolean cancelAccount;
    // 可取消注销
    private boolean canCancel;

    /**
     * Callbacks waiting for the activation response; notifyCallbacks answers each one once and
     * then empties the list.
     */
    private List<OperationCallback> pendingCallbacks;
    /**
     * Holds callbacks only while the cancellation can be undone; dismissOperation calls
     * onDismissed on them when no activity is attached.
     */
    private List<OperationCallback> finishCallbacks;
    private PrivacyChoiceCallback privacyAgreement;
    /**
     * Non-null only after a response with code 200; registerCallback stops queueing callbacks once
     * it is set.
     */
    private DeviceActivateBean activateBean;
    private Activity activity;

    private static ActivateOperationManager instance;

    /**
     * Missing preference keys default to false, so a first launch shows neither the notice nor the
     * cancellation hint.
     */
    private ActivateOperationManager() {
        // 读取运营弹窗状态
        SharePrefenceUtils sph = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        showNotice = sph.getBoolean(StringDecoder.decode(""), false);

        // 读取注销状态判断标识
        sph = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        cancelAccount = sph.getBoolean(StringDecoder.decode(""), false);
        canCancel = sph.getBoolean(StringDecoder.decode(""), false);

        // The synchronized wrappers make each add and clear from different threads go through the
        // list's lock.
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        finishCallbacks =  Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Creates the instance lazily; the inner null check stops a second construction when two
     * threads both pass the outer check.
     */
    public static ActivateOperationManager getInstance() {
        if (instance == null) {
            synchronized (ActivateOperationManager.class) {
                if (instance == null) {
                    instance = new ActivateOperationManager();
                }
            }
        }
        return instance;
    }

    public void setOperationStarted(boolean operationStarted) {
        this.operationStarted = operationStarted;
    }

    public boolean isOperationStarted() {
        return operationStarted;
    }

    /**
     * Only the in-memory flags change here; they drive registerCallback, attachActivity and
     * shouldShowOperation, while AdController receives the same values and the timestamp.
     */
    public void updateCancelState(boolean cancel, boolean canCancel, long timestamp) {
        this.cancelAccount = cancel;
        this.canCancel = canCancel;
        AdController.getInstance(AdCoreConfig.getApplication()).setCancelState(cancel, canCancel, timestamp);
    }

    /**
     * The activity is kept only when no notice is pending and the cancellation can be undone; in
     * any other case the values stored earlier stay as they are.
     */
    public void attachActivity(Activity activity, PrivacyChoiceCallback privacyAgreement) {
        if (showNotice) {
            return;
        }
        // 不可取消注销时不保存页面
        if (!canCancel) {
            return;
        }
        this.activity = activity;
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * With an attached activity the privacy choice is shown on it and finishCallbacks is cleared
     * without calling onDismissed. Without one, each finish callback gets onDismissed. In every
     * case the stored activity and the privacy callback are dropped.
     */
    public void dismissOperation(boolean showPrivacyChoice) {
        if (showPrivacyChoice) {
            if (activity != null) {
                DeviceActivateManager.getInstance().showPrivacyChoice(activity, privacyAgreement);
            } else {
                for(OperationCallback callback : finishCallbacks) {
                    callback.onDismissed();
                }
            }
        }
        finishCallbacks.clear();
        activity = null;
        privacyAgreement = null;
    }

    /**
     * UI 进程创建对应 activity 等待运营弹窗接口返回，接口返回后回调是否显示运营弹窗。
     */
    public void registerCallback(OperationCallback callback) {
        // The checks run in a fixed order (saved notice, then cancellation, then the skip flag,
        // then waiting for activation), and the first match answers and returns.
        StringDecoder.decode("");

        // 页面中央弹窗
        if (showNotice) {
            this.startOperationActivity();
            callback.onResult(true);
            return;
        }
        // 注销状态
        if (cancelAccount) {
            if (canCancel) {
                finishCallbacks.add(callback);
            }
            startLogoutHint();
            // true tells the caller that a blocking screen has been started.
            callback.onResult(true);
            return;
        }
        if (DeviceActivateManager2.getInstance().shouldSkipOperation()) {
            StringDecoder.decode("");
            callback.onResult(false);
            return;
        }
        // 等待设备激活接口返回
        if (Machine.isNetworkOK(AdCoreConfig.getApplication().getApplicationContext())
                && activateBean == null
                && !DeviceActivateManager.getInstance().isActivateFinished()) {
            // A callback is queued only while a response can still arrive. For example, when
            // offline the condition fails and the callback gets false at once.
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        callback.onResult(false);
    }

    public void handleActivateResponse(DeviceActivateBean bean) {
        StringDecoder.decode("");
        // A null bean or any code other than 200 answers every queued callback with false and
        // leaves the saved state unchanged.
        if (bean == null || bean.code != 200) {
            notifyCallbacks(false);
            StringDecoder.decode("");
            return;
        }
        // save operation notice
        activateBean = bean;

        // The flag, title and content are saved so the next process start sees the notice and
        // AppStopOperationActivity can read its text. A null applyCancelTime is passed on as 0.
        showNotice = bean.isShowNotice;
        SharePrefenceUtils sph = new SharePrefenceUtils(AdCoreConfig.getApplication(), StringDecoder.decode(""));
        sph.putBoolean(StringDecoder.decode(""), showNotice);
        sph.putString(StringDecoder.decode(""), activateBean.noticeTitle);
        sph.putString(StringDecoder.decode(""), activateBean.noticeContent);

        // save cancel state
        updateCancelState(
                bean.isCancelAccount,
                bean.isCanCancel,
                bean.applyCancelTime == null ? 0 : bean.applyCancelTime);

        // Screens are launched only when callers are waiting; otherwise just the saved state
        // changes, and a later registerCallback acts on it. The notice takes priority over
        // cancellation.
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
            if (bean.isShowNotice) {
                startOperationActivity();
            } else if (bean.isCancelAccount) {
                if (canCancel) {
                    for (OperationCallback callback : pendingCallbacks) {
                        finishCallbacks.add(callback);
                    }
                }
                startLogoutHint();
            }

            // Example: isShowNotice false and isCancelAccount true start the logout hint and
            // answer every queued callback with true.
            this.notifyCallbacks(bean.isShowNotice || bean.isCancelAccount);
        }
    }

    public boolean shouldShowOperation() {
        return showNotice || cancelAccount;
    }

    /**
     * Clearing the list after the loop ensures no callback is answered twice.
     */
    private void notifyCallbacks(boolean dataChanged){
        for(OperationCallback callback : pendingCallbacks){
            callback.onResult(dataChanged);
        }
        pendingCallbacks.clear();
    }

    /**
     * 激活时，显示中央运营弹窗。
     */
    private void startOperationActivity(){
        StringDecoder.decode("");
        operationStarted = true;
        // The launch goes through ThreadUtils.runInUIThread with the application context, so no
        // activity is needed to start it.
        ThreadUtils.runInUIThread(new StartOperationActivityTask(AdCoreConfig.getApplication()));
    }

    /**
     * 注销状态，展示停留的界面。
     */
    private void startLogoutHint(){
        StringDecoder.decode("");
        operationStarted = true;
        ThreadUtils.runInUIThread(new LogoutHintLauncher(AdCoreConfig.getApplication()));
    }
}
