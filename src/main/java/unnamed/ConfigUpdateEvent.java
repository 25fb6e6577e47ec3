package unnamed;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * EventBus event: a new global ad config was fetched and stored.
 */
public class ConfigUpdateEvent {
    private final GlobalConfigBean config;

    public ConfigUpdateEvent(GlobalConfigBean config) {
        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        return config;
    }
}
