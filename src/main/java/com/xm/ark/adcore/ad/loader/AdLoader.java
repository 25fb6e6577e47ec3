/*
 * Runs one ad-source request and its display for an ad position, and records statistics for each
 * step. AdLoader is built from a PositionConfigItem, which seeds the StatisticsAdBean. load() arms
 * a main-thread timeout, checks request limits, initialises the AdSource and hands off to the
 * subclass's loadAfterInit. SDK callbacks come back through ProxyListener, which updates
 * statistics, forwards to the caller's listener and notifies the parent AdLoaderStratifyGroup on
 * the UI thread. Loaders form a chain through nextLoader, and two bitmasks (mode for the cache
 * origin, loadingStatus for bidding progress) hold the shared state. show() lets the first display
 * through, calls doShow and then refills caches through checkPushCache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdViewController;
import com.xm.ark.adcore.ad.data.AdInfo2;
import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheOperator;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.BiddingCacheOperate;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolBidCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.cache.StatisticsAdCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.AdRequestManager;
import com.xm.ark.adcore.ad.loader.manager.AdShowManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamEncoder;
import com.xm.ark.adcore.core.bean.EmptyBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdClickBeanConverter;
import unnamed.AdRequestLimiter;
import unnamed.AdShowTracker;
import unnamed.AdStatisticsReporter;
import unnamed.AdSwitch;
import unnamed.ChannelState;
import unnamed.ErrorFormatter;
import unnamed.InstallStatisticsManager;

/**
 * Subclasses supply the SDK-specific loadAfterInit and doShow, and may override getAdSourceType,
 * isBiddingModeS2s, isSupportC2s, isWrapHeight and the wrapperRender hooks, which this class reads
 * when it builds statistics and views.
 */
public abstract class AdLoader extends LifeCycleLoader {

    public static int debugTimeout;

    protected int ecpmIndex;
    /**
     * Error codes carried in ErrorInfo or encoded in the text passed to loadFailStat;
     * FAILED_DEFAULT is the code getCodeMsgFromMessage returns when no integer can be parsed from
     * the message.
     */
    public static final int FAILED_DEFAULT = -500;
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    public static final int FAILED_AD_HAS_SHOW = 503;

    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    public static final int GDT_S2S_GET_SERVER_FAILED = 510;
    public static final int GDT_S2S_GET_SERVER_TIMEOUT = 511;
    public static final int GDT_S2S_GET_SERVER_PRICE_FAILED = 512;
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;

    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    public static final int SCENEAD_AD_CONTAINER_ERROR = 601;

    private static final int ERROR_THRESHOLD = 1;

    /**
     * Values of property: 5 marks a bidding source and 2 a multilevel one. Both take their price
     * at run time through curADSourceEcpmPrice, while any other value uses the configured
     * thirdEcpm.
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;

    /**
     * Single-bit flags ORed into loadingStatus by addLoadMode and tested by hasLoadMode; each uses
     * its own bit, so several can be set at once without clashing.
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 2;
    protected static final int BIDDING_STATUS_SUCCESS = 4;
    protected static final int BIDDING_STATUS_LOSS = 8;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 16;
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 32;

    /**
     * Replaced in setParentAdLoaderStratifyGroup with a tag built from the group name and the
     * source type.
     */
    public String AD_LOG_TAG = StringDecoder.decode("");

    protected int adStyle;

    private int weightL;
    private int priorityS;
    protected String productADId;

    protected String sceneAdId;
    protected String vAdPosId;
    protected String positionId;
    protected String portionId;
    protected String portionId2;
    /**
     * The constructor always wraps the caller's listener in a ProxyListener. toCache sets this to
     * null and toEntity wraps a new one, so code reading it must handle null.
     */
    public IAdListener adListener;
    protected AdWorkerParams params;
    protected int adType;
    protected final String ip;
    protected int positionType;
    private String sessionId;
    private final String recordShowCountKey;
    protected final int property;

    /**
     * Links of the loader chain; getSucceedLoaderInner and getSucceedLoaderConsiderS2S walk
     * nextLoader recursively, and destroy cascades down it.
     */
    private AdLoader preLoader;
    private AdLoader nextLoader;

    private AdSource source;
    protected boolean enablePutSharePool;
    /**
     * Starts with the STATUS_NONE bit (1) set, so getLoadMode always renders at least "1" unless
     * removeLoadMode clears that bit.
     */
    protected int loadingStatus = STATUS_NONE;
    protected static final int STATUS_NONE = 1;

    /**
     * Bitmask of where this loader came from. It starts at 0, and setIsCache adds MODE_CACHE. The
     * three pool setters keep exactly one of the 0x08, 0x10 and 0x20 bits, while MODE_CACHE and
     * MODE_VAD_POS_ID_REQUEST can sit alongside a pool bit.
     */
    private int mode = 0;
    private static final int MODE_NORMAL = 0x01;
    private static final int MODE_CACHE = 0x02;
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 0x08;
    private static final int MODE_BOTTOM_AD_POOL_CACHE = 0x20;
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 0x10;
    private static final int MODE_VAD_POS_ID_REQUEST = 0x04;

    /**
     * compareAndSet in destroy lets only the first call cascade destroy to nextLoader.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);
    /**
     * Counts started requests. load increments it only after loadAfterInit returns, and any later
     * load call goes straight to loadNext instead of requesting again.
     */
    private volatile int tryLoadCount = 0;
    private long adLoadedTakeTime;

    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;

