/*
 * Tracks the request lifecycle of one ad position in a single StatisticsAdBean and reports that
 * bean at set points. A session is opened by reportTrackStart, by onLoadSuccess through
 * prepareTrack, or by onLoadStart. onLoadSuccess records a request start and marks loading.
 * onAdLoaded and onAdError fill in the result and pass to completeStatistics, which walks the
 * worker's stratify chain to set the success index and, once the lifecycle is finished, clears
 * both session flags and reports the stratify result. Two atomic flags and a nullable start uptime
 * are the shared state, and reset clears only the duration and the start uptime.
 */
package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdStratifyGroup;
import com.xm.ark.adcore.ad.loader.BiddingStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdWorkerStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

/**
 * 广告请求的跟踪器（框架内部类）
 */
class AdRequestTracker {

    /**
     * Position key, written into the bean at construction and again in fillPositionConfig.
     */
    private final String positionKey;
    /**
     * One bean is reused across sessions; each report sends this same instance with its fields
     * overwritten.
     */
    private final StatisticsAdBean statisticsBean;
    /**
     * Set by startSession and cleared by a finished completeStatistics; onLoadStart and
     * onLoadSuccess read it to decide whether a new session is needed.
     */
    private final AtomicBoolean sessionStarted;
    /**
     * Set once onLoadSuccess records a request start and cleared by a finished completeStatistics;
     * while both flags are true, onLoadStart records no new request start.
     */
    private final AtomicBoolean sessionLoading;
    /**
     * Uptime of the first onLoadStart since construction or reset; null means no load has started
     * yet.
     */
    private Long startUptimeMillis;

    public static final String defaultTag = StringDecoder.decode("");

    AdRequestTracker(String positionKey) {
        this.positionKey = positionKey;

        // The position key is set at once, so reports sent before fillPositionConfig still carry
        // it.
        statisticsBean = new StatisticsAdBean();
        statisticsBean.setPositionKey(positionKey);

        sessionStarted = new AtomicBoolean(false);
        sessionLoading = new AtomicBoolean(false);
    }

    /**
     * 找到第一个成功分层
     * @param stratifyGroup 广告请求分层对象
     * @return 成功分层的层级，没有时返回-1，解封装后为空时返回-2
     */
    int findSuccessIndex(AdLoaderStratifyGroup stratifyGroup) {
        StringDecoder.decode("");
        // Result codes are -1 for null input, -2 when unwrapping yields null, -1 for a plain
        // AdStratifyGroup, and otherwise the outcome of walking the chain.
        int index = -1;
        if (stratifyGroup == null) {
            StringDecoder.decode("");
            return index;
        }

        stratifyGroup = unwrapStratifyGroup(stratifyGroup);
        if (stratifyGroup == null) {
            StringDecoder.decode("");
            return -2;
        }

        // A plain AdStratifyGroup chain is not walked at all.
        if (stratifyGroup instanceof AdStratifyGroup) {
            StringDecoder.decode("");
            return -1;
        }

        // Walks the chain from its head. For levels 1, 2, 3 where level 1 failed and is not
        // terminal and level 2 succeeded, the result is 2. A terminal group also returns its level
        // without success, and running off the end leaves -1.
        do {
            StringDecoder.decode("");
            if (stratifyGroup.isSucceed()) {
                index = stratifyGroup.getLevel();
                StringDecoder.decode("");
                break;
            }

            boolean isLastLevel = stratifyGroup.getNext() == null;
            // Blocking counts only on the last group; a blocked group in the middle lets the walk
            // continue.
            if (isLastLevel && stratifyGroup.isBlocked()) {
                StringDecoder.decode("");
                return -1;
            }
            if (stratifyGroup.isTerminal()) {
                index = stratifyGroup.getLevel();
                StringDecoder.decode("");
                break;
            }
            stratifyGroup = stratifyGroup.getNext();
        } while (stratifyGroup != null);

        return index;
    }

    /**
     * 解封装
     */
    private AdLoaderStratifyGroup unwrapStratifyGroup(AdLoaderStratifyGroup stratifyGroup) {
        // Only a level-0 bidding group is replaced by its parent group, and callers treat a null
        // parent as -2; any other group passes through unchanged.
        if (stratifyGroup.getLevel() == 0 && stratifyGroup instanceof BiddingStratifyGroup) {
            stratifyGroup = ((BiddingStratifyGroup) stratifyGroup).getParentGroup();
        }
        return stratifyGroup;
    }

