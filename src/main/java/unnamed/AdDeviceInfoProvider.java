/*
 * Declares the device and app details the ad module reads, such as screen, network, identifiers
 * and OS data; extending the ARouter IProvider lets an implementation be found through the router
 * as a service.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 广告模块获取表单信息接口
 *
 */
public interface AdDeviceInfoProvider extends IProvider {

     int getChannelId();

     String getAppVersion();

     String getAppKey();

     String getAppPackageName();

     int getNetMode();

     String getPrdId();

     String getMacAddress();

     int getScreenWidth();

     int getScreenHeight();

     String getOaid();

     String getAndroidId();

     String getSerialNumber();

     String getBrand();

     String getDeviceType();

     String getOsVersion();

     String getUserAgent();

     /**
      * Reports whether the Android ID should not be used, so callers can check it before reading
      * that identifier.
      */
     boolean isDisableAndroidId();

     String getImei();

     String getModel();

     int getDensity();

}
