package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

/**
 * 广告加载和展示统计数据bean
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Shared marker value of -1. Several fields below also start at -1 rather than 0:
     * stratifyBestWaiting, the cache, current and pool ECPM fields, and targetAdWorkerHashCode.
     * For those fields a stored -1 reads as never set, while 0 remains a real value.
     */
    public static final int NOT_SET = -1;
    //base
    private String stgType; //配置类型
    /**
     * Copied from PositionConfigBean.getStgId by makeCommonStatisticsAdBean, together with
     * stgName, crowdId, adModule and adModuleName. stgType is not filled there and stays null
     * until setStgType is called.
     */
    private String stgId; //配置ID
    private String stgName; //配置名称
    private String crowdId; //人群Id
    private String adModule; // 模块id
    private String adModuleName; //模块名称
    /**
     * Plain int starting at 0, with no range check in its setter. It takes part in equals,
     * hashCode and toString like the other ad fields.
     */
    private int configResultCode;
    private String configResultMessage; //配置结果描述
    private String adError; //错误原因
    private String impressionType;
    /**
     * Starts at -1 so an unset value differs from a measured wait of 0. equals compares it with !=
     * and hashCode folds its two 32-bit halves together.
     */
    private long stratifyBestWaiting = -1;

    //sourceId
    private int fillCount;// 填充个数
    private int unitRequestNum; //单元请求的批次值
    private String unitRequestType; //单元请求的批次策略
    private int impressionOrder;//展示单元顺序
    private String sourceId; //展示的单元Id
    private String placementId; // 代码位Id
    private String mediation;  // 中介名
    private String mediationId;  // 中介名Id

    //impression

    private int adType; // 广告类型
    private String adStyle; //广告样式id
    private String adStyleName;//广告样式名称
    private String adMode; // 广告加载模式
    private String priority;//优先级
    private int weight;  //权重
    /**
     * Raw eCPM as stored. getTrueEcpm falls back to adEcpmReveal only when this is exactly 0, so a
     * negative or tiny positive value is still reported as the true eCPM.
     */
    private double adEcpm; // eCPM
    /**
     * Secondary price read by getTrueEcpm. It has no effect on that result while adEcpm is
     * non-zero.
     */
    private double adEcpmReveal; // revealECPM

    private String advertiser; //广告主
    private String adTitle;//广告标题
    private String adDesc; //广告描述
    private String adIcon; //广告图标
    private String adImage; // 广告图片
    //time
    private long startRequestTime;
    /**
     * Together with startRequestTime, these stamps feed getAdRequestTake and getAdImpressionTake.
     * A value of 0 or less counts as unset in their guards. All of them must come from one clock,
     * because the getters subtract them directly.
     */
    private long finishRequestTime;
    /**
     * getS2SRequestPriceTake measures this against startRequestTime. A price time stamped before
     * the start yields 0 rather than a negative duration.
     */
    private long s2sRequestPriceTime; // 服务端返回价格的时间
    /**
     * Start of the material phase. getS2SRequestMaterialTake returns 0 whenever this is 0 or less,
     * whatever s2sRequestMaterialTime holds.
     */
    private long s2sStartRequestMaterialTime; // 开始请求广告素材的时间
    private long s2sRequestMaterialTime; // 广告素材获取成功时间

    /**
     * Base of every take measured up to now (click, close, reward and reward close). Those getters
     * subtract it from SystemClock.uptimeMillis, so it must be stamped from uptimeMillis too for
     * their results to mean anything. It also closes the spans of getAdImpressionTake and
     * getAdImpressingTake.
     */
    private long startShowTime; // 开始展示时间
    /**
     * Boxed so that "never set" is null. The only setter takes a primitive long, so once set, the
     * field cannot return to null through this class. getAdImpressingTake checks for null before
     * unboxing.
     */
    private Long beforeShowTime; // 展示前的时间

    //cache
    private String cachePlacementId; //缓存源代码位Id
    private String cacheSourceId; //缓存回来的单元Id
    /**
     * Defaults to -1 instead of 0, as do currentPlacementEcpm and the two pool ECPM fields. This
     * lets a cached price of 0 be told apart from having no cached placement at all.
     */
    private double cachePlacementEcpm = -1; //缓存代码位的ECPM
    private String cachePlacementPriority; //缓存代码位的优先级
    private String currentPlacementId; //展示时 加载接口回来的代码位Id
    private String currentSourceId;
    private double currentPlacementEcpm = -1;
    private String currentPlacementPriority;
    /**
     * Boxed and null until set. equals and hashCode use Double.equals and Double.hashCode on it,
     * and toString prints null when it is absent.
     */
    private Double promotionPrdEcpm;
    /**
     * Stored as given. Unlike the request durations it is not derived from timestamps here, so the
     * caller decides its unit and any clamping.
     */
    private long cacheTake; //缓存时长
    /**
     * Boxed like promotionPrdEcpm, with null meaning no cache price was recorded.
     */
    private Double cachePrice; //缓存可得价格
    /**
     * Tri-state: null means not recorded, which is distinct from false. The getter returns the
     * box, so callers that unbox it must check for null first; isSameResource behaves the same
     * way.
     */
    private Boolean isCilckSame;
    private Boolean isSameResource;

    private String adpoolAdposId; // 缓存池Id

    private double adPoolCachePlacementEcpm = -1; //缓存到缓存池中的ECPM
    /**
     * Kept separate from adPoolCachePlacementEcpm so both the price when the ad entered the pool
     * and the price when it won there can be reported. Both start at -1.
     */
    private double winAdPoolCachePlacementEcpm = -1; //从缓存池中胜出时的ECPM

    //sdkVersion
    private String adSdkVersionName;
    private int adSdkVersionCode;

    private int todayImpTimes;//今日展示次数
    private int totalImpTimes;//总展示次数

    private String aderIds;
    private String adFromId;

    private String adAppName; // App名称
    private String adAppDeveloperName; //开发厂商名字
    private String adAppPackageName; // App包名

    private String adReflectionAbnormalClassName;//反射异常的类名

    private boolean isSubPackage;
    private boolean isSourceRequestUpload; // 是否上报广告请求成功事件
    @Deprecated
    private String csjRequestId; // ADN 的请求ID
    private String placementRequestId; // 代码位的请求ID
    private boolean isInstall;
    /**
     * Starts at -1 and is not derived here. Whatever hash the caller records is stored and
     * compared as a plain int.
     */
    private int targetAdWorkerHashCode = -1;
    private String projectId;
    /**
     * The setter keeps the reference it is given. Later changes to that JSONObject therefore show
     * up in this bean, in toString output and in equals.
     */
    private JSONObject eventDataJsonObject;

    private String cachePoolStrWhenAdShow; //广告展示时指定的广告池情况


    // 填充相关参数
    private int fillType;
    private String fillAdpos;// 填充时展示的广告位id

    private String sourceSessionId; // 单元层级的 session
    private String mSessionId;// App 层级的 session
    private int limitType;
    private String limitStg;
    /**
     * Both limit lists are stored and returned by reference without copying. Editing the list a
     * caller passed in, or the one a getter returns, changes this bean and its hash.
     */
    private List<String> limitPlatform;
    private List<String> limitAdId;
    private boolean isUseLocalStg;//是否使用本地配置策略
    private String fetchLocalStgReason;//使用本地策略的时候 使用本地策略的原因


    //频控相关參數
    private int showLimit = 0;  //频控的观看次数
    /**
     * Defaults to Integer.MAX_VALUE, and showLimit to 0. makeCommonStatisticsAdBean replaces both
     * with the config bean's values, so these defaults survive only on beans built another way.
     */
    private int ecpmLimit = Integer.MAX_VALUE;  //频控价格
    private int autoConfigWtfCount;// 智能配置 补偿曝光次数

    /**
     * Read from AdConfigManager.isAdFrequencyOpen once per instance, when the field initializer
     * runs during construction. A later change in that setting does not update existing beans
     * unless setOpenShare is called again.
     */
    private boolean isOpenShare = AdConfigManager.isAdFrequencyOpen();

    private boolean isPredict;

    /**
     * Holds the flattened text built by setPredictEcpm, never a map. No setter accepts a ready
     * String.
     */
    private String predictEcpm;

    //智能算法策略：
    private int autoStrategyType; //智能策略类型，取值见 AUTO_STRATEGY_*

    /**
     * Stored as given, with no AdConfigManager gate, unlike isOpenShare.
     */
    private boolean isSingleAdOpenShare;

    //bid相关
    private double bidPrice;
    private String bidType; //竞价类型
    private String bidSourceId; // 竞价单元id
    private int bidLevel;
    private int wtfLevel;
    /**
     * Filled only by setBidRange(int, int), which builds it from two percentages; no setter stores
     * a ready string. wtfRange below is built the same way by setWtfRange.
     */
    private String bidRange;
    private String wtfRange;

    // 智能配置相关
    private String autoStrategyVersion;//智能策略版本
    /**
     * Plain int meant to hold one of the PRELOAD_TYPE_* constants below. setPreloadType does not
     * check the range, so any int is stored and compared.
     */
    private int preloadType;//预加载类型 0实时请求 1开启应用预加载 2展示完广告后预加载 3缓存值对比策略 4填充高ecpm缓存值
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0; //实时请求
    public static final int PRELOAD_TYPE_START_PRELOAD = 1; //开启应用预加载
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2; // 展示完广告后预加载
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;// 缓存值对比策略
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4; // 填充高ecpm缓存值


    /**
     * Null means not known yet, which is separate from an explicit true or false. equals and
     * hashCode treat null as its own value.
     */
    private Boolean hasAutoConfig = null; //是否开启了智能配置
    private String predictId;// 算法标识

    /**
     * Values for autoStrategyType. makeCommonStatisticsAdBean copies that type from the config
     * bean without mapping it, so the config side must use the same numbers.
     */
    public static final int AUTO_STRATEGY_NONE = 0;
    public static final int AUTO_STRATEGY_PREDICT = 1;
    public static final int AUTO_STRATEGY_AUTO = 2;

    // 填充常量定义
    public static final int FILL_TYPE_NORMAL = 0;// 填充类型-普通填充
    /**
     * Values 0 to 4 for fillType. setFillType accepts any int, so these are a convention for
     * callers rather than a checked range.
     */
    public static final int FILL_TYPE_V_AD_POS = 1;// 填充类型-虚拟广告位概念
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;// 填充类型-填充预算池
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;// 填充类型-填充高ecpm缓存池
    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4;// 填充类型-填充兜底广告池

    // 限制常量 定义
    public static final int LIMIT_PRODUCT = 1;
    /**
     * Limit category codes 1 to 4. limitType is stored as a plain int without a check against
     * them.
     */
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    // 缓存事件
    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;


    /**
     * Each of these String constants is produced by StringDecoder.decode once, during class
     * initialization. They stay fixed for the life of the loaded class and should be compared with
     * equals, not by identity.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");
    public static final String STG_FROM_APP_START_PRELOAD = StringDecoder.decode("");
    public static final String STG_FROM_AD_SHOW_RELOAD = StringDecoder.decode("");
    public static final String STG_FROM_BOTTOM_AD_POOL = StringDecoder.decode("");
    /**
     * Ad origin labels, decoded at class initialization like the strategy source labels above.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");

    /**
     * Bid type labels, decoded the same way. bidType is a free String, and setBidType does not
     * require one of these values.
     */
    public static final String BID_TYPE_C2S = StringDecoder.decode("");
    public static final String BID_TYPE_S2S = StringDecoder.decode("");
    public static final String BID_TYPE_C2C = StringDecoder.decode("");


    /**
     * Builds a fresh bean and copies into it the position, strategy, module, limit, local-strategy
     * and prediction fields of a PositionConfigBean. Timing, ECPM, cache and session fields keep
     * their defaults. A null configBean throws NullPointerException at the first getter call,
     * before any bean is returned.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean configBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Position identity goes through setters this class inherits, so it lives in superclass
        // state rather than in the fields declared here. This class's toString does not print it.
        statisticsAdBean.setAdPosDbId(configBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(configBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(configBean.getVadPosName());
        statisticsAdBean.setAdPosName(configBean.getAdPosName());
        statisticsAdBean.setAdPositionType(configBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(configBean.getAdPositionTypeName());

        statisticsAdBean.setStgId(configBean.getStgId());
        statisticsAdBean.setStgName(configBean.getStgName());
        statisticsAdBean.setCrowdId(configBean.getCrowdId());
        statisticsAdBean.setAdModule(configBean.getModuleId());
        statisticsAdBean.setAdModuleName(configBean.getModuleName());
        // Overwrites the Integer.MAX_VALUE and 0 defaults with the config's limits.
        statisticsAdBean.setEcpmLimit(configBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(configBean.getShowLimit());
        // A config that came from cache is recorded as a local strategy, and its reason string is
        // copied unchanged.
        statisticsAdBean.setUseLocalStg(configBean.isConfigFromCache());
        statisticsAdBean.setFetchLocalStgReason(configBean.getUseLocalStgReason());
        statisticsAdBean.setPredict(configBean.isAlgStrategy());
        // setPredictEcpm flattens the map to text here. A null map leaves predictEcpm as an empty
        // string rather than null.
        statisticsAdBean.setPredictEcpm(configBean.getPredictEcpmMap());
        statisticsAdBean.setPredictId(configBean.getPredictId());
        statisticsAdBean.setAutoStrategyType(configBean.getAutoStrategyType());
        return statisticsAdBean;
    }

    public int getFillType() {
        return fillType;
    }

    public void setFillType(int fillType) {
        this.fillType = fillType;
    }

    public String getFillAdpos() {
        return fillAdpos;
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
    }

    public String getSourceSessionId() {
        return sourceSessionId;
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
    }

    public int getLimitType() {
        return limitType;
    }

    public void setLimitType(int limitType) {
        this.limitType = limitType;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Returns the live list, or null when no setter call has stored one.
     */
    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public String getMSessionId() {
        return mSessionId;
    }

    /**
     * App-level session id, stored as given. It is a different field from sessionStartTime, which
     * only markStarted and setSessionStartTime write.
     */
    public void setMSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * 该广告对应的物料开始请求的时间
     */
    public long getStartRequestTime() {
        return startRequestTime;
    }

    /**
     * No check is done here. A start of 0 or less makes getAdRequestTake and
     * getS2SRequestPriceTake both return 0, so leaving it unset silences both.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
    }

    /**
     * 该广告对应的物料请求完成的时间
     */
    public long getFinishRequestTime() {
        return finishRequestTime;
    }

    /**
     * If this stays 0, getAdRequestTake clamps the negative difference to 0 and
     * getAdImpressionTake returns 0 through its guard.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
    }

    /**
     * 解析价格成功时间
     *
     * @return
     */
    public long getS2sRequestPriceTime() {
        return s2sRequestPriceTime;
    }

    /**
     * 设置解析价格成功时间
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
    }

    /**
     * 开始请求素材时间
     *
     * @return
     */
    public long getS2sStartRequestMaterialTime() {
        return s2sStartRequestMaterialTime;
    }

    /**
     * 开始请求素材时间
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
    }

    /**
     * 请求素材时间
     *
     * @return
     */
    public long getS2sRequestMaterialTime() {
        return s2sRequestMaterialTime;
    }

    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
    }

    /**
     * 获取从开始请求到返回价格的耗时
     *
     * @return
     */
    public long getS2SRequestPriceTake() {
        // An unset start gives 0 at once. Otherwise the difference is clamped: start 1000 and
        // price time 1350 give 350, while a price time never set (0) gives max(0, -1000) = 0.
        if (startRequestTime <= 0) {
            return 0;
        }

        // 过滤掉为负数的情况
        return Math.max(0, s2sRequestPriceTime - startRequestTime);
    }

    /**
     * 获取素材请求耗时
     *
     * @return
     */
    public long getS2SRequestMaterialTake() {
        // The guard checks only the material start. Start 2000 and success 2600 give 600, and a
        // success time of 0 after a real start yields 0 through the clamp.
        if (s2sStartRequestMaterialTime <= 0) {
            return 0;
        }

        return Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
    }

    /**
     * 该广告对应的物料获取到并开始展示的时间
     */
    public void setStartShowTime(long startShowTime) {
        // The take getters subtract this from SystemClock.uptimeMillis, so pass a value from that
        // same clock. A value of 0 or less makes all four of them return 0.
        this.startShowTime = startShowTime;
    }


    public long getStartShowTime() {
        return startShowTime;
    }


    /**
     * Boxed flag declared among the methods, with null meaning not recorded. equals, hashCode and
     * toString all include it.
     */
    private Boolean isShowWithView;

    public Boolean getIsShowWithView() {
        return isShowWithView;
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
    }

    /**
     * 缓存的可得价格
     */
    public Double getCachePrice() {
        // May return null when no cache price was recorded, so callers that unbox it need a null
        // check.
        return cachePrice;
    }

    public void setCachePrice(Double cachePrice) {
        this.cachePrice = cachePrice;
    }

    /**
     * 获取请求的总耗时
     *
     * @return
     */
    public long getAdRequestTake() {
        // Difference of finish and start, clamped at 0. Start 1000 and finish 1800 give 800; a
        // finish never set (0) gives 0 instead of -1000.
        if (startRequestTime <= 0) {
            return 0;
        }

        // 过滤掉为负数的情况
        return Math.max(0, finishRequestTime - startRequestTime);
    }


    /**
     * 获取从请求完成到开始展示的耗时
     *
     * @return
     */
    public long getAdImpressionTake() {
        // Measures from the end of the request to the start of showing. It is guarded on
        // finishRequestTime, so a finished request with no show yet (startShowTime 0) falls to the
        // clamp and returns 0. Finish 1800 and show 2100 give 300.
        if (finishRequestTime <= 0) {
            return 0;
        }

        return Math.max(0, startShowTime - finishRequestTime);
    }


    /**
     * 从开始展示到当前的耗时
     *
     * @return
     */
    public long getAdClickTake() {
        // Time since the show started, read against the live clock, so each call returns a larger
        // value. startShowTime 10000 with uptime 12500 gives 2500.
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }


    /**
     * Same computation as getAdClickTake. Because the value depends on when it is called, it gives
     * the close time only when read at the close event itself.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same live difference from startShowTime, meant to be read when the reward is reached.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same live difference again, for the close after a reward. Each of these four getters is
     * independent and keeps no state between calls.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }

        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Returns the box, which is null until setBeforeShowTime runs. Callers that unbox it must
     * check for null.
     */
    public Long getBeforeShowTime() {
        return beforeShowTime;
    }

    /**
     * Takes a primitive, which is boxed on assignment. A 0 stored here is therefore a non-null
     * Long, which getAdImpressingTake still treats as unset through its <= 0 check.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
    }

    /**
     * Gap between the before-show stamp and the start of showing. The null check comes first so
     * unboxing cannot throw. Before 5000 and start 5200 give 200; a start of 0, or a before stamp
     * that is null, 0 or later than the start, yields 0.
     */
    public long getAdImpressingTake() {
        if (beforeShowTime == null || beforeShowTime <= 0 || startShowTime <= 0) {
            return 0;
        }
        long impressionTake = Math.max(0, startShowTime - beforeShowTime);

        return impressionTake;
    }

    public String getCachePlacementId() {
        return cachePlacementId;
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
    }

    public String getCacheSourceId() {
        return cacheSourceId;
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
    }

    /**
     * Returns -1 when nothing was set, because of the field default, so callers should not read it
     * as a zero price.
     */
    public double getCachePlacementEcpm() {
        return cachePlacementEcpm;
    }

    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
    }

    public String getCachePlacementPriority() {
        return cachePlacementPriority;
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
    }

    public String getCurrentPlacementId() {
        return currentPlacementId;
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
    }

    public String getCurrentSourceId() {
        return currentSourceId;
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
    }

    /**
     * Also -1 by default, for the placement that the load call returned at show time.
     */
    public double getCurrentPlacementEcpm() {
        return currentPlacementEcpm;
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
    }


    public String getCurrentPlacementPriority() {
        return currentPlacementPriority;
    }


    public String getAdpoolAdposId() {
        return adpoolAdposId;
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
    }

    public String getAdSdkVersionName() {
        return adSdkVersionName;
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
    }

    public int getAdSdkVersionCode() {
        return adSdkVersionCode;
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
    }

    public int getTodayImpTimes() {
        return todayImpTimes;
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
    }

    public int getTotalImpTimes() {
        return totalImpTimes;
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
    }

    public String getAderIds() {
        return aderIds;
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAdFromId() {
        return adFromId;
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
    }

    public String getAdAppName() {
        return adAppName;
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
    }

    public String getAdAppDeveloperName() {
        return adAppDeveloperName;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
    }

    public String getAdAppPackageName() {
        return adAppPackageName;
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
    }

    public String getAdReflectionAbnormalClassName() {
        return adReflectionAbnormalClassName;
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    /**
     * equals compares this with Double.compare, so -1 and a real price never match and NaN matches
     * NaN. winAdPoolCachePlacementEcpm below behaves the same way.
     */
    public double getAdPoolCachePlacementEcpm() {
        return adPoolCachePlacementEcpm;
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
    }

    public double getWinAdPoolCachePlacementEcpm() {
        return winAdPoolCachePlacementEcpm;
    }

    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
    }


    /**
     * Values come from makeCommonStatisticsAdBean or a direct setter call. Nothing in this class
     * enforces them; they are stored and reported.
     */
    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public boolean isSubPackage() {
        return isSubPackage;
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public boolean isSourceRequestUpload() {
        return isSourceRequestUpload;
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
    }

    @Deprecated
    public String getCsjRequestId() {
        return csjRequestId;
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
    }

    public String getPlacementRequestId() {
        return placementRequestId;
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

    public int getTargetAdWorkerHashCode() {
        return targetAdWorkerHashCode;
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public JSONObject getEventDataJsonObject() {
        return eventDataJsonObject;
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
    }

    public Boolean getHasAutoConfig() {
        return hasAutoConfig;
    }

    public void setHasAutoConfig(Boolean hasAutoConfig) {
        this.hasAutoConfig = hasAutoConfig;
    }

    public String getCachePoolStrWhenAdShow() {
        return cachePoolStrWhenAdShow;
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
    }

    public boolean isUseLocalStg() {
        return isUseLocalStg;
    }

    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
    }

    /**
     * Reflects the construction-time AdConfigManager reading until setOpenShare is called.
     */
    public boolean isOpenShare() {
        return isOpenShare;
    }

    /**
     * Stores the requested value only while AdConfigManager.isAdFrequencyOpen returns true. With
     * the switch off the field becomes false whatever the argument, so setOpenShare(true) can
     * still leave isOpenShare false.
     */
    public void setOpenShare(boolean openShare) {
        // The global switch is read again on every call rather than reused from construction.
        if(!AdConfigManager.isAdFrequencyOpen()){
            isOpenShare = false;
        }else{
            isOpenShare = openShare;
        }
    }

    public boolean isPredict() {
        return isPredict;
    }

    public void setPredict(boolean predict) {
        isPredict = predict;
    }


    public int getAutoStrategyType() {
        return autoStrategyType;
    }

    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
    }

    public boolean isSingleAdOpenShare() {
        return isSingleAdOpenShare;
    }

    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        isSingleAdOpenShare = singleAdOpenShare;
    }


    /**
     * Value 4, outside the 0 to 2 range of the AUTO_STRATEGY_* constants, so it cannot be confused
     * with one of them.
     */
    public static final int BID_ALGORITHM_STRATEGY = 4;

    public double getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getBidType() {
        return bidType;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public String getBidSourceId() {
        return bidSourceId;
    }

    public void setBidSourceId(String bidSourceId) {
        this.bidSourceId = bidSourceId;
    }

    public int getBidLevel() {
        return bidLevel;
    }

    public void setBidLevel(int bidLevel) {
        this.bidLevel = bidLevel;
    }

    public int getWtfLevel() {
        return wtfLevel;
    }

    public void setWtfLevel(int wtfLevel) {
        this.wtfLevel = wtfLevel;
    }

    public String getBidRange() {
        return bidRange;
    }

    /**
     * Builds the range text from the start percent, a piece of decoded text and the end percent,
     * through the ErrorFormatter builder. It replaces any earlier range, and getBidRange stays
     * null until this is called.
     */
    public void setBidRange(int startPercent, int endPercent) {
        bidRange = ErrorFormatter.newBuilder(startPercent).append(StringDecoder.decode("")).append(endPercent).toString();
    }

    public String getWtfRange() {
        return wtfRange;
    }

    /**
     * Same construction as setBidRange, stored in wtfRange instead. The two ranges are independent
     * of each other.
     */
    public void setWtfRange(int startPercent, int endPercent) {
        wtfRange = ErrorFormatter.newBuilder(startPercent).append(StringDecoder.decode("")).append(endPercent).toString();
    }

    public String getAutoStrategyVersion() {
        return autoStrategyVersion;
    }

    public void setAutoStrategyVersion(String autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    public String getPredictId() {
        return predictId;
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
    }

    public String getFetchLocalStgReason() {
        return fetchLocalStgReason;
    }

    public void setFetchLocalStgReason(String fetchLocalStgReason) {
        this.fetchLocalStgReason = fetchLocalStgReason;
    }

    public int getPreloadType() {
        return preloadType;
    }

    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getMediation() {
        return mediation;
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
    }

    public String getMediationId() {
        return mediationId;
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
    }

    public String getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
    }

    public String getAdMode() {
        return adMode;
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public Double getPromotionPrdEcpm() {
        return promotionPrdEcpm;
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public int getConfigResultCode() {
        return this.configResultCode;
    }

    public void setConfigResultCode(int resultCode) {
        this.configResultCode = resultCode;
    }

    public String getConfigResultMessage() {
        return this.configResultMessage;
    }

    public void setConfigResultMessage(String resultMessage) {
        this.configResultMessage = resultMessage;
    }

    public String getAdError() {
        return adError;
    }

    public void setAdError(String adError) {
        this.adError = adError;
    }

    public String getImpressionType() {
        return impressionType;
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }

    public long getStratifyBestWaiting() {
        return stratifyBestWaiting;
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
    }

    public int getFillCount() {
        return fillCount;
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
    }

    public int getUnitRequestNum() {
        return unitRequestNum;
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
    }

    public String getUnitRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdStyleName() {
        return adStyleName;
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * adEcpm 为 0 时取 adEcpmReveal
     *
     * @return
     */
    public double getTrueEcpm() {
        // Reads through the getters, so a subclass overriding getAdEcpm changes the choice. adEcpm
        // 0 with reveal 12.5 gives 12.5, and adEcpm 8 gives 8 whatever the reveal. The test is
        // exact equality with 0, and -0.0 also counts as 0 here.
        return getAdEcpm() == 0 ? getAdEcpmReveal() : getAdEcpm();
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDesc() {
        return adDesc;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public String getAdIcon() {
        return adIcon;
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public Boolean getIsCilckSame() {
        return isCilckSame;
    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
    }

    public Boolean getIsSameResource() {
        return isSameResource;
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
    }

    /**
     * Joins the ad fields into one string, with each value preceded by a decoded text piece. Null
     * fields print as null, booleans as true or false, and the JSON object through its own
     * toString. Inherited superclass fields and the request-session fields are not included.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Each value is read through its getter, so the boxed getters such as getBeforeShowTime
        // and getCachePrice may append null.
        builder.append(StringDecoder.decode(""))
                .append(getStgType()).append(StringDecoder.decode(""))
                .append(getStgId()).append(StringDecoder.decode(""))
                .append(getStgName()).append(StringDecoder.decode(""))
                .append(getCrowdId()).append(StringDecoder.decode(""))
                .append(getAdModule()).append(StringDecoder.decode(""))
                .append(getAdModuleName()).append(StringDecoder.decode(""))
                .append(getConfigResultCode()).append(StringDecoder.decode(""))
                .append(getConfigResultMessage()).append(StringDecoder.decode(""))
                .append(getAdError()).append(StringDecoder.decode(""))
                .append(getImpressionType()).append(StringDecoder.decode(""))
                .append(getStratifyBestWaiting()).append(StringDecoder.decode(""))
                .append(getFillCount()).append(StringDecoder.decode(""))
                .append(getUnitRequestNum()).append(StringDecoder.decode(""))
                .append(getUnitRequestType()).append(StringDecoder.decode(""))
                .append(getImpressionOrder()).append(StringDecoder.decode(""))

                .append(getSourceId()).append(StringDecoder.decode(""))
                .append(getPlacementId()).append(StringDecoder.decode(""))
                .append(getMediation()).append(StringDecoder.decode(""))
                .append(getMediationId()).append(StringDecoder.decode(""))
                .append(getAdType()).append(StringDecoder.decode(""))
                .append(getAdStyle()).append(StringDecoder.decode(""))
                .append(getAdStyleName()).append(StringDecoder.decode(""))
                .append(getAdMode()).append(StringDecoder.decode(""))
                .append(getPriority()).append(StringDecoder.decode(""))
                .append(getWeight()).append(StringDecoder.decode(""))
                .append(getAdEcpm()).append(StringDecoder.decode(""))
                .append(getAdEcpmReveal()).append(StringDecoder.decode(""))
                .append(getAdvertiser()).append(StringDecoder.decode(""))
                .append(getAdTitle()).append(StringDecoder.decode(""))
                .append(getAdDesc()).append(StringDecoder.decode(""))
                .append(getAdIcon()).append(StringDecoder.decode(""))
                .append(getAdImage()).append(StringDecoder.decode(""))
                .append(getStartRequestTime()).append(StringDecoder.decode(""))
                .append(getFinishRequestTime()).append(StringDecoder.decode(""))
                .append(getS2sRequestPriceTime()).append(StringDecoder.decode(""))
                .append(getS2sStartRequestMaterialTime()).append(StringDecoder.decode(""))
                .append(getS2sRequestMaterialTime()).append(StringDecoder.decode(""))
                .append(getStartShowTime()).append(StringDecoder.decode(""))
                .append(getBeforeShowTime()).append(StringDecoder.decode(""))

                .append(getCachePlacementId()).append(StringDecoder.decode(""))
                .append(getCacheSourceId()).append(StringDecoder.decode(""))
                .append(getCachePlacementEcpm()).append(StringDecoder.decode(""))
                .append(getCachePlacementPriority()).append(StringDecoder.decode(""))
                .append(getCurrentPlacementId()).append(StringDecoder.decode(""))
                .append(getCurrentSourceId()).append(StringDecoder.decode(""))
                .append(getCurrentPlacementEcpm()).append(StringDecoder.decode(""))
                .append(getCurrentPlacementPriority()).append(StringDecoder.decode(""))
                .append(getPromotionPrdEcpm()).append(StringDecoder.decode(""))
                .append(getAdpoolAdposId()).append(StringDecoder.decode(""))
                .append(getAdSdkVersionName()).append(StringDecoder.decode(""))
                .append(getAdSdkVersionCode()).append(StringDecoder.decode(""))
                .append(getTodayImpTimes()).append(StringDecoder.decode(""))
                .append(getTotalImpTimes()).append(StringDecoder.decode(""))
                .append(getAderIds()).append(StringDecoder.decode(""))
                .append(getAdFromId()).append(StringDecoder.decode(""))
                .append(getAdAppName()).append(StringDecoder.decode(""))
                .append(getAdAppDeveloperName()).append(StringDecoder.decode(""))
                .append(getAdAppPackageName()).append(StringDecoder.decode(""))
                .append(getAdReflectionAbnormalClassName()).append(StringDecoder.decode(""))
                .append(getCacheTake()).append(StringDecoder.decode(""))
                .append(getAdPoolCachePlacementEcpm()).append(StringDecoder.decode(""))
                .append(getWinAdPoolCachePlacementEcpm()).append(StringDecoder.decode(""))
                .append(getShowLimit()).append(StringDecoder.decode(""))
                .append(getEcpmLimit()).append(StringDecoder.decode(""))
                .append(getProjectId()).append(StringDecoder.decode(""))
                .append(isSubPackage()).append(StringDecoder.decode(""))
                .append(isSourceRequestUpload()).append(StringDecoder.decode(""))
                .append(getCsjRequestId()).append(StringDecoder.decode(""))
                .append(getPlacementRequestId()).append(StringDecoder.decode(""))
                .append(isInstall()).append(StringDecoder.decode(""))
                .append(getTargetAdWorkerHashCode()).append(StringDecoder.decode(""))
                .append(getEventDataJsonObject()).append(StringDecoder.decode(""))
                .append(getCachePoolStrWhenAdShow()).append(StringDecoder.decode(""))
                .append(getFillType()).append(StringDecoder.decode(""))
                .append(getFillAdpos()).append(StringDecoder.decode(""))
                .append(getSourceSessionId()).append(StringDecoder.decode(""))
                .append(getLimitType()).append(StringDecoder.decode(""))
                .append(getLimitStg()).append(StringDecoder.decode(""))
                .append(getLimitPlatform()).append(StringDecoder.decode(""))
                .append(getLimitAdId()).append(StringDecoder.decode(""))
                .append(isUseLocalStg()).append(StringDecoder.decode(""))
                .append(getMSessionId()).append(StringDecoder.decode(""))
                .append(getIsShowWithView()).append(StringDecoder.decode(""))
                .append(getIsCilckSame()).append(StringDecoder.decode(""))
                .append(getIsSameResource()).append(StringDecoder.decode(""))
                .append(getPreloadType()).append(StringDecoder.decode(""))
                .append(isOpenShare()).append(StringDecoder.decode(""))
                .append(isPredict()).append(StringDecoder.decode(""))
                .append(getPredictEcpm()).append(StringDecoder.decode(""))
                .append(getPredictId()).append(StringDecoder.decode(""))
                .append(getCachePrice()).append(StringDecoder.decode(""))
                .append(isSingleAdOpenShare()).append(StringDecoder.decode(""))
                .append(getBidType()).append(StringDecoder.decode(""))
                .append(getBidSourceId()).append(StringDecoder.decode(""))
                .append(getBidPrice()).append(StringDecoder.decode(""))
                .append(getBidLevel()).append(StringDecoder.decode(""))
                .append(getWtfLevel()).append(StringDecoder.decode(""))
                .append(getBidRange()).append(StringDecoder.decode(""))
                .append(getWtfRange()).append(StringDecoder.decode(""))
                .append(getAutoStrategyVersion()).append(StringDecoder.decode(""))
                .append(getAutoStrategyType()).append(StringDecoder.decode(""))
                .append(getAutoConfigWtfCount()).append(StringDecoder.decode(""))
                .append(getHasAutoConfig()).append(StringDecoder.decode(""))
                .append(getFetchLocalStgReason()).append(StringDecoder.decode(""));

        return builder.toString();
    }

    /**
     * Returns the flattened map text, which is null only before setPredictEcpm has ever been
     * called.
     */
    public String getPredictEcpm() {
        return predictEcpm;
    }

    /**
     * Flattens the map into one string: for each entry it appends the key, a decoded text piece,
     * the value and another decoded text piece, in the map's iteration order. A HashMap gives no
     * fixed order, so equal maps can yield different strings, which then compare unequal in
     * equals.
     */
    public void setPredictEcpm(Map<String, Double> predictEcpmMap) {
        StringBuilder predictEcpmStringBuilder = new StringBuilder();
        // A null map skips the loop, so predictEcpm becomes the empty builder's text rather than
        // null.
        if (predictEcpmMap != null) {
            // A null key or value in an entry is appended as the text null.
            for (Map.Entry<String, Double> entry : predictEcpmMap.entrySet()) {
                predictEcpmStringBuilder.append(entry.getKey()).append(StringDecoder.decode("")).append(entry.getValue()).append(StringDecoder.decode(""));
            }
        }
        // The previous value is replaced, not extended.
        predictEcpm = predictEcpmStringBuilder.toString();
    }

    /**
     * Used by equals on the other object. A subclass can override it to refuse plain beans, which
     * keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBean;
    }

    /**
     * Checks superclass state first, then every ad field: primitives with !=, doubles with
     * Double.compare and objects with null-aware equals. The request-session fields declared after
     * hashCode are not compared.
     */
    @Override
    public boolean equals(Object o) {
        // The same instance returns true before any field is read.
        if (o == this) return true;
        if (!(o instanceof StatisticsAdBean)) return false;
        StatisticsAdBean other = (StatisticsAdBean) o;
        // Asks the other side whether it accepts this type, so a subclass that narrows canEqual is
        // not called equal to a plain bean.
        if (!other.canEqual((Object) this)) return false;
        // Superclass state must match through super.equals before this class's fields are looked
        // at.
        if (!super.equals(o)) return false;
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This matches the bit-based hashing in hashCode.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) return false;
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime())
            return false;
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0)
            return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0)
            return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        if (this.getLimitType() != other.getLimitType()) return false;
        if (this.isUseLocalStg() != other.isUseLocalStg()) return false;
        if (this.getPreloadType() != other.getPreloadType()) return false;
        if (this.isOpenShare() != other.isOpenShare()) return false;
        if (this.isPredict() != other.isPredict()) return false;
        if (this.isSingleAdOpenShare() != other.isSingleAdOpenShare()) return false;
        if (Double.compare(this.getBidPrice(), other.getBidPrice()) != 0) return false;
        if (this.getBidLevel() != other.getBidLevel()) return false;
        if (this.getWtfLevel() != other.getWtfLevel()) return false;
        if (this.getAutoStrategyType() != other.getAutoStrategyType()) return false;
        if (this.getAutoConfigWtfCount() != other.getAutoConfigWtfCount()) return false;
        // Boxed and object fields are compared null-aware: two nulls match, a single null fails,
        // and otherwise the boxes' equals decides.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime))
            return false;
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm))
            return false;
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView))
            return false;
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame))
            return false;
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource))
            return false;
        final Object this$cachePrice = this.getCachePrice();
        final Object other$cachePrice = other.getCachePrice();
        if (this$cachePrice == null ? other$cachePrice != null : !this$cachePrice.equals(other$cachePrice))
            return false;
        final Object this$hasAutoConfig = this.getHasAutoConfig();
        final Object other$hasAutoConfig = other.getHasAutoConfig();
        if (this$hasAutoConfig == null ? other$hasAutoConfig != null : !this$hasAutoConfig.equals(other$hasAutoConfig))
            return false;
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule))
            return false;
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName))
            return false;
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage))
            return false;
        final Object this$adError = this.getAdError();
        final Object other$adError = other.getAdError();
        if (this$adError == null ? other$adError != null : !this$adError.equals(other$adError))
            return false;
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType))
            return false;
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType))
            return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId))
            return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId))
            return false;
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation))
            return false;
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId))
            return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle))
            return false;
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName))
            return false;
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode))
            return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority))
            return false;
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser))
            return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle))
            return false;
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc))
            return false;
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon))
            return false;
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage))
            return false;
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId))
            return false;
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId))
            return false;
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority))
            return false;
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId))
            return false;
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId))
            return false;
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority))
            return false;
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId))
            return false;
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName))
            return false;
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds))
            return false;
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId))
            return false;
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName))
            return false;
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName))
            return false;
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName))
            return false;
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName))
            return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId))
            return false;
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId))
            return false;
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId))
            return false;
        // The JSONObject is compared with its own equals method, and whatever that method decides
        // is what this field contributes.
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject))
            return false;
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow))
            return false;
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos))
            return false;
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId))
            return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg))
            return false;
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform))
            return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId))
            return false;
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId))
            return false;
        // Compares the flattened text, so the entry order produced by setPredictEcpm matters here.
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm))
            return false;
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId))
            return false;
        final Object this$bidType = this.getBidType();
        final Object other$bidType = other.getBidType();
        if (this$bidType == null ? other$bidType != null : !this$bidType.equals(other$bidType))
            return false;
        final Object this$bidSourceId = this.getBidSourceId();
        final Object other$bidSourceId = other.getBidSourceId();
        if (this$bidSourceId == null ? other$bidSourceId != null : !this$bidSourceId.equals(other$bidSourceId))
            return false;
        final Object this$bidRange = this.getBidRange();
        final Object other$bidRange = other.getBidRange();
        if (this$bidRange == null ? other$bidRange != null : !this$bidRange.equals(other$bidRange))
            return false;
        final Object this$wtfRange = this.getWtfRange();
        final Object other$wtfRange = other.getWtfRange();
        if (this$wtfRange == null ? other$wtfRange != null : !this$wtfRange.equals(other$wtfRange))
            return false;
        final Object this$autoStrategyVersion = this.getAutoStrategyVersion();
        final Object other$autoStrategyVersion = other.getAutoStrategyVersion();
        if (this$autoStrategyVersion == null ? other$autoStrategyVersion != null : !this$autoStrategyVersion.equals(other$autoStrategyVersion))
            return false;
        final Object this$fetchLocalStgReason = this.getFetchLocalStgReason();
        final Object other$fetchLocalStgReason = other.getFetchLocalStgReason();
        if (this$fetchLocalStgReason == null ? other$fetchLocalStgReason != null : !this$fetchLocalStgReason.equals(other$fetchLocalStgReason))
            return false;
        return true;
    }

    /**
     * Mixes the same fields that equals compares into a running result: each step multiplies by 59
     * and adds the field's hash, starting from super.hashCode. Beans equal under equals therefore
     * share a hash, provided the superclass pair agrees.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // Long fields fold their high and low 32 bits with xor before the int cast. For example,
        // 4294967298 (high word 1, low word 2) contributes 1 ^ 2 = 3.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are hashed through Double.doubleToLongBits and then folded like longs, which
        // fits the Double.compare test in equals.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans add 79 for true and 97 for false.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        result = result * PRIME + (this.isPredict() ? 79 : 97);
        result = result * PRIME + (this.isSingleAdOpenShare() ? 79 : 97);
        final long $bidPrice = Double.doubleToLongBits(this.getBidPrice());
        result = result * PRIME + (int) ($bidPrice >>> 32 ^ $bidPrice);
        result = result * PRIME + this.getBidLevel();
        result = result * PRIME + this.getWtfLevel();
        result = result * PRIME + this.getAutoStrategyType();
        result = result * PRIME + this.getAutoConfigWtfCount();
        final Object $beforeShowTime = this.getBeforeShowTime();
        // A null object field adds 43 in place of a hash.
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * PRIME + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * PRIME + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * PRIME + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $cachePrice = this.getCachePrice();
        result = result * PRIME + ($cachePrice == null ? 43 : $cachePrice.hashCode());
        final Object $hasAutoConfig = this.getHasAutoConfig();
        result = result * PRIME + ($hasAutoConfig == null ? 43 : $hasAutoConfig.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $adError = this.getAdError();
        result = result * PRIME + ($adError == null ? 43 : $adError.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        final Object $predictEcpm = this.getPredictEcpm();
        result = result * PRIME + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        final Object $bidType = this.getBidType();
        result = result * PRIME + ($bidType == null ? 43 : $bidType.hashCode());
        final Object $bidSourceId = this.getBidSourceId();
        result = result * PRIME + ($bidSourceId == null ? 43 : $bidSourceId.hashCode());
        final Object $bidRange = this.getBidRange();
        result = result * PRIME + ($bidRange == null ? 43 : $bidRange.hashCode());
        final Object $wtfRange = this.getWtfRange();
        result = result * PRIME + ($wtfRange == null ? 43 : $wtfRange.hashCode());
        final Object $autoStrategyVersion = this.getAutoStrategyVersion();
        result = result * PRIME + ($autoStrategyVersion == null ? 43 : $autoStrategyVersion.hashCode());
        final Object $fetchLocalStgReason = this.getFetchLocalStgReason();
        result = result * PRIME + ($fetchLocalStgReason == null ? 43 : $fetchLocalStgReason.hashCode());
        return result;
    }

    // ---- the request-session state of the bean (worker statistics) ----
    private int errorType;
    /**
     * From here on, the request-session fields are plain state with setters. None of them is read
     * by equals, hashCode or toString, so two beans that differ only in these fields compare equal
     * and hash the same.
     */
    private String positionKey;
    /**
     * markStarted, markLoading and markCompleted write 0, 1 and 2. setStatus can store any other
     * int.
     */
    private int status;
    /**
     * Set by markCompleted from sessionStartTime, or directly by setDuration. markStarted does not
     * reset it, so a restarted session keeps the old duration until it completes again.
     */
    private long duration;
    private boolean success;
    private int resultCode;
    private String errorMessage;
    private boolean hasLoader;
    private String requestId;
    /**
     * requestStartTime, startTime and sessionStartTime are separate fields. Only sessionStartTime
     * is stamped by the mark methods, and none of the three feeds the *Take getters above.
     */
    private long requestStartTime;
    private String requestTag;
    /**
     * Boxed so that null means the session has not started. markCompleted relies on that null to
     * skip computing the duration.
     */
    private Long sessionStartTime;
    private String sourceTag;
    private long startTime;
    private int stratifyResult;
    private int successIndex;
    private int lastErrorCode;
    private String trackId;
    private String workerKey;

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public String getPositionKey() {
        return positionKey;
    }

    public void setPositionKey(String positionKey) {
        this.positionKey = positionKey;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Bypasses the mark methods, so sessionStartTime and duration are left untouched.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * A value stored here is overwritten by the next markCompleted that finds a start time.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isHasLoader() {
        return hasLoader;
    }

    public void setHasLoader(boolean hasLoader) {
        this.hasLoader = hasLoader;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    public Long getSessionStartTime() {
        return sessionStartTime;
    }

    /**
     * Passing null makes a later markCompleted leave duration unchanged. A value from a clock
     * other than SystemClock.uptimeMillis makes the computed duration meaningless.
     */
    public void setSessionStartTime(Long sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStratifyResult() {
        return stratifyResult;
    }

    public void setStratifyResult(int stratifyResult) {
        this.stratifyResult = stratifyResult;
    }

    public int getSuccessIndex() {
        return successIndex;
    }

    public void setSuccessIndex(int successIndex) {
        this.successIndex = successIndex;
    }

    public int getLastErrorCode() {
        return lastErrorCode;
    }

    public void setLastErrorCode(int lastErrorCode) {
        this.lastErrorCode = lastErrorCode;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getWorkerKey() {
        return workerKey;
    }

    public void setWorkerKey(String workerKey) {
        this.workerKey = workerKey;
    }

    /** The request session started: its start time is now. */
    public void markStarted() {
        // Sets status 0 and a fresh start stamp. Calling it again restarts the measurement from
        // now.
        this.status = 0;
        // Uses the same uptime clock as the live show takes above, so time spent in deep sleep is
        // not counted.
        this.sessionStartTime = android.os.SystemClock.uptimeMillis();
    }

    /** The session's loaders are loading. */
    public void markLoading() {
        // Only the status changes; no time is recorded for the loading phase.
        this.status = 1;
    }

    /** The session ended: its duration is counted from its start. */
    public void markCompleted() {
        // Status becomes 2 even when no start was recorded.
        this.status = 2;
        // Without a prior markStarted or setSessionStartTime, the duration stays as it was. A
        // session started at uptime 40000 and completed at 43250 gets a duration of 3250.
        if (sessionStartTime != null) {
            // Not clamped, unlike the *Take getters. A start stamp later than the current uptime
            // therefore gives a negative duration.
            this.duration = android.os.SystemClock.uptimeMillis() - sessionStartTime;
        }
    }
}