    /**
     * 上报分层信息
     * @param stratifyGroup 广告请求分层对象
     */
    private void reportStratifyGroup(final AdLoaderStratifyGroup stratifyGroup) {
        // The stratify result is computed from the given group, then the whole bean is reported,
        // including every field set earlier.
        statisticsBean.setStratifyResult(findSuccessIndex(stratifyGroup));
        StringDecoder.decode("");
        AdStatisticsReporter.reportAdStatistic(statisticsBean);
    }

    /**
     * 开始会话
     */
    private void startSession() {
        // 生成SessionId
        statisticsBean.setSessionId(SceneUtil.newSessionId());
        StringDecoder.decode("");
        statisticsBean.getSessionId();
        // Each call replaces any earlier session id with a new one.
        sessionStarted.set(true);
    }

    /**
     * 准备追踪
     * @param resetRole 为1时若尚无会话则上报追踪开始
     * @param adScene 广告场景
     */
    private void prepareTrack(int resetRole, String adScene) {
        SceneAdParams sceneAdParams = AdCoreConfig.getSceneParams();
        // Does nothing when there are no scene params or the SDK is not ready; otherwise tracking
        // is switched on first, so the reportTrackStart check below passes.
        if (sceneAdParams == null || !AdCoreConfig.isSdkReady()) {
            return;
        }
        sceneAdParams.setEnableMTrack(true);
        // resetRole 1 (from onLoadSuccess) opens a session only when none exists; resetRole 0
        // (from resetTrack) only enables tracking.
        if (resetRole == 1 && TextUtils.isEmpty(statisticsBean.getSessionId())) {
            reportTrackStart(adScene);
        }
    }

