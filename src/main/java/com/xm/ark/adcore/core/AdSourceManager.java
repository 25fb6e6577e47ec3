/*
 * Builds and holds a single registry of ad sources keyed by source type, created from the scene
 * parameters first given to obtain. The constructor registers each platform whose credential
 * strings are all non-empty. It uses the component the loader factory provides, or a
 * FallbackAdSource placeholder when none exists, and records the platforms that got a real source,
 * uppercased, in loadedPlatforms. Depending on scene settings and the device's nature-user status,
 * it then initializes the sources named in initKeys. Later, loadSourcesFromConfig adds sources
 * from cached per-platform configs and skips platforms already loaded. getSource reads the
 * resulting map.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.AdSdkLoader;
import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DefaultAdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigCache;
import unnamed.ErrorFormatter;

public class AdSourceManager {

    /**
     * Created lazily by obtain; getInstance throws while this is still null.
     */
    private static AdSourceManager instance;

    /**
     * Read by loadSourcesFromConfig. A config key found here makes it instantiate the mapped class
     * directly instead of calling registerSource.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * 广告源(不同的广告SDK)
     * <p>
     * key: source type
     * value: AdSource instance
     */
    private Map<String, AdSource> sources;

    /**
     * 场景广告位参数
     */
    private SceneAdParams params;

    /**
     * 记录加载成功的平台
     */
    private Set<String> loadedPlatforms;

    /**
     * Source types that initSources initializes, visited in array order.
     */
    private final String[] initKeys = {
            StringDecoder.decrypt("")
    };

    /**
     * Set after the first pass of initSources so later calls return at once.
     */
    private boolean initialized = false;

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        loadedPlatforms = new HashSet<>();

        // The map must exist before the registerSource calls below, because each of them writes
        // into it.
        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // Each call registers nothing when any of its ids is empty. For example, an app id set
        // with an empty app key leaves that type out of the map and out of loadedPlatforms. A
        // later call for the same type overwrites the earlier map entry.
        registerSource(StringDecoder.decrypt(""), params.getGdtAppId());
        registerSource(StringDecoder.decrypt(""), params.getCsjAppId());
        registerSource(StringDecoder.decrypt(""), params.getCsjMediationAppId());
        registerSource(StringDecoder.decrypt(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        registerSource(StringDecoder.decrypt(""), params.getTongWanAppKey());
        registerSource(StringDecoder.decrypt(""), params.getAdTalkAppKey());
        registerSource(StringDecoder.decrypt(""), params.getKuaiShouAppId());
        registerSource(StringDecoder.decrypt(""), params.getSigmobAppId(), params.getSigmobAppKey());
        registerSource(StringDecoder.decrypt(""), params.getPlbAppKey());
        registerSource(StringDecoder.decrypt(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        registerSource(StringDecoder.decrypt(""), params.getHongYiAppId());
        registerSource(StringDecoder.decrypt(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        registerSource(StringDecoder.decrypt(""), params.getOneWayAppId());
        registerSource(StringDecoder.decrypt(""), params.getTuiaAppKey());
        registerSource(StringDecoder.decrypt(""), params.getBaiduAppId());
        registerSource(StringDecoder.decrypt(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        registerSource(StringDecoder.decrypt(""), params.getKleinAppId());
        registerSource(StringDecoder.decrypt(""), params.getMustangAppId());
        registerSource(StringDecoder.decrypt(""), params.getInmobiAppId());
        registerSource(StringDecoder.decrypt(""), params.getBingomobiAppId());
        registerSource(StringDecoder.decrypt(""), params.getIqiyiAppId());
        // The id here is a fixed literal rather than a scene parameter, so only the literal
        // decides whether the empty-value check passes.
        registerSource(StringDecoder.decrypt(""), StringDecoder.decrypt(""));
        registerSource(StringDecoder.decrypt(""), params.getUmAppKey(), params.getUmAppSecret());

        // 直接实例化的广告源，不经过参数校验
        String defaultPlatform = StringDecoder.decrypt("");
        AdSource defaultSource;
        try {
            // Created reflectively without any id check. If creation throws, the trace is printed
            // and nothing is registered for the default platform.
            defaultSource = DefaultAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            defaultSource = null;
        }
        if (defaultSource != null) {
            // The map key comes from the instance's own getSourceType, while loadedPlatforms gets
            // defaultPlatform uppercased, so the two are derived separately.
            sources.put(defaultSource.getSourceType(), defaultSource);
            loadedPlatforms.add(defaultPlatform.toUpperCase());
        }

        registerSource(StringDecoder.decrypt(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        registerSource(StringDecoder.decrypt(""), params.getOppoAppId());
        registerSource(StringDecoder.decrypt(""), params.getVivoAppId());
        registerSource(StringDecoder.decrypt(""), StringDecoder.decrypt(""));

        registerSource(StringDecoder.decrypt(""), StringDecoder.decrypt(""));

        registerSource(StringDecoder.decrypt(""), params.getTuiaAppId());

        // 初始化其他广告源
        boolean needInit = true;
        // Without scene params, nothing is initialized. With inner attribution off, sources are
        // initialized unless forceNatureUser is set. With it on, they are initialized only when
        // the device is not a nature user.
        if (AdCoreConfig.getSceneParams() == null) {
            needInit = false;
        } else if (!AdCoreConfig.getSceneParams().isEnableInnerAttribution()) {
            needInit = !AdCoreConfig.getSceneParams().isForceNatureUser();
        } else if (DeviceActivateManager2.getInstance().isNatureUser()) {
            needInit = false;
        }

        if (needInit) {
            initSources();
        }

    }

    /**
     * Returns true only when a non-empty array holds a null or empty string. A null or zero-length
     * array yields false, so a call with no ids is not rejected.
     */
    private boolean hasEmptyValue(String... values) {
        boolean result = false;
        if (values != null && values.length != 0) {
            for (String value : values) {
                if (TextUtils.isEmpty(value)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Requires a prior obtain call; before that it throws a RuntimeException instead of returning
     * null.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decrypt(""));
        } else {
        }
        return instance;
    }

    /**
     * Double-checked creation under the class lock. The param is used only by the call that
     * creates the instance; later calls ignore it and return the existing one.
     */
    public static AdSourceManager obtain(SceneAdParams param) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(param);
                } else {
                }
            }
        } else {
        }
        return instance;
    }

    /**
     * Returns false with no map change when an id is empty. Otherwise it always stores some source
     * under sourceType and returns true only for a real, non-fallback source.
     */
    private boolean registerSource(String sourceType, String... ids) {
        if (hasEmptyValue(ids)) {
            return false;
        } else {
        }
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(sourceType);
        if (source != null) {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
        } else {
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");
            StringDecoder.decrypt("");

            // The placeholder still occupies the map slot, so getSource returns non-null. It is
            // not added to loadedPlatforms, so loadSourcesFromConfig will not skip that platform.
            source = new FallbackAdSource(sourceType);
        }
        sources.put(sourceType, source);

        boolean availableAdSource = !(source instanceof FallbackAdSource);
        if (!availableAdSource) {
            return availableAdSource;
        } else {
        }
        // Debug-only SDK check. The minimum code defaults to 0 when no AdVersion is known, so any
        // version passes. With target 4000 and installed 3900, this throws. Without
        // SdkVersionInfo, the check is skipped.
        if (AdCoreConfig.isDebug()) {
            String adSdkVersion = null;
            AdSdkLoader.SdkVersionInfo sdkVersionInfo = AdSdkLoader.getSdkInfo(sourceType);
            AdVersion adVersion = AdSdkLoader.versionByKey.get(sourceType);
            int minAdVersionCode = 0;
            if (adVersion == null) {
            } else {
                minAdVersionCode = adVersion.getTargetCode();
                adSdkVersion = adVersion.getTargetName();
            }
            if (sdkVersionInfo != null) {
                int currentAdVersionCode = sdkVersionInfo.getVersionCode();
                if (currentAdVersionCode < minAdVersionCode) {
                    throw new RuntimeException(
                            StringDecoder.decrypt("") + sourceType + StringDecoder.decrypt("") + adSdkVersion);
                } else {
                }
            } else {
            }
        } else {

        }
        // Stored uppercased; for example, type abc is recorded as ABC.
        loadedPlatforms.add(sourceType.toUpperCase());
        return availableAdSource;
    }

    /**
     * Initializes each initKeys source that exists and is not ready. Keys with no map entry are
     * skipped silently.
     */
    public void initSources() {
        if (initialized) {
            return;
        } else {
        }
        for (String sourceType : initKeys) {
            AdSource source = getSource(sourceType);
            if (source != null && !source.isReady()) {
                // Locks on the key string and rechecks isReady inside the lock, so two threads
                // cannot both init the same source.
                synchronized (sourceType) {
                    if (!source.isReady()) {
                        source.init(AdCoreConfig.getApplication(), AdCoreConfig.getSceneParams());
                    } else {
                    }
                }
            }

        }
        // Set even when some keys had no source, so sources registered afterwards are never
        // initialized by this method.
        initialized = true;
    }

    /**
     * 从配置中加载广告源参数
     */
    public void loadSourcesFromConfig() {
        // Iterates every cached platform config; the key sid is what the skip check and
        // sourceClasses are tested against.
        Map<String, AdSourceIDConfig> configMap = AdSourceConfigCache.getInstance().getAllConfigs();

        Iterator<String> iterator = configMap.keySet().iterator();
        while (iterator.hasNext()) {
            String sid = iterator.next();
            AdSourceIDConfig adSourceIDConfig = configMap.get(sid);
            // A key already in loadedPlatforms (entries are uppercased) or mapped to a null config
            // is reported and skipped.
            if (loadedPlatforms.contains(sid) || adSourceIDConfig == null) {
                ErrorFormatter.report(StringDecoder.decrypt(""),
                        StringDecoder.decrypt(""),
                        StringDecoder.decrypt(""));
                continue;
            } else {
            }
            // Collects appId, appKey and appSecret in that order, dropping empty ones. For
            // example, appId 1, empty appKey and secret s give [1, s]. As a result, the
            // empty-value check later sees only present values.
            List<String> args = new ArrayList<>();
            if (!TextUtils.isEmpty(adSourceIDConfig.appId)) {
                args.add(adSourceIDConfig.appId);
            } else {
            }
            if (!TextUtils.isEmpty(adSourceIDConfig.appKey)) {
                args.add(adSourceIDConfig.appKey);
            } else {
            }
            if (!TextUtils.isEmpty(adSourceIDConfig.appSecret)) {
                args.add(adSourceIDConfig.appSecret);
            } else {
            }
            String[] params = args.toArray(new String[0]);

            if (AdCoreConfig.isDebug()) {
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                adSourceIDConfig.toString();
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");

                Arrays.toString(params);
            } else {
            }
            // The class is looked up by the config's platform, not by sid. A platform with no
            // mapped class throws IllegalArgumentException and ends the whole loop.
            if (sourceClasses.containsKey(sid)) {
                AdSource source = null;

                StringDecoder.decrypt("");
                StringDecoder.decrypt("");
                String sourceType = adSourceIDConfig.platform;
                Class<? extends AdSource> sourceClass = sourceClasses.get(sourceType);
                if (sourceClass == null) {
                    throw new IllegalArgumentException(StringDecoder.decrypt(""));
                } else {
                }

                if (!hasEmptyValue(params)) {
                    try {
                        // Needs an accessible no-arg constructor. Failure prints the trace, leaves
                        // source null and registers nothing.
                        source = sourceClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        StringDecoder.decrypt("");
                    }
                    if (source != null) {
                        // Keyed by the instance's getSourceType, while the platform string goes
                        // uppercased into loadedPlatforms.
                        sources.put(source.getSourceType(), source);

                        loadedPlatforms.add(sourceType.toUpperCase());

                        StringDecoder.decrypt("");
                        source.getClass().getSimpleName();
                    } else {
                    }
                } else {
                    StringDecoder.decrypt("");
                    StringDecoder.decrypt("");
                }

            } else {
                StringDecoder.decrypt("");
                StringDecoder.decrypt("");

                // Falls back to the normal path, so a missing SDK component still yields a
                // FallbackAdSource entry.
                registerSource(adSourceIDConfig.platform, params);
            }
        }
    }

    /**
     * Returns null for unregistered types; fallback placeholders come back like real sources.
     */
    public AdSource getSource(String sourceType) {
        AdSource retAdSource = sources.get(sourceType);

        return retAdSource;
    }
}
