/*
 * Plain data model for a bid request, mapped to JSON by fastjson, where each @JSONField name sets
 * the key a field is written under or read from. The root holds lists of impressions and
 * currencies plus device, app and extension objects. Each impression may carry a video block, and
 * the device nests geo and extension blocks. The classes have no methods or checks, so whatever
 * values callers assign are what gets serialized; @Nullable marks the fields allowed to stay null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.util.List;

/**
 * bid request json结构体
 */
public class BidRequest {

    /**
     * 请求ID（唯一标识）
     */
    @JSONField(name = "id")
    public String requestId;

    /**
     * 曝光信息列表（一个请求可包含多个曝光位）
     */
    @JSONField(name = "imp")
    public List<Impression> impressions;

    /**
     * 设备信息
     */
    @JSONField(name = "device")
    public Device device;

    /**
     * 应用信息
     */
    @JSONField(name = "app")
    public App app;

    /**
     * 货币类型列表（如["USD"]）
     */
    @Nullable
    @JSONField(name = "cur")
    public List<String> currencies;

    /**
     * SDK厂商扩展信息
     */
    @JSONField(name = "ext")
    public BidExtension ext;

    /**
     * 曝光位信息（对应一个广告位）
     */
    public static class Impression {
        /**
         * 曝光ID（同一请求内唯一）
         */
        @JSONField(name = "id")
        public String impressionId;

        /**
         * 广告位ID（SDK方分配的广告位ID）
         */
        @JSONField(name = "tagid")
        public String tagId;

        /**
         * 底价的货币类型
         */
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;


        /**
         * 视频相关信息
         */
        @JSONField(name = "video")
        @Nullable
        public Video video;

        /**
         * Video limits for one impression. The durations are boxed Integer so they can stay null
         * when unset, while width and height are primitive int and so always hold a number, 0 if
         * never assigned.
         */
        public static class Video {
            /**
             * 视频最小时长
             * 可选
             */
            @Nullable
            @JSONField(name = "minduration")
            public Integer minDuration;
            
            /**
             * 视频最大时长
             */
            @Nullable
            @JSONField(name = "maxduration")
            public Integer maxDuration;
            

            /**
             * Written under key w. As a primitive it is written as 0 when never set, rather than
             * left out.
             */
            @JSONField(name = "w")
            public int width;

            /**
             * Written under key h, with the same 0 default as width.
             */
            @JSONField(name = "h")
            public int height;
        }
    }


    public static class App {

        /**
         * 应用包名
         */
        @JSONField(name = "bundle")
        public String bundle;

        /**
         * 应用ID
         */
        @JSONField(name = "id")
        public String appId;

        /**
         * 应用名称
         */
        @Nullable
        @JSONField(name = "name")
        public String name;

    }

    /**
     * 设备信息
     */
    public static class Device {
        /**
         * 用户IP
         */
        @JSONField(name = "ip")
        public String ip;

        @JSONField(name = "ipv6")
        public String ipv6;

        /**
         * 用户UA（用户代理）
         */
        @JSONField(name = "ua")
        public String userAgent;

        /**
         * 设备类型
         */
        @JSONField(name = "devicetype")
        public @Nullable String deviceType;

        /**
         * 操作系统类型（"android"/"ios"）
         */
        @JSONField(name = "os")
        public @Nullable String os = StringDecoder.decode("");

        /**
         * 操作系统版本（如"11.0.1"/"15.1"）
         */
        @Nullable
        @JSONField(name = "osv")
        public String osVersion;

        /**
         * 手机生产厂商（如"Apple"/"Samsung"）
         */
        @Nullable
        @JSONField(name = "make")
        public String make;

        /**
         * 手机型号（如"iPhone12,1"/"SM-G973F"）
         */
        @Nullable
        @JSONField(name = "model")
        public String model;

        /**
         * 设备广告标识
         */
        @JSONField(name = "ifa")
        public String advertisingId;

        @JSONField(name = "didmd5")
        public String didMd5;

        /**
         * 网络类型
         */
        @JSONField(name = "connectiontype")
        public int connectionType;

        /**
         * 设备屏幕宽度（像素）
         */
        @JSONField(name = "w")
        public int width;

        /**
         * 设备屏幕高度（像素）
         */
        @JSONField(name = "h")
        public int height;

        /**
         * 地理位置信息
         */
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        /**
         * 设备语言（如"zh-CN"）
         */
        @Nullable
        @JSONField(name = "language")
        public String language;

        /**
         * 厂商扩展字段
         */
         @JSONField(name = "ext")
         public DeviceExt ext;

        /**
         * 地理位置信息
         */
        public static class Geo {
            /**
             * 纬度（如31.2304）
             */
            @JSONField(name = "lat")
            public String latitude;

            /**
             * 经度（如121.4737）
             */
            @JSONField(name = "long")
            public String longitude;

            /**
             * 国家代码（如"CN"）
             */
             @JSONField(name = "country")
             public String country;
        }

        public static class DeviceExt {

            /**
             * Written under key time_zone; may be null.
             */
            @Nullable
            @JSONField(name = "time_zone")
            public String timeZone;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "oaid")
            public String oaid;
        }
    }



    /**
     * SDK厂商扩展信息
     */
    public static class BidExtension {
        /**
         * 买方ID
         */
        @JSONField(name = "buyer_id")
        public String buyerId;

        /**
         * 是否支持H.265视频编码
         */
        @JSONField(name = "support_h265")
        public @Nullable Boolean supportsH265;
        
        /**
         * 是否支持开屏广告缩小功能
         */
        @JSONField(name = "support_splash_zoomout")
        public @Nullable Boolean supportsSplashZoomout;

        /**
         * 微信是否已安装
         */
        @JSONField(name = "wx_installed")
        public @Nullable Boolean wxInstalled;

        /**
         * SDK版本号
         */
        @Nullable
        @JSONField(name = "opensdk_ver")
        public String openSdkVersion;
    }
}
