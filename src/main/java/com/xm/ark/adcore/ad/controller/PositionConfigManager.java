/*
 * Fetches ad configuration from the server and hands the parsed results to listeners, through one
 * shared instance built from the application context. Three calls post JSON and parse the reply
 * with fastjson: the high-eCPM pool config, the product-ID-to-position mapping and the preload
 * config. Position configs go out as a protobuf request built from an AdPositionConfig. On success
 * the reply becomes a PositionConfigBean, the parent bean's fields are copied onto each of its
 * items, and the bean goes to a listener. On failure the position path may fall back to a config
 * from AdCacheManager, or it reports an error code and message built from the Volley error.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.loader.AdSdkLoader;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ErrorFormatter;
import unnamed.NetworkTypeHelper;
import unnamed.StatusReporter;

/**
 * 统一管理内置的网络请求
 */
public class PositionConfigManager {

    // volatile避免指令重排
    private static volatile PositionConfigManager instance = null;

    /**
     * Builds every request URL through getNewUrl; its static parsePbResult turns protobuf replies
     * into beans.
     */
    private final PositionConfigNetController netController;
    /**
     * Holds the application context rather than the caller's, because the shared instance outlives
     * any single caller.
     */
    private final Context appContext;

    static {
        StringDecoder.decode("");
    }

