/*
 * Builds a server-to-server bidding request from the app ID, placement ID, buyer ID and caller IP,
 * adds screen, network and device identifiers, and sends it as a POST. A configuration flag picks
 * one of two paths. One serializes a request bean to JSON and queues it on a shared Volley queue.
 * The other builds a protobuf message and sends it through ProtobufNetRequest. Either way, the
 * caller's listener receives the parsed response or a failure message later, and the controller
 * itself is a lazily created singleton.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 竞价请求接口
 */

public final class BidRequestController extends BaseNetController{

    /**
     * Holder idiom: the instance is created when InstanceHolder is first touched, and the JVM's
     * class initialization makes that creation thread-safe without locking.
     */
    private static class InstanceHolder{
        private final static BidRequestController instance = new BidRequestController();

        static BidRequestController get() {
            BidRequestController controller = instance;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return controller;
        }
    }

    /**
     * AdCoreConfig.getApplication() is read once, when the singleton is first built, so the
     * application must be registered with AdCoreConfig before the first getInstance call.
     */
    BidRequestController() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * Every call returns the same instance held by InstanceHolder.
     */
    public static BidRequestController getInstance(){
        BidRequestController controller = InstanceHolder.get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return controller;
    }

    /**
     * Returns null. Neither send path in requestBid takes its URL from this method.
     */
    @Override
    protected String getFunName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return null;
    }

    /**
     * 竞价请求
     * @param appId 广告appId
     * @param placeId 广告位id
     * @param buyerId 代理id
     * @param deviceIp 设备ip
     */
    public void requestBid(String appId, String placeId, String buyerId, String deviceIp, ICommonRequestListener<GDTS2SBiddingBean.Resp> listener){
        // The frequency flag is read on every call, so switching it changes the wire format of the
        // next request: JSON when it is on, protobuf when it is off.
        if (AdConfigManager.getInstance().isFrequencyEnabled()) {
            //默认请求参数
            BidRequest bidRequest = new BidRequest();
            // The request ID and the impression ID come from two separate newSessionId calls
            // rather than one shared value.
            bidRequest.requestId = AdStatisticsReporter.newSessionId();
            BidRequest.Impression impression = new BidRequest.Impression();
            impression.impressionId = AdStatisticsReporter.newSessionId();
            impression.bidFloorCurrency = StringDecoder.decode("");
            BidRequest.Impression.Video video = new BidRequest.Impression.Video();
            // The video slot is sized to the app screen, while the device below reports the full
            // screen height but the app screen width; the protobuf path repeats the same mix.
            video.height = ScreenUtils.getAppScreenHeight();
            video.width = ScreenUtils.getAppScreenWidth();
            impression.video = video;
            impression.tagId = placeId;
            ArrayList<BidRequest.Impression> impressions = new ArrayList<BidRequest.Impression>();
            impressions.add(impression);
            bidRequest.impressions = impressions;
            BidRequest.App app = new BidRequest.App();
            app.appId = appId;
            app.bundle = AppUtils.getAppPackageName();
            app.name = AppUtils.getAppName();
            bidRequest.app = app;
            BidRequest.Device device = new BidRequest.Device();
            device.userAgent = Machine.getUserAgentWeb();
            device.height = ScreenUtils.getScreenHeight();
            device.width = ScreenUtils.getAppScreenWidth();
            // Maps the network type to the numeric codes the bid request carries: ethernet 1,
            // Wi-Fi 2, 2G 4, 3G 5, 4G 6, and 0 for any other type. For example, a phone on Wi-Fi
            // sends 2. Code 3 is never produced.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                device.connectionType = 1;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                device.connectionType = 2;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                device.connectionType = 4;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                device.connectionType = 5;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                device.connectionType = 6;
            } else {
                device.connectionType = 0;
            }
            // The IMEI read here fills advertisingId, and didMd5 is the MD5 of that same value, so
            // both fields always come from one read.
            device.advertisingId = Machine.getIMEI(AdCoreConfig.getApplication());
            device.didMd5 = Md5Utils.MD5Encode(device.advertisingId);
            device.ip = deviceIp;
            BidRequest.Device.Geo geo = new BidRequest.Device.Geo();
            geo.country = StringDecoder.decode("");
            device.geo = geo;
            device.make = Build.MANUFACTURER;
            device.model = Build.MODEL;
            device.os = StringDecoder.decode("");
            device.osVersion = Build.VERSION.RELEASE;
            device.deviceType = StringDecoder.decode("");
            device.language = StringDecoder.decode("");
            BidRequest.Device.DeviceExt ext = new BidRequest.Device.DeviceExt();
            ext.oaid = AdCoreConfig.getMdidInfo().getOaid();
            ext.androidId = NetSeverUtils.getAndroidId(AdCoreConfig.getApplication());
            device.ext = ext;
            bidRequest.device = device;
            BidRequest.BidExtension bidExtension = new BidRequest.BidExtension();
            bidExtension.buyerId = buyerId;
            bidRequest.ext = bidExtension;

            String url = StringDecoder.decode("");

            try {
                // The bean is turned into a string by fastjson and then parsed into an org.json
                // JSONObject, because Volley's JsonObjectRequest takes that type. Any exception
                // from here to queueing lands in the catch below.
                JSONObject jsonObject = new JSONObject(JSON.toJSONString(bidRequest));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                jsonObject.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Uses the queue shared through NetWorker, so this request runs alongside the
                // app's other Volley traffic.
                RequestQueue requestQueue = NetWorker.getRequestQueue(AdCoreConfig.getApplication());
                // The success listener receives the URL, the request bean and the caller's
                // listener; the error listener receives the URL and the listener. Both report to
                // the listener asynchronously, after requestBid has returned.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                        Request.Method.POST,
                        url, jsonObject,
                        new GdtBiddingResponseListener(
                                url,
                                bidRequest,
                                listener),
                        new RequestErrorListener(
                                url,
                                listener)
                );
                requestQueue.add(jsonObjectRequest);
            } catch (Exception e) {
                // Unlike the queued callbacks, this failure is reported synchronously, before
                // requestBid returns. The message passed on can be null if the exception carries
                // none.
                listener.onFail(e.getMessage());
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // Same code mapping as the JSON path, with internetType starting at 0 for any type not
            // listed.
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            int internetType = 0;
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                internetType = 1;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                internetType = 2;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                internetType = 4;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                internetType = 5;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                internetType = 6;
            }

            // Carries the same fields as the JSON bean except the request ID, the impression ID
            // and the MD5 of the device ID. Values that may be null pass through
            // ProtobufUtils.toNonNullString, since protobuf-java setters throw on null.
            GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                    .setExt(GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(ProtobufUtils.toNonNullString(buyerId)).build())
                    .setApp(GDTS2SBiddingBean.App.newBuilder()
                            .setId(ProtobufUtils.toNonNullString(appId))
                            .setBundle(ProtobufUtils.toNonNullString(AppUtils.getAppPackageName()))
                            .setName(ProtobufUtils.toNonNullString(AppUtils.getAppName()))
                            .build())
                    .addImp(GDTS2SBiddingBean.Imp.newBuilder()
                            .setBidfloorcur(StringDecoder.decode(""))
                            .setTagid(ProtobufUtils.toNonNullString(placeId))
                            .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                                    .setH(ScreenUtils.getAppScreenHeight())
                                    .setW(ScreenUtils.getAppScreenWidth())
                                    .build())
                            .build())
                    .setDevice(GDTS2SBiddingBean.Device.newBuilder()
                            .setUa(ProtobufUtils.toNonNullString(Machine.getUserAgentWeb()))
                            .setH(ScreenUtils.getScreenHeight())
                            .setW(ScreenUtils.getAppScreenWidth())
                            .setConnectiontype(internetType)
                            .setIfa(ProtobufUtils.toNonNullString(Machine.getIMEI(AdCoreConfig.getApplication())))
                            .setMake(ProtobufUtils.toNonNullString(Build.MANUFACTURER))
                            .setModel(ProtobufUtils.toNonNullString(Build.MODEL))
                            .setOsv(ProtobufUtils.toNonNullString(Build.VERSION.RELEASE))
                            .setOs(StringDecoder.decode(""))
                            .setDevicetype(StringDecoder.decode(""))
                            .setLanguage(StringDecoder.decode(""))
                            .setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build())
                            .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                                    .setOaid(ProtobufUtils.toNonNullString(AdCoreConfig.getMdidInfo().getOaid()))
                                    .setAndroidId(ProtobufUtils.toNonNullString(NetSeverUtils.getAndroidId(AdCoreConfig.getApplication())))
                                    .build())
                            .build())
                    .build();

            // The response prototype is Resp.getDefaultInstance(), so the reply body is parsed as
            // a GDTS2SBiddingBean.Resp. The URL is built from host3 and two path parts rather than
            // the URL used by the JSON path.
            ProtobufNetRequest<GDTS2SBiddingBean.Resp> request = ProtobufNetRequest
                    .requestBuilder(mContext, GDTS2SBiddingBean.Resp.getDefaultInstance())
                    .RequestProtobuf(req)
                    .Url(NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                    .Method(Request.Method.POST)
                    .Success(resp -> {
                        // The response is rendered as JSON text only when logging is on, so the
                        // conversion cost is skipped otherwise. Forwarding to the listener happens
                        // either way.
                        if (LogUtils.isLogEnable()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            JsonFormat.printToString(resp);
                        }
                        listener.onSuccess(resp);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    })
                    .Fail(new VolleyErrorForwarder(listener))
                    .build();
            // Dispatches asynchronously; the outcome reaches the listener only through the Success
            // and Fail callbacks set above.
            request.request();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
