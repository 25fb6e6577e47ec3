package unnamed;

import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The ad-source ids and keys of the global config (kept decrypted in the store), read once and kept
 * in memory until {@link #reset()}.
 */
public final class AdSourceConfigCache {
    private static volatile AdSourceConfigCache instance;

    private final Map<String, AdSourceIDConfig> configs;

    private AdSourceConfigCache(Map<String, AdSourceIDConfig> configs) {
        this.configs = configs;
    }

    public static AdSourceConfigCache getInstance() {
        AdSourceConfigCache result = instance;
        if (result == null) {
            synchronized (AdSourceConfigCache.class) {
                result = instance;
                if (result == null) {
                    Map<String, AdSourceIDConfig> map = null;
                    try {
                        map = AdCacheManager.loadAdSourceMap();
                    } catch (RuntimeException ignored) {
                        // no stored list yet
                    }
                    result = new AdSourceConfigCache(map != null ? new HashMap<>(map) : new HashMap<>());
                    instance = result;
                }
            }
        }
        return result;
    }

    /** Reads the stored list ahead of its first use. */
    public static void init() {
        getInstance();
    }

    /** Drops the kept list: the next read takes the newly stored one. */
    public static void reset() {
        synchronized (AdSourceConfigCache.class) {
            instance = null;
        }
    }

    /** The config of a source, by its key (upper case as the server sends it), or null. */
    public AdSourceIDConfig getConfig(String sourceKey) {
        if (sourceKey == null) {
            return null;
        }
        AdSourceIDConfig config = configs.get(sourceKey);
        return config != null ? config : configs.get(sourceKey.toUpperCase());
    }

    public Map<String, AdSourceIDConfig> getAllConfigs() {
        return Collections.unmodifiableMap(configs);
    }
}
