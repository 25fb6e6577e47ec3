package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.obraren.tool.network.response.IResponse;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.xm.ark.base.utils.device.AppUtils;

/**
 * 应用激活：进程启动时驱动 {@link ActivateHelper} 的各个步骤。
 * 所有进程：上下文、核心开关、启动模块、广告 SDK（冷启动）、生命周期监听；
 * 主进程另外：广告 SDK 完整初始化、本地数据库、远程配置、审核状态、推送、启动上报；最后安排延迟任务。
 */
public class AppActivator {

    private static ActivateHelper sHelper;
    private static Application sApplication;
    private static boolean sActivated;

    public static void init(Application application, ActivateHelper helper) {
        if (application == null || helper == null || sActivated) {
            return;
        }
        sActivated = true;
        sHelper = helper;
        sApplication = application;
        String processName = AppUtils.getCurProcessName(application);
        boolean isMain = TextUtils.isEmpty(processName) || application.getPackageName().equals(processName);

        helper.initNoahContext(application);
        helper.initNoahCore();
        helper.initNoahLaunch(application);
        helper.initSceneAd(application, true);
        helper.initAdSdk(application);
        helper.registerLifecycle(application);
        if (isMain) {
            activateFull();
            ObjectBox.init(application);
            helper.requestConfig(new LogResponse());
            helper.fetchRemoteConfig(new LogResponse());
            helper.reportResponse(application, new LogResponse());
            helper.initNoahPush();
            helper.startPushService(application);
            helper.requestNoahAd(application, true, application.getPackageName(), false, new LogResponse());
        }
        helper.initDelayed(application, isMain);
        helper.logLaunchEvent(null);
    }

    /** 完整初始化广告 SDK（非冷启动，例如同意隐私协议之后） */
    public static void activateFull() {
        if (sHelper != null && sApplication != null) {
            sHelper.initSceneAd(sApplication, false);
        }
    }

    public static ActivateHelper getHelper() {
        return sHelper;
    }

    /** 启动阶段请求的回调：结果不再处理 */
    private static class LogResponse implements IResponse<Object> {
        @Override
        public void onSuccess(Object data) {
        }

        @Override
        public void onFailure(String internalMessage, String externalMessage) {
        }
    }
}
