/*
 * Models the server-side ad configuration that fastjson parses: position settings, base and
 * high-price pool lists, frequency and cache rules, per-platform impression limits and bid price
 * reporting values, with a nested type for each group. Fields whose Java name differs from the
 * JSON key depend on their JSONField name. A missing key leaves primitive fields at 0 or false and
 * leaves objects, boxed numbers and lists null. Two static helpers build a default position entry
 * and a string form of a list.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import com.quavafen.callshow.StringDecoder;
import unnamed.ErrorFormatter;

/**
 * 广告服务端配置
 */
public class GlobalConfigBean {

    /**
     * 0-关闭
     */
    public static final int STATUS_DISABLE = 0;
    /**
     * 1-开启
     */
    public static final int STATUS_ENABLE = 1;
    //======================================================广告阵地配置(请求时使用)
    @JSONField(name="positionAdTypeConfigs")
    public List<PositionAdType> configs;
    //                                   AppSource 配置
    @JSONField(name="appSourceConfig")
    public String appSourceConfig;
    /**
     * Read from the JSON key uploadRate. It is a boxed Integer, so it stays null when the key is
     * absent, and unboxing it then throws.
     */
    @JSONField(name="uploadRate")
    public Integer sourceRequestRate;
    @JSONField(name="closePositionList")
    public List<String> closePositionList;
    /**
     * 渠道并发配置
     */
    public ChannelConcurrency channelConcurrentConfig;
    /**
     * Read from the JSON key filterEventList.
     */
    @JSONField(name="filterEventList")
    public List<String> filterUploadEventList;

    /**
     * 基础池广告阵地配置
     */
    @JSONField(name="basePoolConfigList")
    public List<PoolConfig> basePoolConfigList;
    @JSONField(name="projectId")
    public String projectId;
    /**
     * 高价池广告阵地配置
     */
    @JSONField(name="highPoolConfigList")
    public List<PoolConfig> highPoolConfigList;
    //======================================================广告频次设置
    @JSONField(name="adReqFreqConfigDto")
    public FrequencyConfig adFrequencyConfig;
    @JSONField(name="isUserMustang")
    public boolean isUserMustang;

    /**
     * bidCacheLimit and bidCacheTimeMinute are primitives, so both read 0 when the server omits
     * them; the second comes from the key bidCacheTime.
     */
    @JSONField(name="bidCacheLimit")
    public int bidCacheLimit;
    @JSONField(name="bidCacheTime")
    public int bidCacheTimeMinute;
    /**
     * Each entry ties one ad position type to its per-platform limits; see ImpressionLimit.
     */
    @JSONField(name="impressionLimits")
    public List<ImpressionLimit> impressionLimits;

    /**
     * One platform's restriction inside an ImpressionLimit. limitedTime reads 0 and limitedBidding
     * reads false when their keys are missing.
     */
    public static final class PlatformLimit {

        @JSONField(name = "limitedPlatform")
        public String limitedPlatform;// 被限制的渠道平台

        @JSONField(name = "limitedTime")
        public int limitedTime;

        @JSONField(name = "limitedBidding")
        public boolean limitedBidding;
    }

    /**
     * Pairs an ad position type, kept as a string, with the platform limits that apply to it. The
     * list is null when platformLimits is absent.
     */
    public static final class ImpressionLimit {

        /**
         * 广告位类型
         */
        @JSONField(name = "adPositionType")
        public String adPositionType;

        @JSONField(name = "platformLimits")
        public List<PlatformLimit> platformLimits;

    }

