package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/**
 * 应用激活回调：{@link AppActivator} 在进程启动时按顺序调用这些步骤（广告 SDK、配置、推送、统计、延迟任务）。
 */
public interface ActivateHelper {

    void initAdSdk(Application application);

    void requestConfig(IResponse<Object> response);

    void initNoahLaunch(Application application);

    void initNoahPush();

    void fetchRemoteConfig(IResponse<Object> response);

    void registerLifecycle(Application application);

    void reportResponse(Context context, IResponse<Object> response);

    void requestNoahAd(Context context, boolean privacyAccepted, String sceneLabel, boolean skipConditionMet,
                       IResponse<Object> responseCallback);

    void initSceneAd(Application sdkApp, boolean coldStart);

    void logLaunchEvent(String screenHint);

    void initNoahContext(Context context);

    void startPushService(Application application);

    void initNoahCore();

    void initDelayed(Application application, boolean isMain);
}