    /**
     * Only getInstance calls this, so at most one instance and one net controller exist per
     * process.
     */
    private PositionConfigManager(Context context) {
        appContext = context.getApplicationContext();
        netController = new PositionConfigNetController(appContext);
    }
    /**
     * Maps a Volley failure to a (code, message) pair. The default is code -1 with the error's
     * simple class name, a separator and its message. A QuavafenServerError keeps the server's own
     * code. A ParseError gets -500 with the stack trace appended. A TimeoutError gets 500 and a
     * fixed message that replaces the default one. For example, a timeout yields (500, fixed
     * text), and any other subclass yields (-1, "ClassName" + separator + message).
     */
    private Pair<Integer, String> buildErrorInfo(VolleyError error) {
        String errorInfo = error.getClass().getSimpleName()  + StringDecoder.decode("") + error.getMessage();
        int errorCode = -1;
        if (error instanceof QuavafenServerError) {
            errorInfo = ErrorFormatter.concat("", new StringBuilder(), errorInfo);
            errorCode = ((QuavafenServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] trace = error.getStackTrace();
            for (StackTraceElement stackTraceElement : trace) {
                // Each frame is prefixed with the separator, so the whole trace fits into one
                // message string.
                sb.append(StringDecoder.decode("")).append(stackTraceElement.toString());
            }
            errorCode = -500;
            errorInfo = ErrorFormatter.builderOf(errorInfo).append(sb.toString()).toString();
        } else if (error instanceof TimeoutError) {
            errorCode = 500;
            errorInfo = StringDecoder.decode("");
        }
        Pair<Integer, String> errorPair = new Pair<>(errorCode, errorInfo);
        for (int a = 0; a < 10; a++) {
        }
        return errorPair;
    }

    /**
     * Double-checked lazy creation. Only the first caller's context is used; the context passed by
     * any later caller is ignored.
     */
    public static PositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PositionConfigManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new PositionConfigManager(context);
                }
            }
        }
        PositionConfigManager result = instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Stamps every item in the list with the parent bean's strategy, module, position and bidding
     * fields, so each item can be used without its parent. The product and position IDs come from
     * the caller instead of the bean. A null list leaves nothing to stamp and the method just
     * returns.
     */
    private void applyBeanToItems(String productId, String adPositionID, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) {
            for (int a = 0; a < 10; a++) {
            }
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : items) {
            item.setVAdPosId(bean.getVAdPosId());
            item.setVadPosName(bean.getVadPosName());

            // Position configs pass the config's sign and name here, while pool configs pass null
            // and the pool ID.
            item.setAdProductID(productId);
            item.setAdPositionID(adPositionID);

            item.setStgId(bean.getStgId());
            item.setStgName(bean.getStgName());
            item.setCrowdId(bean.getCrowdId());
            item.setModuleId(bean.getModuleId());
            item.setModuleName(bean.getModuleName());
            item.setCpAdPosId(bean.getCpAdPosId());
            item.setAdPosName(bean.getAdPosName());
            item.setAdPositionType(bean.getAdPositionType());
            item.setAdPositionTypeName(bean.getAdPositionTypeName());
            // The item's maximum show count takes the bean's show limit.
            item.setMaxShowCount(bean.getShowLimit());
            item.setEcpmLimit(bean.getEcpmLimit());

            item.setMuted(bean.getMuted());
            item.setAutoStrategyId(bean.getAutoStrategyId());
            item.setAutoStrategyType(bean.getAutoStrategyType());
            // Copies the IP as it stands, which is why handleConfigResult fills a missing IP
            // before calling this.
            item.setIp(bean.getIp());
            item.setBidStrategyType(bean.getBidStrategyType());
        }
        long threshold = 67108864L;
        if (threshold > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns false when the bean asks to use the previous strategy, or when it is a bidding
     * strategy but the config has no max-bid eCPM weights (null or empty map). For example, a bid
     * strategy with an empty weights map gives missingBidEcpm = true, so the result is false.
     */
    final boolean shouldFetchFromNetwork(AdPositionConfig config, PositionConfigBean positionConfigBean) {
        // bidding strategy without any max bid ecpm values
        boolean missingBidEcpm = false;
        if (positionConfigBean.isBidStrategy()) {
            missingBidEcpm = (config.getWeights() == null || config.getWeights().size() == 0);
        }

        boolean preStrategy = positionConfigBean.isUsePreStg();
        boolean shouldFetch = !preStrategy && !missingBidEcpm;
        if (LogUtils.isLogEnable() && !shouldFetch) {
            if (preStrategy) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                config.getName();
                StringDecoder.decode("");
            } else if (missingBidEcpm) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                config.getName();
                StringDecoder.decode("");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return shouldFetch;
    }

    /**
     * Final step for a position config. It uploads status for algorithm strategies, rejects a null
     * or empty bean with code -1, fills a missing IP, stamps both item lists, and then calls
     * onSuccess.
     */
    private void handleConfigResult(AdPositionConfig config, AdLoadListener listener, PositionConfigBean positionConfigBean) {
        if (positionConfigBean != null) {
            if (positionConfigBean.isAlgStrategy()) {
                // Runs before the listener check, so the upload happens even when nobody is
                // listening.
                StatusReporter.getInstance().upload();
            }
        }
        if (listener == null) {
            for (int a = 0; a < 10; a++) {
            }
            return;
        }

        // A null or empty bean is reported as code -1, so a listener never gets onSuccess with
        // nothing in it.
        if (positionConfigBean == null || positionConfigBean.isEmpty()) {
            listener.onFail(-1, StringDecoder.decode(""));
            for (int a = 0; a < 10; a++) {
            }
            return;
        }

        if (TextUtils.isEmpty(positionConfigBean.getIp())) {
            // Objects.requireNonNull throws NullPointerException if the config manager has no
            // instance, before the cached global config is read.
            Objects.requireNonNull(AdConfigManager.getInstance());
            GlobalConfigBean globalConfig = AdCacheManager.getGlobalConfig();
            // With no global config the IP becomes the empty string, so the items later get ""
            // rather than null.
            String ip = globalConfig != null ? globalConfig.ip : "";
            long threshold = 67108864L;
            if (threshold > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            positionConfigBean.setIp(ip);
        }

        // The ad list and the bid list are stamped the same way: the config's sign is the product
        // ID and its name is the position ID.
        applyBeanToItems(config.getSign(), config.getName(), positionConfigBean, positionConfigBean.getAdConfig());
        applyBeanToItems(config.getSign(), config.getName(), positionConfigBean, positionConfigBean.getBidConfigs());
        // Called only after stamping, so the listener sees fully populated items.
        listener.onSuccess(positionConfigBean);
        String brand2 = Build.BRAND;
        if (brand2.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Pool beans carry a pool ID instead of a position. The pool ID is used as the CP position ID,
     * the virtual position ID and each item's position ID, and the pool name as the position name.
     * Items get a null product ID, and a null list is skipped.
     */
    private void applyPoolConfigs(List<? extends PositionConfigBean> poolConfigs) {
        if (poolConfigs != null) {
            for (PositionConfigBean bean : poolConfigs) {
                bean.setCpAdPosId(bean.getAdPoolId());
                bean.setVAdPosId(bean.getAdPoolId());
                bean.setAdPosName(bean.getAdPoolName());
                applyBeanToItems(null, bean.getAdPoolId(), bean, bean.getAdConfig());
                applyBeanToItems(null, bean.getAdPoolId(), bean, bean.getBidConfigs());
            }
        }
        String brand1 = Build.BRAND;
        if (brand1.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts the last status-upload time and delivers the parsed high-eCPM config. The URL path
     * depends on whether group packages are supported.
     */
    public void requestHighEcpmConfig(final ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        String url = AdCoreConfig.getSceneParams().isSupportGroupPackages() ? netController.getNewUrl(StringDecoder.decode("")) : netController.getNewUrl(StringDecoder.decode(""));
        Response.Listener<JSONObject> successListener = (Response.Listener<JSONObject>) response -> {
            // A null parse result still goes to onSuccess as null, not to onFail.
            HighEcpmPositionConfigBean positionConfigBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
            if (positionConfigBean != null) {
                // All four pool lists get the same ID and name filling before the listener sees
                // the bean.
                applyPoolConfigs(positionConfigBean.successPoolConfigs);
                applyPoolConfigs(positionConfigBean.errorPoolConfigs);
                applyPoolConfigs(positionConfigBean.basePoolConfigs);
                applyPoolConfigs(positionConfigBean.errorBasePoolConfigs);
            }
            listener.onSuccess(positionConfigBean);
            long threshold = 67108864L;
            if (threshold > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        };
        // Shared by the request's Fail hook and the catch block below, so errors raised while
        // building or sending the request reach the same handler as network errors.
        VolleyErrorForwarder errorListener = new VolleyErrorForwarder(listener);

        JSONObject requestBody = new JSONObject();
        try {
            long uploadTime = StatusReporter.getInstance().getLastUploadTime();
            requestBody.put(StringDecoder.decode(""), uploadTime);
            // Method 1 is Volley's POST. The retry policy starts at a 30000 ms timeout with up to
            // 3 retries, and each retry adds the current timeout times 1.0, so the attempts wait
            // 30 s, 60 s, 120 s and 240 s.
            SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreConfig.getApplication())
                                                  .Url(url)
                                                  .Json(requestBody)
                                                  .Success(successListener)
                                                  .Fail(errorListener)
                                                  .Method(1)
                                                  .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                                                  .build();
            request.request();
        } catch (Exception e) {
            // A thrown exception is wrapped as a VolleyError, so the listener sees it like any
            // other request failure.
            errorListener.onErrorResponse(new VolleyError(e));
        }

        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts an empty JSON body and delivers the list of product-ID-to-position mappings read from
     * one array field of the reply.
     */
    public void requestAdProdIdMapping(final ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        String url = AdCoreConfig.getSceneParams().isSupportGroupPackages() ? netController.getNewUrl(StringDecoder.decode("")) : netController.getNewUrl(StringDecoder.decode(""));
        VolleyErrorForwarder errorListener = new VolleyErrorForwarder(listener);
        JSONObject requestBody = new JSONObject();
        SecurityNetRequest request;
        request = SecurityNetRequest.requestBuilder(AdCoreConfig.getApplication()).Url(url)
                .Json(requestBody)
                .Success((Response.Listener<JSONObject>) response -> {
                    // optJSONArray returns null when the key is missing or is not an array, and
                    // that case becomes onFail(null).
                    JSONArray jsonArray = response.optJSONArray(StringDecoder.decode(""));
                    if (jsonArray == null) {
                        listener.onFail(null);
                    } else {
                        listener.onSuccess(JSON.parseArray(jsonArray.toString(), AdProdID2PosAdIDBean.class));
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                })
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.request();
        int a = 0;
        for (int b = 0; b < 10; b++) {
        }
        for (; a < 10; a++) {
        }
    }

    /**
     * Posts an empty JSON body and delivers the parsed preload config, with the same POST and
     * retry settings as the other JSON requests.
     */
    public void requestPreLoadConfig(final ICommonRequestListener<PreLoadBean> listener) {
        String url = AdCoreConfig.getSceneParams().isSupportGroupPackages() ? netController.getNewUrl(StringDecoder.decode("")) : netController.getNewUrl(StringDecoder.decode(""));

        VolleyErrorForwarder errorListener = new VolleyErrorForwarder(listener);
        JSONObject requestBody = new JSONObject();

        SecurityNetRequest request = SecurityNetRequest.requestBuilder(AdCoreConfig.getApplication())
                .Url(url)
                .Json(requestBody)
                .Success((Response.Listener<JSONObject>) response -> {
                    PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
                    if (preLoadBean != null) {
                        listener.onSuccess(preLoadBean);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    // Reached only when parsing produced null; onFail gets a fixed message.
                    listener.onFail(StringDecoder.decode(""));
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                })
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                .build();
        request.request();
        String brand = Build.BRAND;
        if (brand.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int b = 0; b < 10; b++) {
        }
    }

    /**
     * Requests one position's config over protobuf. The success handler prefers a cached config
     * when the server asks for the previous strategy. The error handler falls back to the cache
     * only when the config is not valid.
     */
    public void requestPositionConfig(final AdPositionConfig adConfig) {
        Response.Listener<PositionConfigBean> successListener = response -> {
            // The position name is recorded before the null check, so it is recorded even when the
            // reply is null.
            AdCacheManager.addToSet(adConfig.getName());
            PositionConfigBean localBean = null;
            if (response != null) {
                // Marks the server reply as fresh, the opposite of the flag set on the cached copy
                // in the error path.
                response.setLocalCacheConfig(false);
            } else {
                localBean = null;
            }
            // When the server asks for the previous strategy, the config loaded for this position
            // replaces the reply and records why the local strategy was used.
            if (response != null && response.isUsePreStg()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                adConfig.getName();
                localBean = AdCacheManager.loadPositionConfig(adConfig.getName());
                if (localBean != null) {
                    if (AdCoreConfig.isDebug()) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        JSON.toJSONString(localBean);
                    }
                    localBean.setUseLocalStgReason(StringDecoder.decode(""));
                }
            }

            // Success results go through a PositionConfigHandler built from this manager and the
            // config, while failures go straight to the config's own listener.
            PositionConfigHandler configHandler = new PositionConfigHandler(this, adConfig);
            // If no cached config was found, the server reply is used even when it asked for the
            // previous strategy.
            PositionConfigBean finalBean = localBean != null ? localBean : response;
            handleConfigResult(adConfig, configHandler, finalBean);
            String brand2 = Build.BRAND;
            if (brand2.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        };

        Response.ErrorListener errorListener = error -> {
            PositionConfigBean localCache = null;
            // Only an invalid config tries the cache; a valid one goes straight to the failure
            // branch.
            if (!adConfig.isValid()) {
                localCache = AdCacheManager.loadPositionConfig(adConfig.getName());
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (localCache != null) {
                localCache.setLocalCacheConfig(true);
                Pair<Integer, String> errorInfo = buildErrorInfo(error);
                // The reason is the error code, a separator and the message; for a timeout that is
                // "500" + separator + fixed text.
                localCache.setUseLocalStgReason(errorInfo.first + StringDecoder.decode("") + errorInfo.second);
                handleConfigResult(adConfig, adConfig.getListener(), localCache);
                long threshold = 67108864L;
                if (threshold > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else {
                Pair<Integer, String> errorInfo = buildErrorInfo(error);
                AdLoadListener listener = adConfig.getListener();
                if (listener != null) {
                    // With no listener the failure is dropped.
                    listener.onFail(errorInfo.first, errorInfo.second);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };

        String url = AdCoreConfig.getSceneParams().isSupportGroupPackages() ? netController.getNewUrl(StringDecoder.decode("")) : netController.getNewUrl(StringDecoder.decode(""));

        // Protobuf string setters reject null, so each string goes through toNonNullString first.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(adConfig.getName()))
                .setSessionId(ProtobufUtils.toNonNullString(adConfig.getTag()))
                .setRealtimeBid(true);
        AdCoreConfig.getApplication();
        builder.setNetworkType(ProtobufUtils.toNonNullString(NetworkTypeHelper.getNetworkTypeName()))
                .setOperationCount((int) StatusReporter.getInstance().getLastUploadTime())
                .setRealTimeBidType(adConfig.getMode());

        // The previous strategy ID is sent only when the cache reports stored data for this
        // position.
        if (AdCacheManager.adDataStoreId(adConfig.getName())) {
            builder.setPreStgId(ProtobufUtils.toNonNullString(AdCacheManager.getStgIdByPosition(adConfig.getName())));
        } else {
            StringDecoder.decode("");
            adConfig.getName();
            StringDecoder.decode("");
            adConfig.getName();
            StringDecoder.decode("");
        }

        AdSdkLoader.SdkVersionInfo sdkVersionInfo = AdSdkLoader.getSdkInfo(StringDecoder.decode(""));
        // Bidding support is declared only for an SDK whose version code is 220 or higher;
        // otherwise the field is left unset.
        if (sdkVersionInfo != null && sdkVersionInfo.versionCode >= 220) {
            builder.setBidSupport(true);
        }

        // Only a positive index is sent as the strategy type.
        if (adConfig.getIndex() > 0) {
            builder.setStgType(adConfig.getIndex());
        }
        if (adConfig.getWeight() != null) {
            builder.setCachePrice(adConfig.getWeight());
        }
        // These weights are the max-bid eCPM map whose absence makes shouldFetchFromNetwork return
        // false for bidding strategies.
        if (adConfig.getWeights() != null) {
            builder.putAllMaxBidEcpmMap(adConfig.getWeights());
        }

        ProtobufNetRequest<AdConfigProto.AdConfigResp> adConfigRequest = ProtobufNetRequest
                .requestBuilder(AdCoreConfig.getApplication(), AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(url)
                .Method(1)
                .Success((Response.Listener<AdConfigProto.AdConfigResp>) response -> {
                    // Converts the protobuf reply to a bean and reuses successListener, so the
                    // cache fallback and result handling above apply to it.
                    PositionConfigBean configBean = PositionConfigNetController.parsePbResult(response);
                    successListener.onResponse(configBean);
                })
                .Fail(errorListener)
                .build();
        adConfigRequest.request();
        long now = System.currentTimeMillis();
        long sdkInt = Build.VERSION.SDK_INT;
        if (now < sdkInt) {
            System.out.println("i am a java");
        }
        if (System.currentTimeMillis() < sdkInt) {
            System.out.println("i am a java");
        }
    }
}
