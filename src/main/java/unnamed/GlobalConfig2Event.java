package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * EventBus event with the global ad config, for the modules that follow its switches.
 */
public class GlobalConfig2Event {
    private final GlobalConfigBean globalConfigBean;

    public GlobalConfig2Event(GlobalConfigBean globalConfigBean) {
        this.globalConfigBean = globalConfigBean;
    }

    public GlobalConfigBean getGlobalConfigBean() {
        return globalConfigBean;
    }
}