    /**
     * Subclasses may return null from getAdSourceType; AdSourceTypeMapper then derives the type
     * from this instance.
     */
    private AdSourceType getAdSourceTypeSafe() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeMapper.getAdSourceType(this);
        }
        return sourceType;
    }

    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;

    /**
     * Delay in milliseconds passed to Handler.postDelayed for the load timeout in load and in
     * startCountTime.
     */
    @Keep
    protected long bestWaiting;

    private boolean isWriteLog;
    /**
     * Set only by ProxyListener.onAdLoaded; show and getSucceedLoaderInner use it to tell a loaded
     * loader from one that failed or is still pending.
     */
    protected boolean loadSucceed;

    protected final int mutedConfig;

    private final boolean enableShakeViewNRender;

    /**
     * Set at the end of ProxyListener.onAdShowed so repeated SDK show callbacks record the
     * impression only once.
     */
    protected boolean mIsNotifyShowEvent;

    private boolean needRecordShowCount;
    protected String targetCSJPrimeId;
    protected int randomCsjSeqId;
    protected boolean isAutoStrategy;
    protected boolean mHasLoadResult;

    private boolean parentHasProcess;

    /**
     * Set once the load timeout has fired; after that loadNext, loadFailStat, showFailStat,
     * onAdLoaded and onAdFailed return at once, so late SDK results are dropped.
     */
    protected boolean isTimeOut;

    private int maxCountDownTime;

    protected boolean mIsClose;

    protected boolean mIsClick;

    protected NativeInteractionDialog mNativeInteractionDialog;

    private int errorClickRate;

    protected long cacheTime;

    /**
     * Guards showFailStat so that only the first show failure is reported.
     */
    private boolean hadShowFailStat;

    /**
     * Guards loadFailStat. It is set before the null-source check, so a call that finds no source
     * still uses up the single report.
     */
    private boolean hasCallLoadFailStat;

    @Nullable
    private AdWorker mTargetWorker;

    private int cacheExpireTime = 30;

    private AdWorker showCacheAdWorker;
    private int mCurrentIndex;
    private boolean hadCallLoadNext;
    public NativeAd<?> nativeAdData;

    /**
     * Adjusted by addCacheQuoteCount and subCacheQuoteCount, which never lets it drop below 0.
     * checkPushCache reloads the share-pool cache when a cached loader's count is above 1.
     */
    private int cacheQuoteCount;
    protected boolean hasCallBackADLoadORADFailed;
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    protected Application application;
    protected Context context;
    private int impressionOrder;
    private Double mEcpmPrice;
    protected Double thirdEcpm;
    private String mCsjCallbackId;
    protected SceneAdRequest mSceneAdRequest;
    protected StatisticsAdBean mStatisticsAdBean;
    private String mSessionId;
    /**
     * Bound to the main looper. resetLoadAdTimeOutHandler removes every callback on it, so only
     * one pending timeout exists per loader.
     */
    private final Handler timeOutHandler;
    private long mRequestConfigTimeCost;
    private boolean hasTransferShow;
    protected ChannelState channelState;
    private AdInfo2 mAdInfo;
    protected Double curADSourceEcpmPrice;

    /**
     * -1 means show() keeps the configured adStyle; any value of 0 or more replaces it for the
     * length of that one show() call.
     */
    private int mSpecifyAdStyle = -1;

    private long getDebugDelay() {
        if (AdCoreConfig.isDebug()) {
            return 4980L;
        }
        return 0L;
    }

    public void setRequestConfigTimeCost(long requestConfigTimeCost) {
        mRequestConfigTimeCost = requestConfigTimeCost;
    }

    /**
     * configItem and source must be non-null, since both are dereferenced at once. Subclass fields
     * are still at their default values here, because Java runs this constructor before the
     * subclass's field initialisers.
     */
    public AdLoader(Context context, AdSource source, final PositionConfigBean.PositionConfigItem configItem,
                    IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super();
        application = AdCoreConfig.getApplication();
        this.context = context;
        this.source = source;
        adType = configItem.getAdType();
        // Every SDK callback goes through ProxyListener, so statistics are recorded even after
        // destroy or disconnect detach the caller's listener.
        this.adListener = new ProxyListener(adListener);
        this.params = params;
        productADId = configItem.getAdProductID();
        this.sceneAdId = sceneAdId;
        vAdPosId = configItem.getVAdPosId();

        adStyle = configItem.getAdStyle();

        errorClickRate = configItem.getErrorClickRate();
        maxCountDownTime = configItem.getScreenAdCountDown();

        positionId = configItem.getAdId();

        bestWaiting = configItem.getBestWaiting();

        isAutoStrategy = configItem.getAutoStrategyType() == 2;

        positionType = configItem.getAdPositionType();

        recordShowCountKey = configItem.getRecordShowCountKey();

        property = configItem.getProperty();

        enablePutSharePool = configItem.isOpenShare();

        ip = configItem.getIp();

        // getConfigAdIds always returns at least two elements, so indexes 0 and 1 are in range;
        // the second id is empty when the configured id does not split.
        String[] ids = getConfigAdIds(configItem.getAdId());
        portionId = ids[0];
        portionId2 = ids[1];

        mRequestConfigTimeCost = 0;
        // Scales the configured ecpm for the uploadUroiEvent calls, with null treated as 0; for
        // example, thirdEcpm 12.5 gives 12.5 × 100000 = 1250000.0.
        mEcpmPrice = (configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0.0) * 100000d;
        mCsjCallbackId = UUID.randomUUID().toString();

        // A missing or zero configured ecpm falls back to the reveal ecpm. For example, thirdEcpm
        // null with revealEcpm 8.0 gives 0.0 and then 8.0, and the field stays null if
        // getRevealEcpm returns null.
        thirdEcpm = configItem.getThirdEcpm() == null ? 0.0 : configItem.getThirdEcpm();
        if (thirdEcpm == 0) {
            thirdEcpm = configItem.getRevealEcpm();
        }

        priorityS = configItem.getPriorityS();
        weightL = configItem.getWeightL();

        timeOutHandler = new Handler(Looper.getMainLooper());

        // Runs before any statistics are built. A loader whose type resolves to AdSourceType.OTHER
        // throws NullPointerException here and is never constructed.
        assertAdSourceType();

        // 创建StatisticsAdBean
        mStatisticsAdBean = new StatisticsAdBean();
        mStatisticsAdBean.setPositionId(productADId);
        mStatisticsAdBean.setAdPosId(this.sceneAdId);
        mStatisticsAdBean.setOpenShare(enablePutSharePool);
        mStatisticsAdBean.setSingleAdOpenShare(enablePutSharePool);
        mStatisticsAdBean.setAdPosDbId(configItem.getCpAdPosId());
        mStatisticsAdBean.setvAdPosId(configItem.getVAdPosId());
        mStatisticsAdBean.setvAdPosName(configItem.getVadPosName());
        mStatisticsAdBean.setAdPosName(configItem.getAdPosName());
        mStatisticsAdBean.setAdPositionType(configItem.getAdPositionType());
        mStatisticsAdBean.setAdPositionTypeName(configItem.getAdPositionTypeName());
        mStatisticsAdBean.setSourceId(source.getSourceType());
        mStatisticsAdBean.setPlacementId(positionId);

        mStatisticsAdBean.setMediation(StringDecoder.decode(""));
        mStatisticsAdBean.setMediationId(this.sceneAdId);
        mStatisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        mStatisticsAdBean.setWeight(configItem.getWeightL());

        mStatisticsAdBean.setAdType(adType);
        // Only a positive style is recorded; 0 or a negative style leaves the field empty.
        mStatisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        String adMode = StringDecoder.decode(
                TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : "");
        mStatisticsAdBean.setAdMode(adMode);
        double thirdEcpm = configItem.getThirdEcpm() != null ? configItem.getThirdEcpm() : 0.0;
        mStatisticsAdBean.setAdEcpm(thirdEcpm);

        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            mStatisticsAdBean.setAdEcpmReveal(thirdEcpm);
        } else {
            mStatisticsAdBean.setAdEcpmReveal(this.thirdEcpm);
        }
        mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        mStatisticsAdBean.setStgId(configItem.getStgId());
        mStatisticsAdBean.setStgName(configItem.getStgName());

        mStatisticsAdBean.setCrowdId(configItem.getCrowdId());
        mStatisticsAdBean.setAdModule(configItem.getModuleId());
        mStatisticsAdBean.setAdModuleName(configItem.getModuleName());
        mStatisticsAdBean.setAdStyleName(configItem.getAdTypeName());

        // 添加三方广告sdk上的信息
        mStatisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        mStatisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());

        mStatisticsAdBean.setEcpmLimit(configItem.getEcpmLimit());
        mStatisticsAdBean.setShowLimit(configItem.getMaxShowCount());

        mStatisticsAdBean.setAutoStrategyVersion(configItem.getAutoStrategyId());
        mStatisticsAdBean.setAutoStrategyType(configItem.getAutoStrategyType());
        if(params!=null){
            mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }
        mSessionId = AdStatisticsReporter.newSessionId();
        mStatisticsAdBean.setSourceSessionId(mSessionId);
        // A bid type is recorded only for bidding or multilevel sources; the choice between the
        // S2S and C2S labels depends on the real source type, the configured bid type,
        // isBiddingModeS2s, frequency control and isSupportC2s.
        if (isBiddingMode() || isMultilevelMode()) {
            boolean isS2SBidding = StringDecoder.decode("").equals(
                    source.getRealSourceType()) ? (1 == AdConfigManager.getInstance().getBidType()
            ) : isBiddingModeS2s();
            if (isS2SBidding) {
                boolean frequencyEnabled = AdConfigManager.getInstance().isFrequencyEnabled();
                StringDecoder.decode("");
                String bidType = frequencyEnabled
                        && isSupportC2s() ? StringDecoder.decode("") : StringDecoder.decode(
                        "");
                mStatisticsAdBean.setBidType(bidType);
            } else {
                mStatisticsAdBean.setBidType(StringDecoder.decode(""));
            }
        }

        mAdInfo = new AdInfo2();
        mAdInfo.setSourceId(source.getSourceType());
        mAdInfo.setAdPositionType(positionType);
        mAdInfo.setEcpm(this.thirdEcpm);
        configItem.getStgId();
        long currentTimeMillis = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (currentTimeMillis < sdkInt) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
        // For position type 6, stimulateSuccess starts false and is set true only by
        // ProxyListener.onStimulateSuccess.
        if (positionType == 6) {
            mAdInfo.setStimulateSuccess(false);
        }
        mutedConfig = configItem.getMuted();
        enableShakeViewNRender = configItem.isShakeStatus();

        channelState = new ChannelState();
    }

    /**
     * ORs the given bits into mode, leaving the bits already set untouched.
     */
    private void addMode(int mode) {
        this.mode = mode | this.mode;
    }

    /**
     * Uses the same fallback as getAdSourceTypeSafe, then rejects OTHER by throwing.
     */
    private void assertAdSourceType() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) {
            sourceType = AdSourceTypeMapper.getAdSourceType(this);
        }
        if (sourceType == AdSourceType.OTHER) {
            StringDecoder.decode("");
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * Resolves which worker owns the display (showCacheAdWorker when the ad comes from a cache,
     * otherwise the target worker) and copies its params, position and event data into the
     * statistics. It then reclassifies the fill type from the cache mode and from how the worker's
     * position relates to this loader's own ids.
     */
    private void fillRealStatistics() {
        String sceneAdId = null;
        String vAdPostId;

        AdWorker showCacheAdWorker = getShowCacheAdWorker();
        if (showCacheAdWorker != null) {
            if (showCacheAdWorker.getParams() != null) {
                params = showCacheAdWorker.getParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            vAdPostId = showCacheAdWorker.getVAdPosId();
            sceneAdId = showCacheAdWorker.getPosition();
            mStatisticsAdBean.setLoadMode(showCacheAdWorker.getLoadMode());
        } else {
            AdWorker adWorker = getTargetWorker();
            if (adWorker != null) {
                vAdPostId = adWorker.getVAdPosId();
                sceneAdId = adWorker.getPosition();
                if (adWorker.getParams() != null) {
                    params = adWorker.getParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            } else {
                vAdPostId = null;
            }
        }
        StringDecoder.decode("");
        mStatisticsAdBean.getReqSessionId();
        String adPosId = mStatisticsAdBean.getAdPosId();
        // A null config leaves the position names and fill type unchanged, but AdPosId is still
        // overwritten with the worker's position, which is null when there is no worker.
        PositionConfigBean positionConfigBean = AdCacheManager.loadPositionConfig(sceneAdId);
        mStatisticsAdBean.setAdPosId(sceneAdId);
        if (positionConfigBean != null) {
            mStatisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());

            // Records the position this loader was originally configured for before the worker's
            // position replaced it.
            mStatisticsAdBean.setFillAdpos(adPosId);
            // Fill type for the ad-code share pool: 0 when the worker's position equals this
            // loader's sceneAdId; otherwise 2 when this loader has no vAdPosId or a different one;
            // otherwise it stays 1, meaning the same vAdPosId but another position.
            if (isAdCodeSharePoolCache()) {
                int index = 1;
                if (this.sceneAdId.equals(sceneAdId)) {
                    index = 0;
                } else if (TextUtils.isEmpty(this.vAdPosId) || !this.vAdPosId.equals(vAdPostId)) {
                    index = 2;
                }
                mStatisticsAdBean.setFillType(index);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else if (isBottomAdPoolCache()) {
                mStatisticsAdBean.setFillType(4);
            } else if (!TextUtils.isEmpty(this.vAdPosId) && this.sceneAdId.equals(sceneAdId)) {
                mStatisticsAdBean.setFillType(0);
            } else {
                mStatisticsAdBean.setFillType(1);
            }
        }
        fixCacheAdStyle();
    }

    /**
     * When the ad is shown from a cache worker, the style of the first entry in that position's
     * adConfig list is used, or of its bidConfigs list when adConfig is empty. Only a positive
     * style replaces adStyle and the statistics value.
     */
    private void fixCacheAdStyle() {
        int Style = -1;
        if (getShowCacheAdWorker() != null) {
            PositionConfigBean positionConfigBean = AdCacheManager.loadPositionConfig(
                    getShowCacheAdWorker().getPosition());
            if (positionConfigBean != null) {
                if (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0) {
                    List<PositionConfigBean.PositionConfigItem> list = positionConfigBean.getAdConfig();
                    Style = list.get(0).getAdStyle();
                } else if (positionConfigBean.getBidConfigs() != null && positionConfigBean.getBidConfigs()
                        .size() > 0) {
                    List<PositionConfigBean.PositionConfigItem> list = positionConfigBean.getBidConfigs();
                    Style = list.get(0).getAdStyle();
                }
            }
        }
        if (Style > 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mStatisticsAdBean.setAdStyle(String.valueOf(Style));
            adStyle = Style;
        }
    }

    /**
     * Initialises the SDK only when the source is not yet ready. It falls back to the Application
     * when context has been cleared by toCache or destroy.
     */
    private void checkAndInit() {
        Context mContext = context != null ? context.getApplicationContext() : AdCoreConfig.getApplication();

        if (source != null && !source.isReady()) {
            // Locks on the source-type String and checks isReady again, so loaders that share the
            // same String instance do not run init twice at once.
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                    source.init(mContext, AdCoreConfig.getParams());
                    StringDecoder.decode("");
                    source.getSourceType();
                    StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * Refills caches after a show, checking pools in a fixed order: the bottom pool asks for a
     * config update, the high-ecpm pool refreshes its config when the position is missing, and
     * everything else goes through the share-pool checks below. The cache singletons must be of
     * the cast types, or a ClassCastException is thrown.
     */
    private void checkPushCache(String positionId) {
        StringDecoder.decode("");
        if (isBottomAdPoolCache()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            BottomAdPoolManager.getInstance().requestConfigUpdate();
            return;
        }

        boolean highPollCache = isHighEcpmPoolCache();
        if (highPollCache) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            HighEcpmCache strategy = (HighEcpmCache) BaseAdCache.getRequestCache();
            boolean isContain = strategy.containsAd(positionId);
            if (!isContain) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                HighEcpmPositionLoader positionLoader = HighEcpmPositionLoader.getInstance();
                StringDecoder.decode("");
                positionLoader.refreshConfig(new HighEcpmConfigListener(positionLoader, positionId));
                for (int i = 0; i < 10; i++) {
                }
            }
            return;
        }
        StringDecoder.decode("");
        AdWorker adWorker;
        // Same worker choice as fillRealStatistics: the cache worker that displayed the ad if
        // there is one, otherwise the worker that requested it.
        if (getShowCacheAdWorker() != null) {
            adWorker = getShowCacheAdWorker();
        } else {
            adWorker = getTargetWorker();
        }
        if (adWorker != null) {
            AdCacheOperator strategy = BaseAdCache.getStrategy();
            AdLoader shareCacheLoader = ((SharePoolBidCache) strategy)
                    .createLoaderSimple(adWorker.getNormalCacheKey());
            StringDecoder.decode("");
            // Only when the bid share pool has no loader for the normal cache key does it check
            // the plain share pool. If that pool lacks the key too, it preloads the parent group's
            // push-cache item.
            if (shareCacheLoader == null) {
                BiddingCacheOperate policy = BaseAdCache.getPolicy();
                boolean contains = ((SharePoolCache) policy)
                        .containsLoader(adWorker.getNormalCacheKey(), adWorker.getAdCodeSharePoolCacheKey());
                if (!contains) {
                    StringDecoder.decode("");
                    AdPreloader.getInstance().loadPushCacheItem(parentAdLoaderStratifyGroup, true);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    StringDecoder.decode("");
                }
                // For an ad-code share-pool ad with no cached loader left for its key, a cached
                // loader referenced more than once triggers a preload through the target worker's
                // group (or the parent group) and returns early, skipping fillFromCache.
                if (isAdCodeSharePoolCache()) {
                    StringDecoder.decode("");
                    BiddingCacheOperate sharePolicy = BaseAdCache.getPolicy();
                    boolean hasCachedLoader = ((SharePoolCache) sharePolicy)
                            .hasCachedLoader(adWorker.getAdCodeSharePoolCacheKey(), sceneAdId, vAdPosId);
                    StringDecoder.decode("");
                    if (!hasCachedLoader) {
                        StringDecoder.decode("");
                        isCache();
                        if (isCache()) {
                            if (cacheQuoteCount > 1) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                if (cacheQuoteCount > 1) {
                                    StringDecoder.decode("");
                                }
                                if (getTargetWorker() != null) {
                                    AdPreloader.getInstance()
                                            .loadPushCacheItem(getTargetWorker().getAdLoaderStratifyGroup(), false);
                                } else {
                                    AdPreloader.getInstance()
                                            .loadPushCacheItem(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            }
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        } else {
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                    }
                } else if (isVADPosIdRequest()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdPreloader.getInstance()
                            .loadPushCacheItem(parentAdLoaderStratifyGroup, false);
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }
        // Reached whenever no earlier branch returned, so fillFromCache runs for most share-pool
        // paths, including when the bid pool still has a loader.
        if (adWorker != null) {
            StringDecoder.decode("");
            AdPreloader.getInstance().fillFromCache(adWorker);
        }
    }

    /**
     * Sends a video event tagged with eventId plus the transparent statistics; any exception is
     * caught and printed so the SDK callback that triggered it carries on.
     */
    private void doVideoAdStatistics(String eventId) {

        if (getSource() == null) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode(""), eventId);
            if (getTransparentStatistics() != null) {
                params.putAll(getTransparentStatistics());
            }
            StatisticsManager.getInstance(application)
                    .doVideoStatistics(sceneAdId,
                            getSource().getSourceType(),
                            positionId,
                            adStyle,
                            params
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits an error text of the form code, delimiter, message into a numeric code and the
     * message. A null or empty text gives (-500, ""), and a code that fails to parse also stays
     * -500.
     */
    private Pair<Integer, String> getCodeMsgFromMessage(String msg) {
        String fullMsg = "";
        int code = FAILED_DEFAULT;

        if (!TextUtils.isEmpty(msg)) {
            int index = msg.indexOf(StringDecoder.decode(""));
            boolean isStartWithDelimiter = index == 0;
            // the hidden delimiter is empty at run time: an empty one is found at 0 however often it is cut off
            while (index == 0 && !StringDecoder.decode("").isEmpty()) {
                msg = msg.replaceFirst(StringDecoder.decode(""), "");
                index = msg.indexOf(StringDecoder.decode(""));
            }
            String codeText;
            // With a delimiter, the code is the text before its first occurrence, and the message
            // starts one character after it. Without one, the whole text is tried as the code and
            // the message is empty, so "503" gives (503, "") and "abc" gives (-500, "").
            if (index >= 0) {
                codeText = (isStartWithDelimiter ? StringDecoder.decode("") : "") + msg.substring(0, index);
                fullMsg = msg.substring(index + 1);
            } else {
                codeText = ErrorFormatter.concat(new StringBuilder(),
                        isStartWithDelimiter ? StringDecoder.decode("") : "",
                        msg);
            }
            try {
                code = Integer.parseInt(codeText);
            } catch (Exception e) {
            }
        }

        return new Pair<>(code, fullMsg);
    }

    /**
     * Only non-empty app and developer names are added, so the render never gets blank entries.
     */
    private Map<String, String> getExtraInfos() {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            params.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            params.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }
        return params;
    }

    /**
     * True only when every bit of the argument is set in mode.
     */
    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    /**
     * split treats the decoded delimiter as a regular expression and drops trailing empty parts. A
     * text that ends with the delimiter splits into one part and falls back to the original text
     * plus "". More than two parts are returned whole, and callers read only the first two.
     */
    protected String[] getConfigAdIds(String codeId) {
        if (!TextUtils.isEmpty(codeId) && codeId.contains(StringDecoder.decode(""))) {
            String[] codeIds = codeId.split(StringDecoder.decode(""));
            if (codeIds.length > 1) {
                return codeIds;
            }
        }

        return new String[]{codeId, ""};
    }

    /**
     * Copies the native ad's advertiser, title, description, icon and first image into the
     * statistics; it does nothing before nativeAdData is set.
     */
    private void mergeAdInfoStatistcs() {
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());

        List<String> imageUrlList = nativeAdData.getImageUrlList();
        if (imageUrlList != null && imageUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imageUrlList.get(0));
        }
    }

    /**
     * Listeners that implement IAdListener2 get the ErrorInfo; plain IAdListener implementations
     * get the overload without arguments.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    private void removeMode(int mode) {
        this.mode &= ~mode;
    }

    /**
     * Moves the loader into cache mode; isCache then makes load() skip the request and show()
     * delegate to the group when nothing is loaded.
     */
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    protected void addLoadMode(int mode) {
        loadingStatus = mode | loadingStatus;
    }

    /*
     * @param detail 传递null时不填充这部分统计
     */
    void appendAutoStrategyStatistics(AdRequestManager.StrategyResult result,
                                      @Nullable AutoStrategyHolder.AutoStrategyDetail detail) {
        mStatisticsAdBean.setBidSourceId(
                !TextUtils.isEmpty(result.bidSourceId) ? result.bidSourceId : result.sourceId);
        mStatisticsAdBean.setBidPrice(result.bidPrice);
        mStatisticsAdBean.setAutoStrategyVersion(result.strategyVersion);
        mStatisticsAdBean.setAutoStrategyType(2);

        if (result.strategyTable != null) {
            mStatisticsAdBean.setBidLevel(result.strategyTable.getAbscissa());
            mStatisticsAdBean.setBidRange(result.strategyTable.getBidPriceLow(),
                    result.strategyTable.getBidPriceHigh());
        }

        if (detail != null) {
            mStatisticsAdBean.setWtfLevel(detail.getOrdinate());
            mStatisticsAdBean.setWtfRange(detail.getEcpmGapLow(), detail.getEcpmGapHigh());
        }
    }

    /**
     * loser must be non-null here, since it is dereferenced. Only the trackC2SBidResult call
     * records anything.
     */
    protected void biddingECPMLoss(AdLoader loser) {
        StringDecoder.decode("");
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        getEcpmByProperty();
        StringDecoder.decode("");
        loser.getSource().getSourceType();
        StringDecoder.decode("");
        loser.getPositionId();
        StringDecoder.decode("");
        loser.getEcpmByProperty();
        trackC2SBidResult(false, loser);
    }

    /**
     * Unlike biddingECPMLoss, this accepts a null loser, which is reported as a win against ecpm
     * 0.
     */
    protected void biddingECPMWin(AdLoader loser) {
        if (loser != null) {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
            loser.getSource().getSourceType();
            StringDecoder.decode("");
            loser.getPositionId();
            StringDecoder.decode("");
            loser.getEcpmByProperty();
        } else {
            StringDecoder.decode("");
            getSource().getSourceType();
            StringDecoder.decode("");
            StringDecoder.decode("");
            getEcpmByProperty();
            StringDecoder.decode("");
        }
        trackC2SBidResult(true, loser);
    }

    /**
     * Records that an S2S bid returned a price. Inside a BiddingStratifyGroup it may zero the
     * price, marks the loader as processed by its parent and records auto-strategy statistics. It
     * then either queues the loader until all prices arrive (waitAllPrices) or passes it on at
     * once; under any other parent only the status bit and flag change.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup parentAdLoaderStratifyGroup = getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup instanceof BiddingStratifyGroup) {
            BiddingStratifyGroup biddingGroup = (BiddingStratifyGroup) parentAdLoaderStratifyGroup;
            if (biddingGroup.resetS2sEcpm) {
                setCurADSourceEcpmPrice(0.0);
            }
            markParentHasProcess();
            fixBidAutoStatistics(true);
            if (biddingGroup.waitAllPrices) {
                biddingGroup.addS2sPriceLoader(this);
            } else {
                biddingGroup.onS2sPriceLoaded(this);
            }
        }
    }

    /**
     * Hook for subclasses, called by loadNext when an S2S bidding source ends without an ad.
     */
    protected void biddingS2sHadLoadGetNoAD() {
    }

    protected void debugToast(String msg) {
        if (AdCoreConfig.isDebug()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases caller-owned references: the dialog, the context, the forward target of the
     * listener and the native ad's listener. These steps run again on every call, while the
     * cascade to nextLoader happens only on the first.
     */
    public void destroy() {

        String debugInfo = this + StringDecoder.decode("") + portionId + StringDecoder.decode("");
        try {
            if (mNativeInteractionDialog != null) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception e) {

        }

        context = null;
        // Clearing only the wrapped listener keeps the proxy in place, so late SDK callbacks still
        // update statistics but no longer reach the caller.
        if (adListener instanceof ProxyListener) {
            ProxyListener listener = (ProxyListener) adListener;
            listener.listener = null;
        }

        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }

        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }

        params = null;

        removeObserver();

    }

    /**
     * Detaches listeners like destroy does but keeps context, params and the chain, so the loader
     * can still be shown or cached.
     */
    public void disconnect() {
        if (adListener instanceof ProxyListener) {
            ProxyListener listener = (ProxyListener) adListener;
            listener.listener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    protected void doAdClickStatistics(SceneAdRequest sceneAdRequest) {
        doAdClickStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Reports a successful fill with code 200 and sends an ad_fill event using the scaled ecpm
     * from the constructor.
     */
    protected void doAdLoadStatistics() {
        if (getSource() == null) {
            return;
        }
        AdStatisticsReporter.reportS2SAdLoad(mStatisticsAdBean, 200,
                "");
        StatisticsManager.getInstance(application)
                .uploadUroiEvent(
                        mCsjCallbackId,
                        positionId,
                        UROIAdEnum.Operate.ad_fill,
                        getSource().getSourceType(),
                        mEcpmPrice,
                        null
                );
    }

    protected void doAdShowStatistics(SceneAdRequest sceneAdRequest) {
        doAdShowStatistics(sceneAdRequest, positionId, getSource().getSourceType());
    }

    /**
     * Marks the statistics as algorithm-driven (type 4) and stores the waiting time the group
     * used.
     */
    void fixBidAlgorithmStatistics(long bestWaiting) {
        mStatisticsAdBean.setAutoStrategyType(4);
        mStatisticsAdBean.setStratifyBestWaiting(bestWaiting);
    }

    /**
     * Only auto-strategy bidding or multilevel loaders are affected. A failed load is computed
     * with ecpm -1, and the resulting strategy is written without the gap-level detail.
     */
    void fixBidAutoStatistics(boolean successfulLoad) {
        if (!isAutoStrategy) {
            return;
        }
        if (!isBiddingMode() && !isMultilevelMode()) {
            return;
        }
        System.currentTimeMillis();
        double bestEcpm = successfulLoad ? getEcpmByProperty() : -1;
        String adSplace = getSource() != null ? getSource().getSourceType()
                : StringDecoder.decode("");
        AdRequestManager.StrategyResult result = AdRequestManager.calculateStrategy(
                mStatisticsAdBean.getAutoStrategyVersion(), bestEcpm, adSplace);
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode(successfulLoad ? "" : "");
            StringDecoder.decode("");
            JSON.toJSONString(result);
        }
        appendAutoStrategyStatistics(result, null);
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");
    }

    /**
     * A run-time price, once set, replaces the configured ecpm in the returned AdInfo2; the same
     * instance is returned on every call.
     */
    public AdInfo2 getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }

        getAdSourceTypeSafe();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        getStatisticsAdBean().getAdAppPackageName();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mAdInfo;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public int getCacheQuoteCount() {
        return cacheQuoteCount;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * Prefers the run-time price, then the configured or reveal ecpm, then 0. For a bidding loader
     * with no price yet and thirdEcpm 8, this returns 8 while getEcpmByProperty returns 0.
     */
    public double getEcpm() {
        return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : (thirdEcpm != null ? thirdEcpm : 0);
    }

    /**
     * Bidding and multilevel loaders are worth only their run-time price, so they rank at 0 until
     * a price arrives; all others use the configured value.
     */
    public double getEcpmByProperty() {
        if (property == PROPERTY_IS_BIDDING_MODE
                || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice != null ? curADSourceEcpmPrice : 0;
        }
        return thirdEcpm != null ? thirdEcpm : 0;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> extraMap = new HashMap<>();
        if (nativeAdData != null) {
            extraMap.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            extraMap.put(StringDecoder.decode(""), nativeAdData.getTitle());
        }
        extraMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return extraMap;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    /**
     * The index is the configured weightL, not the position in the chain, which is mCurrentIndex.
     */
    public int getIndex() {
        return getWeightL();
    }

    /**
     * Shows the status bits as binary; for example, STATUS_NONE with S2S price success and has-ad
     * gives 1|2|32 = 35, rendered "100011".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    public AdSource getSource() {
        return source;
    }

    /**
     * Returns the caller's original listener from inside the proxy, or null after toCache has
     * removed the proxy.
     */
    protected IAdListener getSourceListener() {
        if (adListener != null && adListener instanceof ProxyListener) {
            ProxyListener listener = (ProxyListener) adListener;
            return listener.getSourceListener();
        }
        return null;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    /**
     * If AdSwitch names a loader, the first non-null of its first two entries has its nextLoader
     * cut, which ends the chain there before the search starts from this loader. A non-null result
     * must have at least two entries.
     */
    public AdLoader getSucceedLoader() {
        System.nanoTime();
        AdLoader[] loaders = AdSwitch.findLoaders(this);
        System.nanoTime();
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (loaders != null) {
            AdLoader loader = loaders[0] != null ? loaders[0] : loaders[1];
            if (loader != null) {
                loader.setNextLoader(null);
            }
        }
        return getSucceedLoaderInner();
    }

    /**
     * Also counts an S2S bidding loader as successful once it has a price and has not been marked
     * as having no ad, even before the material has loaded.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    public AdLoader getSucceedLoaderInner() {
        if (loadSucceed) {
            return this;
        }
        if (nextLoader != null) {
            return nextLoader.getSucceedLoaderInner();
        }
        return null;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    /**
     * Filled lazily from AdSdkLoader the first time the source reports no version, then reused for
     * both the code and the name.
     */
    private AdSdkLoader.SdkVersionInfo mVersionInfo;

    /**
     * Prefers the version reported by the source itself; a non-positive code falls back to
     * AdSdkLoader, and 0 is used when that has no entry.
     */
    protected int getThridPartAdSdkVc() {
        int versionCode = source.getVersionCode();
        if (versionCode > 0) {
            return versionCode;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdSdkLoader.getSdkInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionCode() : 0;
    }

    protected String getThridPartAdSdkVn() {
        String versionName = source.getVersionName();
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }

        if (mVersionInfo == null) {
            mVersionInfo = AdSdkLoader.getSdkInfo(source.getSourceType());
        }
        return mVersionInfo != null ? mVersionInfo.getVersionName() : StringDecoder.decode("");
    }

    /**
     * Common extra fields for click, show and video statistics. The index is reported 1-based
     * (mCurrentIndex 0 gives 1), and the price is the run-time one if set, else the configured
     * one.
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> extra = new HashMap<>();
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        extra.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        extra.put(StringDecoder.decode(""), mCurrentIndex + 1);

        if (curADSourceEcpmPrice != null) {
            extra.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            extra.put(StringDecoder.decode(""), thirdEcpm);
        }
        extra.put(StringDecoder.decode(""), mSessionId);
        extra.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType adSourceType = getAdSourceTypeSafe();
        if (adSourceType != null) {
            extra.put(StringDecoder.decode(""), adSourceType.getType());
        }
        return extra;
    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * True once load has started a request.
     */
    protected boolean hasCallLoad() {
        return tryLoadCount > 0;
    }

    /**
     * True only when every bit of loadMode is set in loadingStatus.
     */
    protected boolean hasLoadMode(int loadMode) {
        return (loadingStatus & loadMode) == loadMode;
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    /**
     * Defaults for subclasses; this one decides the S2S paths in load, loadNext, onAdLoaded and
     * trackC2SBidResult.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    public boolean isBottomAdPoolCache() {
        return hasMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    boolean isChannelTimeout() {
        return null != channelState && channelState.timeout;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    /**
     * True for a loader taken from any cache or pool, whatever bit set it.
     */
    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache() || isBottomAdPoolCache();
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public boolean isShow() {
        return false;
    }

    protected boolean isSupportC2s() {
        return false;
    }

    public boolean isSupportCache() {
        return true;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public boolean isSupportNativeRender() {

        return nativeAdData != null;
    }

    /**
     * Preloading follows cache support, so a subclass that turns off isSupportCache also turns off
     * preloading.
     */
    public boolean isSupportPreLoad() {
        if (isSupportCache()) {
            return true;
        }
        return false;
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * Decides whether the reward-finish, video-finish and show callbacks send video statistics;
     * onSkippedVideo sends them regardless.
     */
    protected boolean isVideo() {
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    /**
     * Starts the SDK request after the source is initialised; the subclass reports the outcome
     * through adListener so the proxy can cancel the timeout and notify the group.
     */
    protected abstract void loadAfterInit();

    /**
     * Cache-mode loaders and loaders that were already started never request again: they pass the
     * turn on with loadNext and report a load failure.
     */
    public void load() {
        toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!isCache()) {
            if (tryLoadCount >= 1) {
                loadNext();
                loadFailStat(StringDecoder.decode(""));
                return;
            }
        } else {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }
        // The timeout records the result, moves on and reports the failure before setting
        // isTimeOut. loadNext and loadFailStat check that flag first, so setting it earlier would
        // make both return without doing anything.
        timeOutHandler.postDelayed(() -> {

            boolean isS2SBidding = isBiddingMode() && isBiddingModeS2s();
            int errorCode = isS2SBidding ? GDT_S2S_GET_SERVER_TIMEOUT : FAILED_AD_SOURCE_LOADING_TIMEOUT;
            String timeoutTip = StringDecoder.decode(isS2SBidding ? "" : "");
            AdSwitch.recordLoadResult(sessionId,
                    positionId,
                    source.getSourceType(),
                    errorCode,
                    timeoutTip);
            loadNext();
            loadFailStat(
                    ErrorFormatter.join(
                            "",
                            ErrorFormatter.valueOf(errorCode),
                            timeoutTip
                    )
            );
            isTimeOut = true;
            ErrorFormatter.trace("", "", "");

        }, bestWaiting);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());
        // The limiter is told whether this source is priced at run time and whether it has no
        // configured ecpm, alongside its position, source type and crowd.
        boolean isBiddingOrMultilevel = (property == PROPERTY_IS_BIDDING_MODE
                || property == PROPERTY_IS_MULTILEVEL_MODE);
        boolean isNoEcpmPrice = mStatisticsAdBean.getAdEcpm() == 0d;
        // A non-zero result is an error code meaning the request must not be sent.
        int failedErrorCode = AdRequestLimiter.getInstance().checkLimit(
                positionId,
                source.getSourceType(),
                mStatisticsAdBean.getCrowdId(),
                isBiddingOrMultilevel,
                isNoEcpmPrice);
        for (int i = 0; i < 10; i++) {
        }

        // Skips this source. loadNext cancels the timeout just posted, and tryLoadCount is not
        // incremented, so the request is not counted as started.
        if (failedErrorCode != 0) {
            // 命中请求限制，不发起本广告源的请求，直接加载下一个
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            AdStatisticsReporter.reportAdTimeout(mStatisticsAdBean, failedErrorCode);

            loadNext();
            return;
        }

        // The source must be initialised before the subclass calls into its SDK.
        checkAndInit();

        loadAfterInit();

        // Recorded only after loadAfterInit returns, so blocked requests are not counted.
        AdRequestLimiter.getInstance().recordRequest(sessionId,
                positionId,
                source.getSourceType());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (source != null) {
            StatisticsManager.getInstance(application)
                    .uploadUroiEvent(
                            mCsjCallbackId,
                            positionId,
                            UROIAdEnum.Operate.ad_request,
                            source.getSourceType(),
                            mEcpmPrice,
                            null
                    );
        }
        // Counted last, so a callback raised synchronously inside loadAfterInit still sees
        // hasCallLoad() false.
        tryLoadCount++;
    }

    /**
     * Reports a load failure only once per loader and never after the timeout fired, since the
     * timeout path reports its own failure before setting isTimeOut. The code and message are
     * parsed from error.
     */
    public void loadFailStat(String error) {
        getSource().getSourceType();
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (isTimeOut) {
            return;
        }

        if (hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;

        if (getSource() == null) {
            return;
        }

        Pair<Integer, String> pair = getCodeMsgFromMessage(error);

        int code = pair.first;
        String msg = pair.second;
        fillRealStatistics();

        long finishTime = SystemClock.uptimeMillis();
        mStatisticsAdBean.setFinishRequestTime(finishTime);

        // The S2S price time is stamped with the finish time only if no price time was recorded
        // earlier.
        if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime()
                <= 0) {
            mStatisticsAdBean.setS2sRequestPriceTime(finishTime);
        }

        mStatisticsAdBean.setS2sRequestMaterialTime(finishTime);

        fixBidAutoStatistics(false);
        AdStatisticsReporter.reportS2SAdLoad(mStatisticsAdBean, code,
                msg);
        AdSwitch.recordLoadResult(sessionId, positionId, getSource().getSourceType(), code,
                msg);
    }

    /**
     * Joins the code and message into the single-string form that getCodeMsgFromMessage splits
     * back apart.
     */
    protected void loadFailStat(int code, String msg) {
        loadFailStat(ErrorFormatter.join("", ErrorFormatter.valueOf(code), msg));
    }

    /**
     * Ends this loader's turn only once, and never after a timeout. It marks a result, flags an
     * S2S source as having no ad, cancels the pending timeout and posts the failure to the parent
     * group on the UI thread; a loader with no parent only updates its own state.
     */
    public void loadNext() {
        if (isTimeOut) {
            return;
        }
        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }

        resetLoadAdTimeOutHandler();
        if (parentAdLoaderStratifyGroup != null) {
            StringDecoder.decode("");
            AdLoaderStratifyGroup parent = parentAdLoaderStratifyGroup;
            ThreadUtils.runInUIThread(new AdLoadFailureTask(parent, this), false);
        }
    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * Extra data for reward callbacks. A non-empty result from a configured encoder wins;
     * otherwise a JSON body with device ids, ecpm, position and session ids is built, and "" is
     * returned if building it throws.
     */
    protected String makeRewardCallbackExtraData(boolean noUseRewardCreator) {
        ParamEncoder paramEncoder = AdCoreConfig.getParams().getExtraRewardParamCreator();
        if (paramEncoder != null) {
            HashMap<String, String> originParams = new HashMap<>();
            originParams.put(StringDecoder.decode(""), source.getSourceType());
            originParams.put(StringDecoder.decode(""), sceneAdId);
            originParams.put(StringDecoder.decode(""), positionId);
            originParams.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            originParams.put(StringDecoder.decode(""), mSessionId);

            String customParams = paramEncoder.encode(originParams);

            if (!TextUtils.isEmpty(customParams)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return customParams;
            }
        }

        JSONObject postBody = null;
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(""),
                    Machine.getAndroidId(application));
            body.put(StringDecoder.decode(""),
                    AdCoreConfig.getDeviceInfo().getCdid());
            body.put(StringDecoder.decode(""), getEcpm());
            body.put(StringDecoder.decode(""), positionId);
            body.put(StringDecoder.decode(""), positionType);
            body.put(StringDecoder.decode(""), mSessionId);
            body.put(StringDecoder.decode(""),
                    mStatisticsAdBean.getSessionId());
            body.put(StringDecoder.decode(""),
                    makeRewardCallbackUserid());
            postBody = body;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return postBody != null ? postBody.toString() : "";
    }

    /**
     * Builds a user id from the product id and the Android id, using a decoded format string.
     */
    protected String makeRewardCallbackUserid() {
        return String.format(StringDecoder.decode(""), AdCoreConfig.getProductId(),
                Machine.getAndroidId(application));
    }

    public void markParentHasProcess() {
        parentHasProcess = true;
    }

    /**
     * Marks the channel as timed out and counts that as a load result.
     */
    void onChannelTimeout() {
        channelState.timeout = true;
        mHasLoadResult = true;
    }

    /**
     * Hook called from ProxyListener.onAdFailed after the timeout is cancelled and before the
     * caller's listener is told.
     */
    protected void onLoadAdFailed(String error) {
        ErrorFormatter.traceFailure("", "", "",
                "");
    }

    /**
     * Called only from show(), after preDoShow and after hasTransferShow has been set.
     */
    protected abstract void doShow(Activity activity);

    protected AdSourceType getAdSourceType() {
        return null;
    }

    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Clears the given bits from loadingStatus and keeps the rest.
     */
    protected void removeLoadMode(int mode) {
        loadingStatus = ~mode & loadingStatus;
    }

    /**
     * Builds an interaction view whose close, show and video-finish events go to the current
     * adListener. The close event also dismisses the dialog, and the render passes through
     * wrapperRender. The dialog is created and shown only when an Activity is given.
     */
    protected void renderNativeInteraction(Activity activity) {
        NativeInteractionView interactionView = new NativeInteractionView(application, adStyle, params,
                nativeAdData, new AdEventListener() {
            @Override
            public void onAdClosed() {
                Dialog dialog = AdLoader.this.mNativeInteractionDialog;
                if (dialog != null && dialog.isShowing()) {
                    AdLoader.this.mNativeInteractionDialog.dismiss();
                }
                IAdListener listener = AdLoader.this.adListener;
                if (listener != null) {
                    listener.onAdClosed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                IAdListener listener = AdLoader.this.adListener;
                if (listener != null) {
                    listener.onAdShowed();
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onVideoFinish() {
                IAdListener listener = AdLoader.this.adListener;
                if (listener != null) {
                    listener.onVideoFinish();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }) {
            @Override
            protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender interactionAdRender) {
                IInteractionAdRender wrapped = AdLoader.this.wrapperRender(interactionAdRender);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return wrapped;
            }
        };
        interactionView.setErrorClickRate(getErrorClickRate());
        interactionView.setTotalCountdownTime(getMaxCountDownTime());
        interactionView.initView();
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(interactionView);
            mNativeInteractionDialog.show();
        }
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Returns without rendering when params or the banner container is missing. A render from the
     * custom style factory is preferred; when it is absent or returns null, NativeAdLayFactory
     * supplies one.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }

        Context mContext = activity != null ? activity : application;
        INativeAdRender render;
        ViewGroup parentContainer = params.getBannerContainer();
        if (parentContainer == null) {
            return;
        }

        if (params.getCusStyleRenderFactory() != null) {
            render = params.getCusStyleRenderFactory()
                    .getNativeAdRender(adStyle, mContext, parentContainer, nativeAdData);
        } else {
            render = null;
        }

        if (render == null) {
            render = NativeAdLayFactory.getNativeAdRender(adStyle,
                    mContext, parentContainer, nativeAdData);
        }

        if (render instanceof BaseNativeAdRender) {
            BaseNativeAdRender baseNativeAdRender = (BaseNativeAdRender) render;
            baseNativeAdRender.setAdStyle(adStyle);
            baseNativeAdRender.setShakeEnable(enableShakeViewNRender);
        }

        render = wrapperRender(render);
        render.setEnableDownloadGuide(false);
        render.setWrapHeight(isWrapHeight());
        render.setDisplayMarquee(params.isDisPlayMarquee());

        int parentContainerWidth = parentContainer.getWidth();
        ViewGroup adContainer = render.getAdContainer();

        ViewGroup bannerContainer = render.getBannerContainer();

        // Gives both containers the parent's width before layout, so the render can size itself
        // when the parent has already been measured.
        if (parentContainerWidth > 0) {
            adContainer.setLeft(0);
            adContainer.setRight(parentContainerWidth);

            bannerContainer.setLeft(0);
            bannerContainer.setRight(parentContainerWidth);
        }

        // An Android View can have only one parent, and addView throws if it already has one, so
        // the container is first removed from any earlier parent.
        if (adContainer.getParent() != null) {
            String parentInfo = adContainer + StringDecoder.decode("");
            if (adContainer.getParent() instanceof ViewGroup) {
                String removeInfo = adContainer + StringDecoder.decode("");
                ((ViewGroup) adContainer.getParent()).removeView(adContainer);
            }
        }
        parentContainer.addView(adContainer);

        if (render instanceof BaseNativeAdRender) {
            StringDecoder.decode("");
            ((BaseNativeAdRender) render).setExtraInfos(getExtraInfos());
        }

        render.setNativeDate(nativeAdData);
        render.setDisplayMarquee(params.isDisPlayMarquee());

        render.getAdContainer().setClickable(true);
        // The listener reacts when the ad container is removed from the parent container.
        AdViewController.observeViewRemove(parentContainer, adContainer, new NativeViewRemoveListener(this));
    }

    /**
     * Passing null removes every pending callback and message on this handler, including the
     * timeouts from both load and startCountTime.
     */
    protected void resetLoadAdTimeOutHandler() {
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Each pool setter clears the other two pool bits first, so at most one pool mode is set at a
     * time.
     */
    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public void setBestWaiting(long bestWaiting) {
        this.bestWaiting = bestWaiting;
    }

    public void setBottomAdPoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Updates both reported ecpm fields as well. Passing null clears the price but leaves the last
     * reported statistics unchanged.
     */
    public void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        if (mStatisticsAdBean != null && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(curADSourceEcpmPrice);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
    }

    /**
     * Copies the position-level limits, config origin and prediction data into the statistics.
     */
    public void setLimitConfig(PositionConfigBean positionConfigBean) {
        AdStatisticsReporter.applyPositionLimits(mStatisticsAdBean, positionConfigBean);
        mStatisticsAdBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        mStatisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        mStatisticsAdBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /**
     * The group must be non-null, since its name is read at once to rebuild AD_LOG_TAG.
     */
    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup parentAdLoaderStratifyGroup) {
        this.parentAdLoaderStratifyGroup = parentAdLoaderStratifyGroup;
        StringBuilder tagBuilder = new StringBuilder();

        ErrorFormatter.appendPair(tagBuilder, parentAdLoaderStratifyGroup.groupName, "");
        tagBuilder.append(source.getSourceType());
        AD_LOG_TAG = tagBuilder.toString();

    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public void setSceneAdRequest(SceneAdRequest request) {
        this.mSceneAdRequest = request;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        mStatisticsAdBean = statisticsAdBean;
    }

    /**
     * adWorker must be non-null. The strategy type comes from the first matching worker mode in
     * this order, and the worker's load mode, upload flag and lowest cached price are recorded.
     */
    public void setTargetWorker(AdWorker adWorker, String entryType) {
        mTargetWorker = adWorker;

        if (mTargetWorker.isFillHighEcpmMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isFillHighEcpmPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isFillBottomAdPoolMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isStartPreLoadMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isPreloadAfterImpressionMode()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(adWorker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());

        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionIsSourceRequestUpload(entryType));

        mStatisticsAdBean.setCachePrice(mTargetWorker.getLowestEcmp());
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * The specified style applies only to this call; adStyle is saved first and restored at the
     * end on every path. Statistics are refreshed before the checks, so a failed show also reports
     * the real worker.
     */
    public void show(Activity activity, int specifyAdStyle) {
        this.mSpecifyAdStyle = specifyAdStyle;
        fillRealStatistics();
        int oldAdStyle = adStyle;
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }
        // An unloaded loader shows nothing itself: in cache mode with a parent group, the group
        // shows from cache; otherwise the listener gets FAILED_AD_HAS_SHOW.
        if (!loadSucceed) {
            toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.showFromCache(activity, specifyAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        } else {
            // A loader displays only once; later calls are delegated or rejected exactly like the
            // unloaded case above.
            if (hasTransferShow) {
                toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.showFromCache(activity, specifyAdStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Set before doShow, so a nested show from inside the SDK call is rejected rather
                // than shown twice.
                hasTransferShow = true;
                String cacheKey = null;

                if (mTargetWorker != null) {
                    cacheKey = mTargetWorker.getCacheKey();
                    AdShowManager.create(this,
                            mTargetWorker, AD_LOG_TAG)
                            .record(mStatisticsAdBean, AdLoader.this);
                    StringDecoder.decode("");
                    getSceneAdId();
                    StringDecoder.decode("");
                    getPositionId();
                    StringDecoder.decode("");
                    toString();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (parentAdLoaderStratifyGroup != null) {
                        String groupKey = parentAdLoaderStratifyGroup.groupKey;
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }

                AdWorker worker;
                if (getShowCacheAdWorker() != null) {
                    worker = getShowCacheAdWorker();
                } else {
                    worker = getTargetWorker();
                }

                // The time before the show is measured against the stratify time of the displaying
                // worker's group.
                if (worker != null) {
                    mStatisticsAdBean.setBeforeShowTime(
                            worker.getCallShowTime(worker.getAdLoaderStratifyGroup().stratifyTime));
                }

                preDoShow(activity);
                doShow(activity);

                BidRecordManager.getInstance().notifyShowed(sessionId, mSessionId, positionType);
                // Post-show handling gets the banner container and is limited to banner and feed
                // types; it is skipped when params were cleared.
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType, new AdSourceType[]{AdSourceType.BANNER,
                            AdSourceType.FEED});
                }
                // cacheKey is null when there is no target worker.
                checkPushCache(cacheKey);
            }
        }
        adStyle = oldAdStyle;
    }

    protected void setAdvertisersEvent() {
    }

    /**
     * Reports a show failure only once, never after a timeout, and only when a target worker
     * exists; it uses the same impression fields as a successful show.
     */
    protected void showFailStat(String error) {
        if (isTimeOut) {
            return;
        }

        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;

        if (mTargetWorker == null) {
            return;
        }
        if (getSource() == null) {
            return;
        }
        Pair<Integer, String> pair = getCodeMsgFromMessage(error);

        int code = pair.first;
        String msg = pair.second;
        fillRealStatistics();

        boolean isCache = mTargetWorker.isCacheMode();

        String imprType = StringDecoder.decode(isCache ? "" : "");
        int imprOrder = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(imprType);
        mStatisticsAdBean.setImpressionOrder(imprOrder);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
        AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker()
                : mTargetWorker;
        AdStatisticsReporter.reportAdImpression(mStatisticsAdBean,
                worker.getAdPrepareGetStatisticsBean(),
                code, msg);
    }

    /**
     * Restarts the timeout with an AdTimeoutRunnable instead of the load() lambda, dropping any
     * callback that was pending.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(new AdTimeoutRunnable(this), bestWaiting);
    }

    void subCacheQuoteCount() {
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    /**
     * Prepares the loader to sit in a cache: it drops the context, the listeners, the parent group
     * and params so the cache holds nothing that belongs to the caller, and marks it as cached.
     * The strategy type is then recomputed from the target worker, with cache mode as one more
     * case.
     */
    public AdLoader toCache() {
        context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);

        }
        if (adListener instanceof ProxyListener) {
            ProxyListener listener = (ProxyListener) adListener;
            listener.listener = null;
        }
        adListener = null;

        parentAdLoaderStratifyGroup = null;
        params = null;

        setIsCache();

        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (getTargetWorker() != null) {
            if (getTargetWorker().isFillHighEcpmMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (getTargetWorker().isFillHighEcpmPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (getTargetWorker().isFillBottomAdPoolMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (getTargetWorker().isStartPreLoadMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (getTargetWorker().isPreloadAfterImpressionMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (getTargetWorker().isCacheMode()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * The request session id is always updated. Loaders that are neither cached nor vAdPosId
     * requests are returned unchanged.
     */
    public AdLoader toEntity(Context context,
                             AdWorker cacheAdWorker,
                             AdWorkerParams params, String reqSessionId,
                             IAdListener2 adListener) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (!isCache() && !isVADPosIdRequest()) {
            return this;
        }
        this.context = context;
        // Wraps the new caller in a fresh proxy and points the native ad at it, so callbacks after
        // toCache reach the new caller.
        ProxyListener proxyListener = new ProxyListener(adListener);
        this.adListener = proxyListener;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(proxyListener);
        }
        this.params = params;
        this.showCacheAdWorker = cacheAdWorker;
        if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
            mStatisticsAdBean.setAdpoolAdposId(showCacheAdWorker.getPosition());
        }
        return this;
    }

    /**
     * Only C2S bidding sources report attempts. The opponent's ecpm is multiplied by 100 and
     * truncated, for example 12.345 gives 1234, and a null loser gives 0.
     */
    protected void trackC2SBidResult(boolean win, AdLoader loser) {
        if (!isBiddingMode() || isBiddingModeS2s()) {
            return;
        }
        int ecpm = loser != null ? (int) (loser.getEcpm() * 100) : 0;
        AdStatisticsReporter.reportAdAttempt(mStatisticsAdBean, win, ecpm);
    }

    /**
     * Sits between the SDK and the caller. The wrapped listener may be set to null by destroy,
     * disconnect or toCache, and every callback still records its statistics in that case.
     */
    private class ProxyListener implements IAdListenerProxy {

        IAdListener listener;

        ProxyListener(IAdListener listener) {
            this.listener = listener;
        }

        @Override
        public IAdListener getSourceListener() {
            IAdListener sourceListener = listener;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sourceListener;
        }

        @Override
        public void onAdClicked() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            // The caller hears about the click first; the install check, click statistics and
            // install record follow.
            if (listener != null) {
                listener.onAdClicked();
            }
            AdSwitch.onAdClick(AdCoreConfig.getApplication());
            String pkName = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(pkName) && AppUtils.isAppInstalled(pkName)) {
                mStatisticsAdBean.setInstall(true);
            }
            doAdClickStatistics(mSceneAdRequest);

            InstallStatisticsManager.getInstance().record(
                    AdClickBeanConverter.convert(mStatisticsAdBean));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Records the close, and reports close statistics only when a target worker exists, before
         * telling the caller and removing observers.
         */
        @Override
        public void onAdClosed() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            mIsClose = true;

            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(
                        mTargetWorker.getUnitRequestType(sessionId));

                AdStatisticsReporter.reportAdClose(mStatisticsAdBean);
            }

            if (listener != null) {
                listener.onAdClosed();
            }

            removeObserver();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void onAdExtraReward(EmptyBean emptyBean) {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(
                        mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(
                        mTargetWorker.getUnitRequestType(sessionId));

                AdStatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            // Only IAdListener2 callers receive the extra reward; reward statistics are recorded
            // whenever a target worker exists.
            if (listener != null && (listener instanceof IAdListener2)) {
                ((IAdListener2) listener).onAdExtraReward(emptyBean);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdFailed(String error) {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            // Once the timeout has fired, a late failure is ignored, because the timeout already
            // reported it and moved the chain on.
            if (isTimeOut) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            resetLoadAdTimeOutHandler();
            onLoadAdFailed(error);

            if (listener != null) {
                listener.onAdFailed(error);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onAdLoaded() {
            if (LogUtils.isLogEnable()) {
                String str = AD_LOG_TAG;
                StringDecoder.decode("");
                String sceneAdId = AdLoader.this.sceneAdId;
                StringDecoder.decode("");
                String positionId = AdLoader.this.positionId;
                StringDecoder.decode("");
                String tag = AD_LOG_TAG;
                StringDecoder.decode("");
                String sourceSessionId = mSessionId;
                StringDecoder.decode("");
                getEcpm();
                StringDecoder.decode("");
                int positionType = AdLoader.this.positionType;
                StringDecoder.decode("");
                String sceneAdId1 = AdLoader.this.sceneAdId;
                StringDecoder.decode("");
                String positionId1 = AdLoader.this.positionId;
                StringDecoder.decode("");
                source.getRealSourceType();
                StringDecoder.decode("");
                String requestSessionId = sessionId;
            }

            // A late load after the timeout is dropped: loadSucceed stays false and the group is
            // not notified, since it has already moved past this loader.
            if (isTimeOut) {
                if (LogUtils.isLogEnable()) {
                    String str = AD_LOG_TAG;
                    StringDecoder.decode("");
                    String sceneAdId = AdLoader.this.sceneAdId;
                    StringDecoder.decode("");
                    String positionId = AdLoader.this.positionId;
                    StringDecoder.decode("");
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }

            AdSwitch.recordLoadResult(sessionId, AdLoader.this.positionId, getSource().getSourceType(),
                    200, "");

            // Cancels the timeout before changing any state, so it cannot fire during the steps
            // below.
            resetLoadAdTimeOutHandler();

            mHasLoadResult = true;
            loadSucceed = true;

            setAdvertisersEvent();
            mergeAdInfoStatistcs();

            long finishTime = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(finishTime);
            mStatisticsAdBean.setS2sRequestMaterialTime(finishTime);

            fixBidAutoStatistics(true);
            doAdLoadStatistics();
            String tagKey = AD_LOG_TAG;
            AdLoader.this.toString();
            StringDecoder.decode("");
            String productId = productADId;
            StringDecoder.decode("");
            String loadedSceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String loadedPositionId = AdLoader.this.positionId;
            StringDecoder.decode("");
            long takeTime = adLoadedTakeTime;
            boolean writeLog = isWriteLog;
            // Replaces the S2S no-ad bit with the has-ad bit, undoing what an earlier loadNext may
            // have set.
            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            // The group is notified on the UI thread after all statistics are written, so it sees
            // a fully loaded loader.
            if (parentAdLoaderStratifyGroup != null) {
                AdLoaderStratifyGroup parent = parentAdLoaderStratifyGroup;
                ThreadUtils.runInUIThread(new AdLoadedNotifyTask(parent, AdLoader.this), false);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onAdShowFailed() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            if (listener != null) {
                listener.onAdShowFailed();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onAdShowed() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            SystemClock.uptimeMillis();
            // Show bookkeeping runs only once; the flag is set at the very end, so a show that
            // throws part-way would run again on the next callback.
            if (mIsNotifyShowEvent) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            mAdInfo.setSameResource(mStatisticsAdBean.getIsSameResource());
            AdLoadCounter.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(
                    AdLoadCounter.getInstance().getPositionCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(
                    AdLoadCounter.getInstance().getPositionAltCount(positionType));

            ImpressionLimitManager.recordLoadTime(AdLoader.this);
            AdShowTracker.getInstance().onShow(AdLoader.this);
            // The per-source show count is kept only when the group asked for it through
            // setNeedRecordShowCount.
            if (needRecordShowCount) {
                AdLoadCounter.getInstance().recordSourceLoad(recordShowCountKey);
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                String key = recordShowCountKey;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());

            // Stores the statistics under this loader's session id so that later events can find
            // them.
            StatisticsAdCache.getInstance().putBean(mSessionId, mStatisticsAdBean);
            if (listener != null) {
                listener.onAdShowed();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void onRewardFinish() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            if (listener != null) {
                listener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onSkippedVideo() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            if (listener != null) {
                listener.onSkippedVideo();
            }
            // Sends video statistics for any skip, without the isVideo check the other video
            // callbacks make.
            doVideoAdStatistics(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");
            // errorInfo may be null here and is still passed on to the reporter and to
            // IAdListener2 callers.
            if (errorInfo != null) {
                errorInfo.toString();
            } else {
                StringDecoder.decode("");
            }
            AdStatisticsReporter.reportAdError(mStatisticsAdBean, errorInfo);
            mAdInfo.setStimulateSuccess(false);
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(errorInfo);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void onStimulateSuccess() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");
            // Set before the reward statistics and the caller's callback, so getAdInfo already
            // reports success inside that callback.
            mAdInfo.setStimulateSuccess(true);
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(
                        mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(
                        mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdRewardShow(mStatisticsAdBean);
            }
            if (listener != null) {
                listener.onStimulateSuccess();
            }
            for (int i = 0; i < 10; i++) {
            }
        }

        @Override
        public void onVideoFinish() {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");

            if (listener != null) {
                listener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * errorInfo must be non-null, since it is dereferenced; only IAdListener2 callers are
         * told, and plain listeners get nothing.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String str = AD_LOG_TAG;
            getSource().getSourceType();
            StringDecoder.decode("");
            String sceneAdId = AdLoader.this.sceneAdId;
            StringDecoder.decode("");
            String positionId = AdLoader.this.positionId;
            StringDecoder.decode("");
            errorInfo.toString();
            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    /**
     * Sends click statistics and an ad_click event that carries the native title when available.
     * Report statistics are sent only when a target worker exists, and any exception is caught and
     * printed.
     */
    protected void doAdClickStatistics(SceneAdRequest request, String position, String sourceType) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application)
                    .doClickStatistics(request, sourceType, position, adStyle, getExtraStatistics(), getTransparentStatistics());
            if (mTargetWorker != null) {
                StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
                statisticsAdBean.setUnitRequestNum(mTargetWorker.getUnitRequestNum(sessionId));
                statisticsAdBean.setUnitRequestType(mTargetWorker.getUnitRequestType(sessionId));
                AdStatisticsReporter.reportAdClick(mStatisticsAdBean);
            }

            StatisticsManager.getInstance(application)
                    .uploadUroiEvent(
                            mCsjCallbackId,
                            positionId,
                            UROIAdEnum.Operate.ad_click,
                            getSource().getSourceType(),
                            mEcpmPrice,
                            nativeAdData != null ? nativeAdData.getTitle() : null
                    );


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends show statistics, an impression report with code 200 marked as cached or not from the
     * target worker, and an ad_show event; any exception is caught and printed.
     */
    protected void doAdShowStatistics(SceneAdRequest request, String position, String sourceType) {
        if (getSource() == null) {
            return;
        }
        try {
            StatisticsManager.getInstance(application)
                    .doShowStatistics(request, sourceType, position, adStyle, getExtraStatistics(), getTransparentStatistics());

            if (mTargetWorker != null) {
                boolean isCache = mTargetWorker.isCacheMode();
                String type = StringDecoder.decode(isCache ? "" : "");
                int order = getImpressionOrder();
                mStatisticsAdBean.setImpressionType(type);
                mStatisticsAdBean.setImpressionOrder(order);
                AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker()
                        : mTargetWorker;
                AdStatisticsReporter.reportAdImpression(mStatisticsAdBean,
                        worker.getAdPrepareGetStatisticsBean(),
                        200, "");
            }

            StatisticsManager.getInstance(application)
                    .uploadUroiEvent(
                            mCsjCallbackId,
                            positionId,
                            UROIAdEnum.Operate.ad_show,
                            getSource().getSourceType(),
                            mEcpmPrice,
                            nativeAdData != null ? nativeAdData.getTitle() : null
                    );
            int configState = AdCoreConfig.configState;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hooks that return the render unchanged; subclasses can override them to wrap native or
     * interaction renders before they are used.
     */
    protected INativeAdRender wrapperRender(INativeAdRender adRender) {
        return adRender;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender adRender) {
        return adRender;
    }

}
