package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * The ad core's parameters and hooks as the lower modules (network, statistics) see them.
 */
public interface IModuleSceneAdService extends IModuleService {

    Context getApplicationContext();

    void launch(Context context, String url);

    IWxLoginCallback getWxLoginCallback();

    boolean isSceneAdParamEmpty();

    String getDeviceId();

    String getStartFrom();

    String getShumeiDeviceId();

    void trackEvent(String event, JSONObject jsonObject);

    void trackError(JSONObject jsonObject);

    int getAppVersionCode();

    boolean isDebug();

    boolean isTest();

    boolean isOnlyPreInit();

    boolean isUseLocalAndroid();

    boolean isDisableAndroidId();

    boolean hasCsjUroiSdkInit();

    String getPrdId();

    String getCurChannel();

    String getOaId();

    String getCdId();

    String getSk();

    String getAk();

    String getActivityChannel();

    JSONObject getRequestHeader();

    int getAppPversionCode();

    String getMidInfoDeviceId();

    int getNetMode();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    List<String> getFilterUploadEventList();

    boolean onlySpecialGroupUploadStatistics();
}