    /**
     * 完成统计
     * @param adWorker 广告请求对象
     */
    private void completeStatistics(AdWorker adWorker) {
        int successIndex;
        boolean finished = true;
        // When the last error code is 500 and there is a worker key, the worker's per-key bean
        // decides. On the first such call it is unfinished, so it gets marked finished while the
        // local flag stays false and nothing is reported. A later call with the same key sees it
        // finished and reports. Every other error code counts as finished.
        if (statisticsBean.getLastErrorCode() == 500) {
            String key = statisticsBean.getWorkerKey();
            if (!TextUtils.isEmpty(key)) {
                AdWorkerStatisticsBean currentBean = adWorker.getCurrentAdWorkerStatisticsAdBean(key);
                finished = currentBean.isFinished();
                if (!finished) {
                    currentBean.setFinished(true);
                }
            }
        } else {
            finished = true;
        }

        // 成功index
        successIndex = -1;
        AdLoaderStratifyGroup rootStratifyGroup = adWorker.getAdLoaderStratifyGroup();
        StringDecoder.decode("");
        if (rootStratifyGroup != null) {
            rootStratifyGroup = unwrapStratifyGroup(rootStratifyGroup);
            if (rootStratifyGroup == null) {
                StringDecoder.decode("");
                successIndex = -2;
            } else {
                // Terminal groups end the walk with -1, ready or finished groups are skipped, and
                // the first group that is neither gives its level. Example: level 1 ready, level 2
                // neither ready nor finished, gives 2. A null root or running off the end leaves
                // -1.
                do {
                    StringDecoder.decode("");
                    if (rootStratifyGroup.isTerminal()) {
                        StringDecoder.decode("");
                        successIndex = -1;
                        break;
                    }

                    if (rootStratifyGroup.isReady()) {
                        rootStratifyGroup = rootStratifyGroup.getNext();
                    } else {
                        if (!rootStratifyGroup.isFinished()) {
                            successIndex = rootStratifyGroup.getLevel();
                            StringDecoder.decode("");
                            break;
                        } else {
                            rootStratifyGroup = rootStratifyGroup.getNext();
                        }
                    }
                } while (rootStratifyGroup != null);
            }
        } else {
            StringDecoder.decode("");
        }
        statisticsBean.setSuccessIndex(successIndex);

        // 生命周期结束，开始统计
        if (finished) {
            // 重置会话状态
            sessionLoading.set(false);
            sessionStarted.set(false);

            // The raw group is passed here because findSuccessIndex does its own unwrapping.
            reportStratifyGroup(adWorker.getAdLoaderStratifyGroup());
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 将统计状态置为1
     */
    void markStatus() {
        statisticsBean.setStatus(1);
    }

    /**
     * 获得会话id
     * @return 会话id
     */
    String getSessionId() {
        return statisticsBean.getSessionId();
    }

    /**
     * 填充广告位的配置
     * @param positionConfigBean 广告位配置
     * @param adScene 广告场景
     */
    void fillPositionConfig(PositionConfigBean positionConfigBean, String adScene) {
        statisticsBean.setPositionKey(positionKey);
        statisticsBean.setAdPosName(positionConfigBean.getAdPosName());
        statisticsBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        statisticsBean.setVAdPosId(positionConfigBean.getVAdPosId());
        statisticsBean.setVadPosName(positionConfigBean.getVadPosName());
        statisticsBean.setStgId(positionConfigBean.getStgId());
        statisticsBean.setStgName(positionConfigBean.getStgName());
        statisticsBean.setCrowdId(positionConfigBean.getCrowdId());
        // The ad scene is stored as the source tag.
        statisticsBean.setSourceTag(adScene);

        PositionConfigBean.PositionConfigItem positionConfigItem = null;
        // Priority comes from the last item of the ad config list: with three items, index 2 is
        // used. A null or empty list gives "0".
        if (positionConfigBean.getAdConfig() != null && positionConfigBean.getAdConfig().size() > 0) {
            positionConfigItem = positionConfigBean.getAdConfig().get(positionConfigBean.getAdConfig().size() - 1);
        }
        statisticsBean.setPriority(String.valueOf(positionConfigItem != null ? positionConfigItem.getPriorityS() : 0));
    }

    /**
     * 获得要上报的bean对象
     * @return StatisticsAdBean对象
     */
    StatisticsAdBean getStatisticsBean() {
        return statisticsBean;
    }

    /**
     * 设置加载时长
     * @param duration 加载时长
     */
    void setLoadDuration(long duration) {
        statisticsBean.setDuration(duration);
    }

    /**
     * 获取开始加载的时间（毫秒），尚未开始时返回当前时间
     * @return 开始加载的时间
     */
    long getElapsedTime(String name) {
        // Returns the start uptime, not a duration; when nothing has been recorded since
        // construction or reset, the current uptime is returned instead.
        long result = startUptimeMillis != null ? startUptimeMillis : SystemClock.uptimeMillis();
        ErrorFormatter.logEvent("", "", "");
        return result;
    }

    /**
     * 上报轨迹开始
     * @param adScene 广告场景
     */
    void reportTrackStart(String adScene) {
        if (!AdCoreConfig.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }
        // 上报追踪开始
        statisticsBean.setStartTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(adScene)) {
            statisticsBean.setRequestTag(adScene);
        }
        // Clearing the request id and the session start time lets onLoadSuccess fill both fresh
        // for the new session.
        statisticsBean.setStatus(-1);
        statisticsBean.setRequestId(null);
        statisticsBean.setSessionStartTime(null);

        StringDecoder.decode("");
        //开始会话
        startSession();
        //上报
        AdStatisticsReporter.reportAdSimple(statisticsBean);
    }

    /**
     * 是否加载成功
     * @param adWorker 广告请求对象
     * @param adLoader 广告对象
     */
    void onAdLoaded(AdWorker adWorker, AdLoader adLoader) {
        // Results are recorded only inside a session, with a session id set, and with tracking
        // enabled.
        if (statisticsBean.getSessionId() == null) {
            StringDecoder.decode("");
            return;
        }
        if (!AdCoreConfig.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }

        // eCPM values are copied from the loader's own bean when a loader is given.
        if (adLoader != null) {
            statisticsBean.setAdEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }
        statisticsBean.setSuccess(true);
        statisticsBean.setErrorType(0);
        statisticsBean.setResultCode(200);
        statisticsBean.setErrorMessage("");
        StringDecoder.decode("");
        // completeStatistics checks the last error code, not the result code 200 set here, when
        // deciding whether the lifecycle is finished.
        completeStatistics(adWorker);
    }

    /**
     * 开始加载
     * @param adWorker 广告请求对象
     * @param from 加载发起源
     * @param adScene 广告场景
     */
    void onLoadStart(AdWorker adWorker, String from, String adScene) {
        if (!AdCoreConfig.getSceneParams().isEnableMTrack()) {
            return;
        }
        boolean started = sessionStarted.get();
        boolean loading = sessionLoading.get();
        // 1. 会话一定要开始了
        // 2. 如果会话开始了，还需要loading状态没有结束
        if (!started || !loading) {
            if (!started) {
                StringDecoder.decode("");
                startSession();
            } else {
                StringDecoder.decode("");
            }
            AdLoader succeedLoader = adWorker.getSucceedLoader();
            AdWorkerParams adWorkerParams = adWorker.getParams();
            StringDecoder.decode("");
            onLoadSuccess(succeedLoader, adWorkerParams);
        }
        // Only the first call sets the start uptime; later calls keep it until reset.
        if (startUptimeMillis == null) {
            startUptimeMillis = SystemClock.uptimeMillis();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
            sb.append(from).append(StringDecoder.decode("")).append(adScene);
            sb.append(StringDecoder.decode("")).append(SystemClock.uptimeMillis());
            sb.append(StringDecoder.decode("")).append(startUptimeMillis);
        }
    }

    /**
     * 重置追踪
     * @param adScene 广告场景
     */
    void resetTrack(String adScene) {
        // resetRole 0 enables tracking but never reports a track start.
        prepareTrack(0, adScene);
        StringDecoder.decode("");
    }

    /**
     * 分层加载完成
     * @param stratifyGroup 广告加载分层对象
     */
    void reportGroupFinished(final AdLoaderStratifyGroup stratifyGroup) {
        StringDecoder.decode("");
        reportStratifyGroup(stratifyGroup);
    }

    /**
     * 加载广告失败
     * @param adWorker 广告请求对象
     * @param adLoader 广告对象
     * @param errorInfo 错误详细类
     */
    void onAdError(AdWorker adWorker, AdLoader adLoader, ErrorInfo errorInfo) {
        if (statisticsBean.getSessionId() == null) {
            StringDecoder.decode("");
            return;
        }
        if (!AdCoreConfig.getSceneParams().isEnableMTrack()) {
            StringDecoder.decode("");
            return;
        }

        if (adLoader != null) {
            statisticsBean.setAdEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }
        statisticsBean.setSuccess(false);
        int code = errorInfo.getCode();
        statisticsBean.setResultCode(code);
        // Codes 501–504, 506 and 507 give type 1, while 500, 505 and 509 give type 2. Any other
        // code of at least 1000 gives 3, and everything else, for example 508 or a negative code,
        // gives 4. Example: 1203 gives 3.
        switch (code) {
            case 503:
            case 501:
            case 502:
            case 504:
            case 507:
            case 506:
                statisticsBean.setErrorType(1);
                break;
            case 500:
            case 509:
            case 505:
                statisticsBean.setErrorType(2);
                break;
            default:
                if (code >= 1000) {
                    statisticsBean.setErrorType(3);
                } else {
                    statisticsBean.setErrorType(4);
                }
                break;
        }
        statisticsBean.setErrorMessage(errorInfo.getMessage());

        StringDecoder.decode("");
        completeStatistics(adWorker);
    }

    /**
     * 重置
     */
    void reset() {
        // Session flags and the session id are left as they are; only the timing is cleared.
        statisticsBean.setDuration(0L);
        startUptimeMillis = null;
    }

    /**
     * 记录请求开始并上报状态变更
     * @param adLoader 广告对象
     * @param adWorkerParams 广告参数
     */
    void onLoadSuccess(AdLoader adLoader, AdWorkerParams adWorkerParams) {
        // Null params give a null scene, so reportTrackStart keeps any earlier request tag.
        String adScene = adWorkerParams != null ? adWorkerParams.getAdScene() : null;
        prepareTrack(1, adScene);
        // No session id here means tracking is off or the SDK is not ready, so loading is not
        // marked.
        if (statisticsBean.getSessionId() == null) {
            ErrorFormatter.log("", "");
            return;
        }
        sessionLoading.set(true);
        // 请求开始时间
        long requestStartTime = SystemClock.uptimeMillis();
        statisticsBean.setRequestStartTime(requestStartTime);
        // 会话开始时间
        if (statisticsBean.getSessionStartTime() == null) {
            statisticsBean.setSessionStartTime(requestStartTime);
        }

        statisticsBean.markStarted();
        statisticsBean.markLoading();
        statisticsBean.markCompleted();
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (adLoader != null) {
            statisticsBean.setHasLoader(true);
            statisticsBean.setAdEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            statisticsBean.setAdEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            statisticsBean.setHasLoader(false);
        }

        // The request id defaults to the track id once, until reportTrackStart clears it again.
        if (statisticsBean.getRequestId() == null) {
            statisticsBean.setRequestId(statisticsBean.getTrackId());
        }

        // 只有首次才认为是新会话
        if (sessionStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            startSession();
        }

        StringDecoder.decode("");
        // 上报状态变更
        AdStatisticsReporter.reportAdStatusChange(statisticsBean);
    }
}
