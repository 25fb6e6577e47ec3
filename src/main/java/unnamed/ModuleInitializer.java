package unnamed;

import android.app.Application;

/**
 * An optional module (the game module) that the SDK finds by its class name and starts with the
 * app once the ad SDKs are up.
 */
public interface ModuleInitializer {
    void init(Application application);
}