    /**
     * Read from the JSON key uploadMarkStatus.
     */
    @JSONField(name="uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics; // 仅特定用户组上报广告统计事件
    /**
     * Has no JSONField annotation, so fastjson binds it by its own name, waterfallDropNum.
     */
    public int waterfallDropNum;
    @JSONField(name="ip")
    public String ip;
    @JSONField(name="ksMediaId")
    public String ksMediaId;
    /**
     * Read from the key wiPrice and kept as a string; it is not parsed into a number here.
     */
    @JSONField(name="wiPrice")
    public String winPrice;// 竞胜上报价格
    /**
     * Read from the key faPrice and likewise kept as a string.
     */
    @JSONField(name="faPrice")
    public String lossPrice;// 竞败上报价格
    /**
     * Read from the JSON key uploadMissPosition.
     */
    @JSONField(name="uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    /**
     * Appends a decoded prefix, then each element's toString followed by a decoded separator, and
     * passes the builder with a fixed text argument to ErrorFormatter. For a list [a, b] the
     * output is prefix, a, separator, b, separator, then the rest, so the separator also follows
     * the last element. A null or empty list yields only the fixed parts, and a null element
     * throws NullPointerException.
     */
    public static String listToString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("dg=="));
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                sb.append(o.toString()).append(StringDecoder.decode("ARg="));
            }
        }
        String result = ErrorFormatter.appendTextAndBuild("cA==", sb);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Has no JSONField annotations, so fastjson binds its five int fields by their own names; any
     * missing one reads 0.
     */
    public static class ChannelConcurrency {
        public int concurrency1;
        public int concurrency2;
        public int concurrency3;
        public int concurrency4;
        public int concurrency5;

    }

    /**
     * Pairs a position type with an ecpm value and is the element type of
     * FrequencyConfig.highPriceUnShowRecycleFields. ecpm is a boxed Double, so it is null when
     * absent.
     */
    public static class HighPriceUnshowField {
        @JSONField(name="positionType")
        public int positionType;
        @JSONField(name="ecpm")
        public Double ecpm;
    }

    /**
     * Frequency and caching settings, parsed from the adReqFreqConfigDto key of the outer object.
     * Several status values here are ints rather than booleans, so callers compare them against
     * numbers.
     */
    public static class FrequencyConfig {
        @JSONField(name="bidCacheStatus")
        public boolean bidCacheStatus;
        @JSONField(name="freqAdIdCeil")
        public int freqAdIdCeil;//缓存contentId个数
        @JSONField(name="freqTime")
        public int freqTime;// 展示频率设置//缓存时间
        @JSONField(name="mergeStatus")
        public boolean mergeStatus;
        @JSONField(name="shareStatus")
        public boolean shareStatus;
        @JSONField(name="fillSkipRate")
        public int fillSkipRate;// 基础池填充随机跳过率
        @JSONField(name="firstUnshowRecycleStatus")
        public int firstUnshowRecycleStatus;
        @JSONField(name="highPriceCacheTime")
        public int highPriceCacheTime;
        @JSONField(name="highPriceBackendNotify")
        public int highPriceBackendNotify;
        @JSONField(name="unusedSharePoolPositionList")
        public List<String> unusedSharePoolPositionList;
        /**
         * Declared as ArrayList rather than List, so parsing produces that concrete type.
         */
        @JSONField(name="fillAudience")
        public ArrayList<String> fillAudience; // 基础池用户填充群体配置
        /**
         * A boxed Double, so it stays null when the server omits shareEcpm.
         */
        @JSONField(name="shareEcpm")
        public Double shareEcpm;
        @JSONField(name="highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;// 未展示高价回收状态
        @JSONField(name="highPriceUnShowRecycleFields")
        public List<HighPriceUnshowField> highPriceUnShowRecycleFields;
        @JSONField(name="clientBid")
        public boolean clientBid;
    }

    public static class PositionAdType {// 位置信息

        /**
         * Sets expireTime to 30 and overTime to 5 * 1000 = 5000, and leaves id and adType at 0.
         */
        public static PositionAdType createDefault() {
            PositionAdType positionAdType = new PositionAdType();
            positionAdType.expireTime = 30;
            positionAdType.overTime = 5 * 1000;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return positionAdType;
        }

        /**
         * Although deprecated, it is still bound to the id key, so parsing still fills it.
         */
        @Deprecated
        @JSONField(name="id")
        public int id;
        @JSONField(name="adType")
        public int adType;
        @JSONField(name="expireTime")
        public int expireTime;
        @JSONField(name="overTime")
        public int overTime;

    }

    /**
     * Groups position IDs under one pool ID and ad type. basePoolConfigList and highPoolConfigList
     * both use this type.
     */
    public static class PoolConfig {

        @JSONField(name="poolId")
        public String poolId; // 广告池id
        @JSONField(name="adType")
        public int adType; // 广告位类型
        @JSONField(name="positionId")
        public List<String> positionIds; // 广告位id
    }
}
