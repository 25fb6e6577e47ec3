package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Device id and statistics servers for the tool library's analytics.
 */
public interface OdProvider extends IProvider {

    String getDeviceId();

    String getServerUrl();

    String getTaggedServerUrl();
}
