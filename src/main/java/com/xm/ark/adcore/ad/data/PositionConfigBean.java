/*
 * Holds an ad-position configuration that fastjson reads from JSON. A top-level PositionConfigBean
 * carries the position-wide strategy, cache, pool and limit settings, plus two lists of
 * PositionConfigItem entries: one under the key "configs" and one under "bidConfigs". Callers can
 * test isEmpty, isAutoStrategy and isBidStrategy on the bean, then walk the item lists for per-ad
 * settings such as wait time, sort order, show limits and mute. Both classes are Serializable
 * beans whose equals and hashCode cover every field, including the cache-origin flags. Each item
 * lazily builds and caches a show-count key once both of its limits are set.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdPositionConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ErrorFormatter;

/**
 * Every field is read and written through a public getter and setter, and the public no-argument
 * constructor lets a bean be built empty and then filled through those setters. The muted
 * constants below give the three values that the muted field of this bean and of each item can
 * hold.
 */
public class PositionConfigBean
        implements Serializable {

    //静音的属性配置：无配置
    public static final int MUTED_NO_CONFIG = 0;
    //静音的属性配置：打开静音
    public static final int MUTED_CONFIG_ON = 1;
    //静音的属性配置：关闭静音
    public static final int MUTED_CONFIG_OFF = 2;

    /**
     * This list is filled from the JSON key "configs" and starts empty, so a payload without that
     * key leaves an empty list rather than null. setAdConfig can still store null, which isEmpty
     * treats as size zero.
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    /**
     * This list comes from "bidConfigs" and is kept apart from adConfig. isEmpty only returns true
     * when both lists are empty or null, so a position with only bid entries still counts as
     * configured.
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    /**
     * isAutoStrategy compares this value against 2, so only that value marks the position as using
     * the automatic strategy.
     */
    private int autoStrategyType;

    private String autoStrategyId; // 自动化id

    /**
     * isBidStrategy reads this value, and the test it applies lives in
     * AdPositionConfig.isFirstType rather than in this class.
     */
    private int bidStrategyType;

    @JSONField(name = "adPoolId")
    private String adPoolId;

    @JSONField(name = "adPoolName")
    private String adPoolName;

    @JSONField(name = "stgId") // 策略id
    private String stgId;

    @JSONField(name = "stgName") // 策略名称
    private String stgName;

    @JSONField(name = "crowdId") //人群id
    private String crowdId;

    @JSONField(name = "moduleId") //模板id
    private String moduleId;

    @JSONField(name = "moduleName") //模板名称
    private String moduleName;

    @JSONField(name = "vadPosId")
    private String vAdPosId;

    @JSONField(name = "vadPosName")
    private String vadPosName;

    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;

    @JSONField(name = "audienceId")
    private String audienceId;

    @JSONField(name = "adPositionType") //广告位类型
    private int adPositionType;

    @JSONField(name = "adPositionTypeName") //广告位类型 名字
    private String adPositionTypeName;

    @JSONField(name = "adPosName")
    private String adPosName;

    /**
     * The JSON key and the field name differ here and in the next three fields. "cacheAfterShow"
     * fills cacheEmptyAutoPush, so renaming the field leaves the mapping intact, but changing the
     * annotation name breaks parsing.
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;

    /**
     * The JSON key "priceRatioStatus" maps to this flag. Its Java name does not match the wire
     * name, so search by the annotation when tracing where the server value lands.
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;

    /**
     * Filled from "supportCacheStatus". equals and hashCode include it, so two beans that differ
     * only in this flag are unequal.
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;

    /**
     * Filled from "highStatus". Like the other booleans, it adds 79 when true and 97 when false to
     * hashCode.
     */
    @JSONField(name = "highStatus") // 优先缓存高eCpm
    private boolean enableCacheHighEcpmAdPool;

    /**
     * The default of 0 is what the bean keeps when the JSON has no "showLimit" key. The field
     * still takes part in equals, hashCode and toString.
     */
    @Deprecated
    @JSONField(name = "showLimit")
    private int showLimit = 0; // 全局展示上限

    /**
     * Integer.MAX_VALUE is the default when "ecpmLimit" is absent. In hashCode it is added after
     * multiplying by 59, and int arithmetic wraps silently there.
     */
    @Deprecated
    @JSONField(name = "ecpmLimit") // 全局展示收益上限
    private int ecpmLimit = Integer.MAX_VALUE;

    /**
     * This value is read as a plain int from "intervalTime", and the class does not check its
     * range or give it a unit.
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;

    @JSONField(name = "ip")
    private String ip;

    /**
     * With serialize = false, the flag is read from the JSON key "isCache" but never written back
     * out when the bean is serialized. It is set through setConfigFromCache. It is part of equals,
     * so the same config loaded from cache and loaded fresh compare unequal.
     */
    @JSONField(name = "isCache", serialize = false)
    private boolean isConfigFromCache = false; //广告配置是否来自于缓存

    /**
     * This flag is not written out by fastjson and can only be set through setLocalCacheConfig. It
     * takes part in equals and hashCode but is not given to toString under its field name;
     * toString shows it only via isLocalCacheConfig.
     */
    @JSONField(serialize = false)
    private boolean isLocalCacheConfig; //广告配置是否来自于本地缓存

    /**
     * This string is excluded from JSON output. It is one of the two fields that toString leaves
     * out, but equals and hashCode still include it.
     */
    @JSONField(serialize = false)
    private String useLocalStgReason;

    private boolean usePreStg;

    private String limitStg;

    /**
     * This list and limitAdId have no initializer, so they stay null unless the JSON or a setter
     * supplies them. equals and hashCode handle that null by comparing with null and adding 43.
     */
    private List<String> limitPlatform;

    private List<String> limitAdId;

    private boolean algStrategy; // 是否开启算法

    /**
     * The map is held as given, with no copy. Changing it after storing it changes this bean's
     * equals and hashCode results.
     */
    private Map<String, Double> predictEcpmMap; // 预估ecpm

    //算法ID
    private String predictId;

    //静音的本地配置：1:打开静音   2:关闭静音
    private int muted = MUTED_NO_CONFIG;

    public PositionConfigBean() { }

    /**
     * equals asks the other object's canEqual. A subclass that overrides canEqual therefore never
     * equals a plain PositionConfigBean, which keeps equals symmetric.
     */
    protected boolean canEqual(final Object other) { return other instanceof PositionConfigBean; }

    @Override
    public boolean equals(final Object o) {
        // The comparison goes field by field through the getters, primitives first and then
        // objects with null-safe equals, and returns false at the first difference. The lists
        // compare element by element through PositionConfigItem.equals, so item order matters.
        // Every field is included, cache-origin flags and useLocalStgReason too.
        if (o == this) return true; if (!(o instanceof PositionConfigBean)) return false; final PositionConfigBean other = (PositionConfigBean) o; if (!other.canEqual((Object) this)) return false; if (this.getAutoStrategyType() != other.getAutoStrategyType()) return false; if (this.getBidStrategyType() != other.getBidStrategyType()) return false; if (this.getIntervalTime() != other.getIntervalTime()) return false; if (this.getAdPositionType() != other.getAdPositionType()) return false; if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) return false; if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) return false; if (this.isEnableCache() != other.isEnableCache()) return false; if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) return false; if (this.isConfigFromCache() != other.isConfigFromCache()) return false; if (this.getShowLimit() != other.getShowLimit()) return false; if (this.getEcpmLimit() != other.getEcpmLimit()) return false; if (this.isUsePreStg() != other.isUsePreStg()) return false; if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) return false; if (this.isAlgStrategy() != other.isAlgStrategy()) return false; if (this.getMuted() != other.getMuted()) return false; final Object this$adConfig = this.getAdConfig(); final Object other$adConfig = other.getAdConfig(); if (this$adConfig == null ? other$adConfig != null : !this$adConfig.equals(other$adConfig)) return false; final Object this$bidConfigs = this.getBidConfigs(); final Object other$bidConfigs = other.getBidConfigs(); if (this$bidConfigs == null ? other$bidConfigs != null : !this$bidConfigs.equals(other$bidConfigs)) return false; final Object this$autoStrategyId = this.getAutoStrategyId(); final Object other$autoStrategyId = other.getAutoStrategyId(); if (this$autoStrategyId == null ? other$autoStrategyId != null : !this$autoStrategyId.equals(other$autoStrategyId)) return false; final Object this$adPoolId = this.getAdPoolId(); final Object other$adPoolId = other.getAdPoolId(); if (this$adPoolId == null ? other$adPoolId != null : !this$adPoolId.equals(other$adPoolId)) return false; final Object this$adPoolName = this.getAdPoolName(); final Object other$adPoolName = other.getAdPoolName(); if (this$adPoolName == null ? other$adPoolName != null : !this$adPoolName.equals(other$adPoolName)) return false; final Object this$stgId = this.getStgId(); final Object other$stgId = other.getStgId(); if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false; final Object this$stgName = this.getStgName(); final Object other$stgName = other.getStgName(); if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) return false; final Object this$crowdId = this.getCrowdId(); final Object other$crowdId = other.getCrowdId(); if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) return false; final Object this$moduleId = this.getModuleId(); final Object other$moduleId = other.getModuleId(); if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId)) return false; final Object this$moduleName = this.getModuleName(); final Object other$moduleName = other.getModuleName(); if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName)) return false; final Object this$vAdPosId = this.getVAdPosId(); final Object other$vAdPosId = other.getVAdPosId(); if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId)) return false; final Object this$vadPosName = this.getVadPosName(); final Object other$vadPosName = other.getVadPosName(); if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName)) return false; final Object this$cpAdPosId = this.getCpAdPosId(); final Object other$cpAdPosId = other.getCpAdPosId(); if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId)) return false; final Object this$audienceId = this.getAudienceId(); final Object other$audienceId = other.getAudienceId(); if (this$audienceId == null ? other$audienceId != null : !this$audienceId.equals(other$audienceId)) return false; final Object this$adPositionTypeName = this.getAdPositionTypeName(); final Object other$adPositionTypeName = other.getAdPositionTypeName(); if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName)) return false; final Object this$adPosName = this.getAdPosName(); final Object other$adPosName = other.getAdPosName(); if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName)) return false; final Object this$ip = this.getIp(); final Object other$ip = other.getIp(); if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) return false; final Object this$limitStg = this.getLimitStg(); final Object other$limitStg = other.getLimitStg(); if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) return false; final Object this$limitPlatform = this.getLimitPlatform(); final Object other$limitPlatform = other.getLimitPlatform(); if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) return false; final Object this$limitAdId = this.getLimitAdId(); final Object other$limitAdId = other.getLimitAdId(); if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) return false; final Object this$predictEcpmMap = this.getPredictEcpmMap(); final Object other$predictEcpmMap = other.getPredictEcpmMap(); if (this$predictEcpmMap == null ? other$predictEcpmMap != null : !this$predictEcpmMap.equals(other$predictEcpmMap)) return false; final Object this$predictId = this.getPredictId(); final Object other$predictId = other.getPredictId(); if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId)) return false; final Object this$useLocalStgReason = this.getUseLocalStgReason(); final Object other$useLocalStgReason = other.getUseLocalStgReason(); if (this$useLocalStgReason == null ? other$useLocalStgReason != null : !this$useLocalStgReason.equals(other$useLocalStgReason)) return false; return true;
    }

    /**
     * The live list is returned, not a copy. Adding or removing items through it changes this
     * bean, its isEmpty result and its hashCode.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return this.adConfig;
    }

    public String getAdPoolId() {
        return this.adPoolId;
    }

    public String getAdPoolName() {
        return this.adPoolName;
    }

    public String getAdPosName() {
        return this.adPosName;
    }

    public int getAdPositionType() {
        return this.adPositionType;
    }

    public String getAdPositionTypeName() {
        return this.adPositionTypeName;
    }

    public String getAudienceId() {
        return this.audienceId;
    }

    public String getAutoStrategyId() {
        return this.autoStrategyId;
    }

    public int getAutoStrategyType() {
        return this.autoStrategyType;
    }

    /**
     * Like getAdConfig, this returns the stored list itself, which may be null if setBidConfigs
     * was given null.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return this.bidConfigs;
    }

    public int getBidStrategyType() {
        return this.bidStrategyType;
    }

    public String getCpAdPosId() {
        return this.cpAdPosId;
    }

    public String getCrowdId() {
        return this.crowdId;
    }

    @Deprecated
    public int getEcpmLimit() {
        return this.ecpmLimit;
    }

    public int getIntervalTime() {
        return this.intervalTime;
    }

    public String getIp() {
        return this.ip;
    }

    public List<String> getLimitAdId() {
        return this.limitAdId;
    }

    public List<String> getLimitPlatform() {
        return this.limitPlatform;
    }

    public String getLimitStg() {
        return this.limitStg;
    }

    public String getModuleId() {
        return this.moduleId;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public int getMuted() {
        return this.muted;
    }

    public Map<String, Double> getPredictEcpmMap() {
        return this.predictEcpmMap;
    }

    public String getPredictId() {
        return this.predictId;
    }

    @Deprecated
    public int getShowLimit() {
        return this.showLimit;
    }

    public String getStgId() {
        return this.stgId;
    }

    public String getStgName() {
        return this.stgName;
    }

    public String getUseLocalStgReason() {
        return this.useLocalStgReason;
    }

    public String getVAdPosId() {
        return this.vAdPosId;
    }

    public String getVadPosName() {
        return this.vadPosName;
    }

    @Override
    public int hashCode() {
        // hashCode starts at 1 and, for each field in the order equals checks them, multiplies by
        // 59 and adds a part. Booleans add 79 for true and 97 for false, null objects add 43, and
        // ints add their value. For example, a first field of 2 gives 1*59+2 = 61, and a following
        // true flag gives 61*59+79 = 3678. Overflow wraps without error.
        final int PRIME = 59; int result = 1; result = result * PRIME + this.getAutoStrategyType(); result = result * PRIME + this.getBidStrategyType(); result = result * PRIME + this.getIntervalTime(); result = result * PRIME + this.getAdPositionType(); result = result * PRIME + (this.isCacheEmptyAutoPush() ? 79 : 97); result = result * PRIME + (this.isCacheNotEmptyAutoBidding() ? 79 : 97); result = result * PRIME + (this.isEnableCache() ? 79 : 97); result = result * PRIME + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97); result = result * PRIME + (this.isConfigFromCache() ? 79 : 97); result = result * PRIME + this.getShowLimit(); result = result * PRIME + this.getEcpmLimit(); result = result * PRIME + (this.isUsePreStg() ? 79 : 97); result = result * PRIME + (this.isLocalCacheConfig() ? 79 : 97); result = result * PRIME + (this.isAlgStrategy() ? 79 : 97); result = result * PRIME + this.getMuted(); final Object $adConfig = this.getAdConfig(); result = result * PRIME + ($adConfig == null ? 43 : $adConfig.hashCode()); final Object $bidConfigs = this.getBidConfigs(); result = result * PRIME + ($bidConfigs == null ? 43 : $bidConfigs.hashCode()); final Object $autoStrategyId = this.getAutoStrategyId(); result = result * PRIME + ($autoStrategyId == null ? 43 : $autoStrategyId.hashCode()); final Object $adPoolId = this.getAdPoolId(); result = result * PRIME + ($adPoolId == null ? 43 : $adPoolId.hashCode()); final Object $adPoolName = this.getAdPoolName(); result = result * PRIME + ($adPoolName == null ? 43 : $adPoolName.hashCode()); final Object $stgId = this.getStgId(); result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode()); final Object $stgName = this.getStgName(); result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode()); final Object $crowdId = this.getCrowdId(); result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode()); final Object $moduleId = this.getModuleId(); result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode()); final Object $moduleName = this.getModuleName(); result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode()); final Object $vAdPosId = this.getVAdPosId(); result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode()); final Object $vadPosName = this.getVadPosName(); result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode()); final Object $cpAdPosId = this.getCpAdPosId(); result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode()); final Object $audienceId = this.getAudienceId(); result = result * PRIME + ($audienceId == null ? 43 : $audienceId.hashCode()); final Object $adPositionTypeName = this.getAdPositionTypeName(); result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode()); final Object $adPosName = this.getAdPosName(); result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode()); final Object $ip = this.getIp(); result = result * PRIME + ($ip == null ? 43 : $ip.hashCode()); final Object $limitStg = this.getLimitStg(); result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode()); final Object $limitPlatform = this.getLimitPlatform(); result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode()); final Object $limitAdId = this.getLimitAdId(); result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode()); final Object $predictEcpmMap = this.getPredictEcpmMap(); result = result * PRIME + ($predictEcpmMap == null ? 43 : $predictEcpmMap.hashCode()); final Object $predictId = this.getPredictId(); result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode()); final Object $useLocalStgReason = this.getUseLocalStgReason(); result = result * PRIME + ($useLocalStgReason == null ? 43 : $useLocalStgReason.hashCode()); return result;
    }

    public boolean isAlgStrategy() {
        return this.algStrategy;
    }

    @JSONField(serialize = false)
    public boolean isAutoStrategy() {
        // Only the exact value 2 counts as the automatic strategy; any other autoStrategyType,
        // including the default 0, returns false. serialize = false stops fastjson from writing
        // this computed value as an extra "autoStrategy" property.
        return autoStrategyType == 2;
    }

    @JSONField(serialize = false)
    public boolean isBidStrategy() {
        // The decision is handed to AdPositionConfig.isFirstType with bidStrategyType. Like
        // isAutoStrategy, this derived flag is kept out of serialized JSON.
        return AdPositionConfig.isFirstType(this.bidStrategyType);
    }

    public boolean isCacheEmptyAutoPush() {
        return this.cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return this.cacheNotEmptyAutoBidding;
    }

    public boolean isConfigFromCache() {
        return this.isConfigFromCache;
    }

    @JSONField(serialize = false)
    public boolean isEmpty() {
        // A null list counts as zero entries here, so isEmpty works even after a setter has stored
        // null. This check itself never throws.
        int value1 = adConfig != null ? adConfig.size() : 0;
        int value2 = bidConfigs != null ? bidConfigs.size() : 0;
        // The bean is empty only when both lists are empty. For example, adConfig with 0 entries
        // and bidConfigs with 3 gives false.
        return value1 == 0 && value2 == 0;
    }

    public boolean isEnableCache() {
        return this.enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return this.enableCacheHighEcpmAdPool;
    }

    public boolean isLocalCacheConfig() {
        return this.isLocalCacheConfig;
    }

    public boolean isUsePreStg() {
        return this.usePreStg;
    }

    public void setAdConfig(final ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public void setAdPoolId(final String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public void setAdPoolName(final String adPoolName) {
        this.adPoolName = adPoolName;
    }

    public void setAdPosName(final String adPosName) {
        this.adPosName = adPosName;
    }

    public void setAdPositionType(final int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(final String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setAlgStrategy(final boolean algStrategy) {
        this.algStrategy = algStrategy;
    }

    public void setAudienceId(final String audienceId) {
        this.audienceId = audienceId;
    }

    public void setAutoStrategyId(final String autoStrategyId) {
        this.autoStrategyId = autoStrategyId;
    }

    public void setAutoStrategyType(final int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public void setBidConfigs(final ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public void setBidStrategyType(final int bidStrategyType) {
        this.bidStrategyType = bidStrategyType;
    }

    public void setCacheEmptyAutoPush(final boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public void setCacheNotEmptyAutoBidding(final boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    /**
     * The setter's name drops the "is" prefix of the field isConfigFromCache. Its parameter is
     * named after the JSON key "isCache" that fills the same field.
     */
    public void setConfigFromCache(final boolean isCache) {
        this.isConfigFromCache = isCache;
    }

    public void setCpAdPosId(final String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setCrowdId(final String crowdId) {
        this.crowdId = crowdId;
    }

    @Deprecated
    public void setEcpmLimit(final int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setEnableCache(final boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableCacheHighEcpmAdPool(final boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    public void setIntervalTime(final int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public void setLimitAdId(final List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public void setLimitPlatform(final List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public void setLimitStg(final String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * This is the only way to set isLocalCacheConfig, because the field is excluded from
     * serialization and has no JSON key.
     */
    public void setLocalCacheConfig(final boolean localCacheConfig) {
        isLocalCacheConfig = localCacheConfig;
    }

    public void setModuleId(final String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(final String moduleName) {
        this.moduleName = moduleName;
    }

    public void setMuted(final int muted) {
        this.muted = muted;
    }

    public void setPredictEcpmMap(final Map<String, Double> predictEcpmMap) {
        this.predictEcpmMap = predictEcpmMap;
    }

    public void setPredictId(final String predictId) {
        this.predictId = predictId;
    }

    @Deprecated
    public void setShowLimit(final int showLimit) {
        this.showLimit = showLimit;
    }

    public void setStgId(final String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(final String stgName) {
        this.stgName = stgName;
    }

    public void setUseLocalStgReason(final String useLocalStgReason) {
        this.useLocalStgReason = useLocalStgReason;
    }

    public void setUsePreStg(final boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public void setVAdPosId(final String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(final String vadPosName) {
        this.vadPosName = vadPosName;
    }

    @Override
    public String toString() {
        // toString joins the values of every field except isConfigFromCache and useLocalStgReason,
        // each between label pieces from StringDecoder.decode. The two lists print through each
        // item's own toString.
        return StringDecoder.decode("") + this.getAdConfig() + StringDecoder.decode("") + this.getBidConfigs() + StringDecoder.decode("") + this.getAutoStrategyType() + StringDecoder.decode("") + this.getAutoStrategyId() + StringDecoder.decode("") + this.getBidStrategyType() + StringDecoder.decode("") + this.getAdPoolId() + StringDecoder.decode("") + this.getAdPoolName() + StringDecoder.decode("") + this.getIntervalTime() + StringDecoder.decode("") + this.getStgId() + StringDecoder.decode("") + this.getStgName() + StringDecoder.decode("") + this.getCrowdId() + StringDecoder.decode("") + this.getModuleId() + StringDecoder.decode("") + this.getModuleName() + StringDecoder.decode("") + this.getVAdPosId() + StringDecoder.decode("") + this.getVadPosName() + StringDecoder.decode("") + this.getCpAdPosId() + StringDecoder.decode("") + this.getAudienceId() + StringDecoder.decode("") + this.getAdPositionType() + StringDecoder.decode("") + this.getAdPositionTypeName() + StringDecoder.decode("") + this.getAdPosName() + StringDecoder.decode("") + this.isCacheEmptyAutoPush() + StringDecoder.decode("") + this.isCacheNotEmptyAutoBidding() + StringDecoder.decode("") + this.isEnableCache() + StringDecoder.decode("") + this.isEnableCacheHighEcpmAdPool() + StringDecoder.decode("") + this.getShowLimit() + StringDecoder.decode("") + this.getEcpmLimit() + StringDecoder.decode("") + this.getIp() + StringDecoder.decode("") + this.isUsePreStg() + StringDecoder.decode("") + this.getLimitStg() + StringDecoder.decode("") + this.getLimitPlatform() + StringDecoder.decode("") + this.getLimitAdId() + StringDecoder.decode("") + this.isLocalCacheConfig() + StringDecoder.decode("") + this.isAlgStrategy() + StringDecoder.decode("") + this.getPredictEcpmMap() + StringDecoder.decode("") + this.getPredictId() + StringDecoder.decode("") + this.getMuted() + StringDecoder.decode("");
    }

    /**
     * PositionConfigItem is one ad entry inside a position's configs or bidConfigs list. It is a
     * static nested class, so it can be built and serialized without an outer bean.
     */
    public static class PositionConfigItem
            implements Serializable {

        private String adProductID;

        private String adPositionID; // 广告位ID

        private String adPosName; // 广告位名称

        /**
         * The JSON key "ecpm" fills this boxed Double, so a missing value stays null instead of
         * 0.0. equals compares it with Double.equals, unlike revealEcpm, which uses
         * Double.compare.
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm; // 第三方Ecpm

        private String vAdPosId; // 虚拟广告位

        private String vadPosName; // 虚拟广告位名称

        private String cpAdPosId; // CP广告位

        private String crowdId; // 人群包

        @JSONField(name = "moduleId")
        private String moduleId;

        @JSONField(name = "moduleName")
        private String moduleName;

        private String autoStrategyId;

        private String stgId; // 策略id

        private String stgName; // 策略名称

        @JSONField(name = "adPlatform")
        private String adPlatform; // 广告平台

        @JSONField(name = "adId")
        private String adId;

        @JSONField(name = "adName")
        private String adName;

        @JSONField(name = "property")
        private int property; // 广告的属性

        private int adPositionType; // 广告位类型

        private String adPositionTypeName; // 广告位类型名称

        @JSONField(name = "adType")
        private int adType;

        @JSONField(name = "adTypeName")
        private String adTypeName;

        @JSONField(name = "shakeStatus")
        private boolean shakeStatus;

        /**
         * adStyle starts at 2 when the JSON has no "adStyle" key, so an absent key and an explicit
         * 0 give different items.
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;

        /**
         * The JSON key "outSort" fills priorityS, and "inSort" below fills weightL. Both plain
         * ints default to 0 when absent.
         */
        @JSONField(name = "outSort")
        private int priorityS; // 外部排序

        @JSONField(name = "inSort")
        private int weightL; // 内部排序

        private int errorClickRate; // 误点率

        /**
         * When no value is supplied, the countdown defaults to 3 rather than 0.
         */
        private int screenAdCountDown = 3; // 倒计时 默认3

        private int bidStrategyType;

        private int autoStrategyType;

        /**
         * This defaults to 10000 when "bestWaiting" is absent. In hashCode a long folds to an int
         * as (int)(x >>> 32 ^ x), so 10000, whose high 32 bits are zero, adds exactly 10000.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10_000; // 最大等待时长

        /**
         * parentBestWaiting has no JSON annotation and defaults to 0. It is kept separate from
         * bestWaiting and is not used when bestWaiting is computed.
         */
        private long parentBestWaiting; // 父级最大等待时长

        private boolean multiLvPrice; // 分价格

        private boolean useIcon = false; // 是否使用 ICON

        /**
         * 0 here means no show limit. getRecordShowCountKey returns null while this field is 0.
         */
        private int maxShowCount = 0; // 广告位维度展示上限

        /**
         * Integer.MAX_VALUE is the unset marker for this limit. getRecordShowCountKey returns null
         * while it holds that value, even if maxShowCount is set.
         */
        private int ecpmLimit = Integer.MAX_VALUE; // 广告位维度ecpm上限

        /**
         * The default 0 matches PositionConfigBean.MUTED_NO_CONFIG, and the field takes the same
         * three values as the bean-level muted.
         */
        private int muted = 0; //静音的属性配置：默认无配置

        /**
         * This is built lazily by getRecordShowCountKey and cached here. The setter can replace it
         * or, by storing null, force it to be rebuilt on the next call.
         */
        private String recordShowCountKey;

        @Deprecated
        private boolean useModule; // 是否使用模板

        /**
         * Filled from "revealEcpm" as a primitive double, so a missing key gives 0.0.
         */
        @JSONField(name = "revealEcpm")
        private double revealEcpm; // 展示ecpm

        private String ip;

        private boolean openShare;

        /**
         * The public no-argument constructor keeps the field defaults above (adStyle 2, countdown
         * 3, bestWaiting 10000, ecpmLimit MAX_VALUE) until setters change them.
         */
        public PositionConfigItem() { }

        /**
         * Same symmetry guard as the outer bean: equals checks other.canEqual(this) before it
         * compares any field.
         */
        protected boolean canEqual(final Object other) { return other instanceof PositionConfigItem; }

        @Override
        public boolean equals(final Object o) {
            // Primitives compare directly, except revealEcpm, which uses Double.compare, so NaN
            // equals NaN but 0.0 and -0.0 differ. Objects compare null-safely. recordShowCountKey
            // is read through its getter, so calling equals can build and cache the key on both
            // items.
            if (o == this) return true; if (!(o instanceof PositionConfigItem)) return false; final PositionConfigItem other = (PositionConfigItem) o; if (!other.canEqual((Object) this)) return false; if (this.isUseModule() != other.isUseModule()) return false; if (this.getBidStrategyType() != other.getBidStrategyType()) return false; if (this.getAutoStrategyType() != other.getAutoStrategyType()) return false; if (this.getAdPositionType() != other.getAdPositionType()) return false; if (this.getAdType() != other.getAdType()) return false; if (this.getAdStyle() != other.getAdStyle()) return false; if (this.getErrorClickRate() != other.getErrorClickRate()) return false; if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) return false; if (this.getBestWaiting() != other.getBestWaiting()) return false; if (this.getParentBestWaiting() != other.getParentBestWaiting()) return false; if (this.getPriorityS() != other.getPriorityS()) return false; if (this.getWeightL() != other.getWeightL()) return false; if (this.isMultiLvPrice() != other.isMultiLvPrice()) return false; if (this.isUseIcon() != other.isUseIcon()) return false; if (this.getMaxShowCount() != other.getMaxShowCount()) return false; if (this.getEcpmLimit() != other.getEcpmLimit()) return false; if (this.getProperty() != other.getProperty()) return false; if (this.getMuted() != other.getMuted()) return false; if (this.isOpenShare() != other.isOpenShare()) return false; if (Double.compare(this.getRevealEcpm(), other.getRevealEcpm()) != 0) return false; if (this.isShakeStatus() != other.isShakeStatus()) return false; final Object this$thirdEcpm = this.getThirdEcpm(); final Object other$thirdEcpm = other.getThirdEcpm(); if (this$thirdEcpm == null ? other$thirdEcpm != null : !this$thirdEcpm.equals(other$thirdEcpm)) return false; final Object this$adProductID = this.getAdProductID(); final Object other$adProductID = other.getAdProductID(); if (this$adProductID == null ? other$adProductID != null : !this$adProductID.equals(other$adProductID)) return false; final Object this$adPositionID = this.getAdPositionID(); final Object other$adPositionID = other.getAdPositionID(); if (this$adPositionID == null ? other$adPositionID != null : !this$adPositionID.equals(other$adPositionID)) return false; final Object this$vAdPosId = this.getVAdPosId(); final Object other$vAdPosId = other.getVAdPosId(); if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId)) return false; final Object this$vadPosName = this.getVadPosName(); final Object other$vadPosName = other.getVadPosName(); if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName)) return false; final Object this$stgId = this.getStgId(); final Object other$stgId = other.getStgId(); if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false; final Object this$stgName = this.getStgName(); final Object other$stgName = other.getStgName(); if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) return false; final Object this$crowdId = this.getCrowdId(); final Object other$crowdId = other.getCrowdId(); if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) return false; final Object this$autoStrategyId = this.getAutoStrategyId(); final Object other$autoStrategyId = other.getAutoStrategyId(); if (this$autoStrategyId == null ? other$autoStrategyId != null : !this$autoStrategyId.equals(other$autoStrategyId)) return false; final Object this$moduleId = this.getModuleId(); final Object other$moduleId = other.getModuleId(); if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId)) return false; final Object this$moduleName = this.getModuleName(); final Object other$moduleName = other.getModuleName(); if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName)) return false; final Object this$cpAdPosId = this.getCpAdPosId(); final Object other$cpAdPosId = other.getCpAdPosId(); if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId)) return false; final Object this$adPosName = this.getAdPosName(); final Object other$adPosName = other.getAdPosName(); if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName)) return false; final Object this$adPositionTypeName = this.getAdPositionTypeName(); final Object other$adPositionTypeName = other.getAdPositionTypeName(); if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName)) return false; final Object this$adPlatform = this.getAdPlatform(); final Object other$adPlatform = other.getAdPlatform(); if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform)) return false; final Object this$adId = this.getAdId(); final Object other$adId = other.getAdId(); if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false; final Object this$adName = this.getAdName(); final Object other$adName = other.getAdName(); if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName)) return false; final Object this$adTypeName = this.getAdTypeName(); final Object other$adTypeName = other.getAdTypeName(); if (this$adTypeName == null ? other$adTypeName != null : !this$adTypeName.equals(other$adTypeName)) return false; final Object this$recordShowCountKey = this.getRecordShowCountKey(); final Object other$recordShowCountKey = other.getRecordShowCountKey(); if (this$recordShowCountKey == null ? other$recordShowCountKey != null : !this$recordShowCountKey.equals(other$recordShowCountKey)) return false; final Object this$ip = this.getIp(); final Object other$ip = other.getIp(); if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) return false; return true;
        }

        public String getAdId() {
            return this.adId;
        }

        public String getAdName() {
            return this.adName;
        }

        public String getAdPlatform() {
            return this.adPlatform;
        }

        public String getAdPosName() {
            return this.adPosName;
        }

        public String getAdPositionID() {
            return this.adPositionID;
        }

        public int getAdPositionType() {
            return this.adPositionType;
        }

        public String getAdPositionTypeName() {
            return this.adPositionTypeName;
        }

        public String getAdProductID() {
            return this.adProductID;
        }

        public int getAdStyle() {
            return this.adStyle;
        }

        public int getAdType() {
            return this.adType;
        }

        public String getAdTypeName() {
            return this.adTypeName;
        }

        public String getAutoStrategyId() {
            return this.autoStrategyId;
        }

        public int getAutoStrategyType() {
            return this.autoStrategyType;
        }

        public long getBestWaiting() {
            return this.bestWaiting;
        }

        public int getBidStrategyType() {
            return this.bidStrategyType;
        }

        public String getCpAdPosId() {
            return this.cpAdPosId;
        }

        public String getCrowdId() {
            return this.crowdId;
        }

        public int getEcpmLimit() {
            return this.ecpmLimit;
        }

        public int getErrorClickRate() {
            return this.errorClickRate;
        }

        public String getIp() {
            return this.ip;
        }

        public int getMaxShowCount() {
            return this.maxShowCount;
        }

        public String getModuleId() {
            return this.moduleId;
        }

        public String getModuleName() {
            return this.moduleName;
        }

        public int getMuted() {
            return this.muted;
        }

        public long getParentBestWaiting() {
            return this.parentBestWaiting;
        }

        public int getPriorityS() {
            return this.priorityS;
        }

        public int getProperty() {
            return this.property;
        }

        // 只有同时配置了展示上限和ecpm上限才生成记录展示次数的key，生成后缓存
        public String getRecordShowCountKey() {
            // With no show limit the key is not needed, so null is returned before anything is
            // cached.
            if (maxShowCount == 0) return null;
            // The key also needs a real ecpm limit. For example, maxShowCount 5 with ecpmLimit
            // still at MAX_VALUE returns null.
            if (ecpmLimit == Integer.MAX_VALUE) return null;
            // Once built, the key is reused as is. Changing crowdId, adPositionID, vAdPosId or
            // adId afterwards does not change it unless setRecordShowCountKey(null) clears it
            // first.
            if (recordShowCountKey == null) {
                String vAdId = getVAdPosId();
                // Without a vAdPosId, the key is assembled from crowdId and adPositionID through
                // ErrorFormatter.append, with adId added at the end.
                if (TextUtils.isEmpty(vAdId)) {
                    StringBuilder sb = new StringBuilder();
                    ErrorFormatter.append(sb, crowdId, "cg==");
                    ErrorFormatter.append(sb, adPositionID, "cg==");
                    // StringBuilder.append writes a null adId as the text "null", so a missing
                    // adId still yields a non-null key.
                    recordShowCountKey = sb.append(adId).toString();
                } else {
                    // With a vAdPosId, the key is crowdId, vAdPosId and adId joined by decoded
                    // separators. String concatenation turns a null crowdId or adId into "null"
                    // instead of failing.
                    recordShowCountKey = crowdId + StringDecoder.decode("") + vAdId + StringDecoder.decode("") + adId;
                }
            }
            // This is null only when one of the two limits is unset, or when a caller stored null
            // and the limits stay unset.
            return recordShowCountKey;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }

        public int getScreenAdCountDown() {
            return this.screenAdCountDown;
        }

        public String getStgId() {
            return this.stgId;
        }

        public String getStgName() {
            return this.stgName;
        }

        public Double getThirdEcpm() {
            return this.thirdEcpm;
        }

        public String getVAdPosId() {
            return this.vAdPosId;
        }

        public String getVadPosName() {
            return this.vadPosName;
        }

        public int getWeightL() {
            return this.weightL;
        }

        @Override
        public int hashCode() {
            // The same 59-multiplier scheme as the outer bean is used. Longs fold their halves
            // with XOR, and revealEcpm first goes through Double.doubleToLongBits. Because
            // getRecordShowCountKey is called here, hashing an item with both limits set also
            // caches its key.
            final int PRIME = 59; int result = 1; result = result * PRIME + (this.isUseModule() ? 79 : 97); result = result * PRIME + this.getBidStrategyType(); result = result * PRIME + this.getAutoStrategyType(); result = result * PRIME + this.getAdPositionType(); result = result * PRIME + this.getAdType(); result = result * PRIME + this.getAdStyle(); result = result * PRIME + this.getErrorClickRate(); result = result * PRIME + this.getScreenAdCountDown(); final long $bestWaiting = this.getBestWaiting(); result = result * PRIME + (int) ($bestWaiting >>> 32 ^ $bestWaiting); final long $parentBestWaiting = this.getParentBestWaiting(); result = result * PRIME + (int) ($parentBestWaiting >>> 32 ^ $parentBestWaiting); result = result * PRIME + this.getPriorityS(); result = result * PRIME + this.getWeightL(); result = result * PRIME + (this.isMultiLvPrice() ? 79 : 97); result = result * PRIME + (this.isUseIcon() ? 79 : 97); result = result * PRIME + this.getMaxShowCount(); result = result * PRIME + this.getEcpmLimit(); result = result * PRIME + this.getProperty(); result = result * PRIME + this.getMuted(); result = result * PRIME + (this.isOpenShare() ? 79 : 97); final long $revealEcpm = Double.doubleToLongBits(this.getRevealEcpm()); result = result * PRIME + (int) ($revealEcpm >>> 32 ^ $revealEcpm); result = result * PRIME + (this.isShakeStatus() ? 79 : 97); final Object $thirdEcpm = this.getThirdEcpm(); result = result * PRIME + ($thirdEcpm == null ? 43 : $thirdEcpm.hashCode()); final Object $adProductID = this.getAdProductID(); result = result * PRIME + ($adProductID == null ? 43 : $adProductID.hashCode()); final Object $adPositionID = this.getAdPositionID(); result = result * PRIME + ($adPositionID == null ? 43 : $adPositionID.hashCode()); final Object $vAdPosId = this.getVAdPosId(); result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode()); final Object $vadPosName = this.getVadPosName(); result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode()); final Object $stgId = this.getStgId(); result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode()); final Object $stgName = this.getStgName(); result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode()); final Object $crowdId = this.getCrowdId(); result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode()); final Object $autoStrategyId = this.getAutoStrategyId(); result = result * PRIME + ($autoStrategyId == null ? 43 : $autoStrategyId.hashCode()); final Object $moduleId = this.getModuleId(); result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode()); final Object $moduleName = this.getModuleName(); result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode()); final Object $cpAdPosId = this.getCpAdPosId(); result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode()); final Object $adPosName = this.getAdPosName(); result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode()); final Object $adPositionTypeName = this.getAdPositionTypeName(); result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode()); final Object $adPlatform = this.getAdPlatform(); result = result * PRIME + ($adPlatform == null ? 43 : $adPlatform.hashCode()); final Object $adId = this.getAdId(); result = result * PRIME + ($adId == null ? 43 : $adId.hashCode()); final Object $adName = this.getAdName(); result = result * PRIME + ($adName == null ? 43 : $adName.hashCode()); final Object $adTypeName = this.getAdTypeName(); result = result * PRIME + ($adTypeName == null ? 43 : $adTypeName.hashCode()); final Object $recordShowCountKey = this.getRecordShowCountKey(); result = result * PRIME + ($recordShowCountKey == null ? 43 : $recordShowCountKey.hashCode()); final Object $ip = this.getIp(); result = result * PRIME + ($ip == null ? 43 : $ip.hashCode()); return result;
        }

        public boolean isMultiLvPrice() {
            return this.multiLvPrice;
        }

        public boolean isOpenShare() {
            return this.openShare;
        }

        public boolean isShakeStatus() {
            return this.shakeStatus;
        }

        public boolean isUseIcon() {
            return this.useIcon;
        }

        @Deprecated()
        public boolean isUseModule() {
            return this.useModule;
        }

        public void setAdId(final String adId) {
            this.adId = adId;
        }

        public void setAdName(final String adName) {
            this.adName = adName;
        }

        public void setAdPlatform(final String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public void setAdPosName(final String adPosName) {
            this.adPosName = adPosName;
        }

        public void setAdPositionID(final String adPositionID) {
            this.adPositionID = adPositionID;
        }

        public void setAdPositionType(final int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public void setAdPositionTypeName(final String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public void setAdProductID(final String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdStyle(final int adStyle) {
            this.adStyle = adStyle;
        }

        public void setAdType(final int adType) {
            this.adType = adType;
        }

        public void setAdTypeName(final String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public void setAutoStrategyId(final String autoStrategyId) {
            this.autoStrategyId = autoStrategyId;
        }

        public void setAutoStrategyType(final int autoStrategyType) {
            this.autoStrategyType = autoStrategyType;
        }

        public void setBestWaiting(final long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public void setBidStrategyType(final int bidStrategyType) {
            this.bidStrategyType = bidStrategyType;
        }

        public void setCpAdPosId(final String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public void setCrowdId(final String crowdId) {
            this.crowdId = crowdId;
        }

        public void setEcpmLimit(final int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setErrorClickRate(final int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public void setIp(final String ip) {
            this.ip = ip;
        }

        public void setMaxShowCount(final int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        public void setModuleId(final String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(final String moduleName) {
            this.moduleName = moduleName;
        }

        public void setMultiLvPrice(final boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
        }

        public void setMuted(final int muted) {
            this.muted = muted;
        }

        public void setOpenShare(boolean openShare) { this.openShare = openShare; }

        public void setParentBestWaiting(final long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
        }

        public void setPriorityS(final int priorityS) {
            this.priorityS = priorityS;
        }

        public void setProperty(final int property) {
            this.property = property;
        }

        /**
         * Setting a value here overrides the key that getRecordShowCountKey would build, and it
         * changes this item's equals and hashCode.
         */
        public void setRecordShowCountKey(final String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        public void setRevealEcpm(final double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        public void setScreenAdCountDown(final int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public void setShakeStatus(final boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
        }

        public void setStgId(final String stgId) {
            this.stgId = stgId;
        }

        public void setStgName(final String stgName) {
            this.stgName = stgName;
        }

        public void setThirdEcpm(final Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public void setUseIcon(final boolean useIcon) {
            this.useIcon = useIcon;
        }

        @Deprecated
        public void setUseModule(final boolean useModule) {
            this.useModule = useModule;
        }

        public void setVAdPosId(final String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        public void setVadPosName(final String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public void setWeightL(final int weightL) {
            this.weightL = weightL;
        }

        @Override
        public String toString() {
            // Only 12 values are printed: product and position IDs, vAdPosId, bid strategy type,
            // platform, adId, third-party ecpm, both sort values, muted, openShare and
            // shakeStatus. Each sits between pieces from StringDecoder.decode.
            return StringDecoder.decode("") + this.getAdProductID() + StringDecoder.decode("") + this.getAdPositionID() + StringDecoder.decode("") + this.getVAdPosId() + StringDecoder.decode("") + this.getBidStrategyType() + StringDecoder.decode("") + this.getAdPlatform() + StringDecoder.decode("") + this.getAdId() + StringDecoder.decode("") + this.getThirdEcpm() + StringDecoder.decode("") + this.getPriorityS() + StringDecoder.decode("") + this.getWeightL() + StringDecoder.decode("") + this.getMuted() + StringDecoder.decode("") + this.isOpenShare() + StringDecoder.decode("") + this.isShakeStatus() + StringDecoder.decode("");
        }
    }
}
