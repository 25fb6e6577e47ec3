/*
 * Exposes device identifiers and app key and channel strings through the ARouter IProvider
 * mechanism, so other modules can look them up.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InfoProvider extends IProvider {
    public String getImei();
    public String getAndroidId();
    public String getOaid();
    public String getUserId();
    public String getCdid();
    public String getAppKey();
    public String getChannelName();
}
