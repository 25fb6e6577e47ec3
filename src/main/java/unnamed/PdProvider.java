package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Product data for the tool library's requests: product id, channels, hosts, push keys.
 */
public interface PdProvider extends IProvider {

    String getPrdId();

    String getAppName();

    String getChannel();

    String getCurrentChannel();

    String getDefaultChannel();

    String getActivityChannel();

    /** 0 for the test network, else the live one. */
    int getNetMode();

    String getDefaultHost();

    String getAlternateHost();

    String getWifiSsid();

    String getMobileSsid();

    String getOaid();

    String getShumeiDeviceId();

    String getOppoAppKey();

    String getOppoAppSecret();

    String getMeizuAppId();

    String getMeizuAppKey();
}
