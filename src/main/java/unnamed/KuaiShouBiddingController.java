/*
 * Sends server-side bidding requests for Kuaishou ad positions through one shared controller.
 * requestBidding picks one of two transports by AdConfigManager's frequency setting. One is a JSON
 * POST on the Volley queue carrying the media id, extra parameter, SDK token and a single
 * impression entry. The other is a protobuf request with the token and numeric position id, sent
 * to a URL on host3. Both paths answer through the caller's listener: successes come through
 * response-listener wrappers and errors through CommonRequestErrorListener. getHost and getFunName
 * supply the host and function name that BaseNetController needs.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;
import com.xm.ark.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingController extends BaseNetController {

    /**
     * Bound to the application context from AdCoreConfig; outside code gets the instance from
     * getInstance.
     */
    protected KuaiShouBiddingController() {
        super(AdCoreConfig.getApplication());
    }

    public static KuaiShouBiddingController getInstance() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The holder class is initialised on the first call, so the single instance is created
        // lazily, and JVM class initialisation makes that creation thread-safe.
        return KuaiShouBiddingController.InstanceHolder.INSTANCE;
    }

    @Override
    protected String getHost() {
        String host3 = NetSeverUtils.getHost3();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return host3;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    public final void requestBidding(String sdkToken, String posId, String extraParam, ICommonRequestListener<KuaiShouS2SBiddingBean.Resp> listener) {
        // In the protobuf branch, posId goes through Long.parseLong with no try, so a non-numeric
        // posId throws NumberFormatException to the caller instead of reaching listener.onFail.
        if (AdConfigManager.getInstance().isFrequencyEnabled()) {
            Objects.requireNonNull(AdConfigManager.getInstance());
            GlobalConfigBean globalConfigBean = AdCacheManager.getGlobalConfig();
            String mediaId;
            // A missing global config sends an empty media id rather than stopping the request.
            if (globalConfigBean != null) {
                mediaId = globalConfigBean.ksMediaId;
            } else {
                mediaId = "";
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            String url = StringDecoder.decode("");
            // Any exception while building the JSON or queuing it is passed to listener.onFail; on
            // success the answer arrives later on the queue.
            try {
                JSONObject requestJson = new JSONObject();
                requestJson.put(StringDecoder.decode(""), mediaId);
                requestJson.put(StringDecoder.decode(""), extraParam);
                requestJson.put(StringDecoder.decode(""), sdkToken);
                JSONArray impInfoArray = new JSONArray();
                JSONObject impInfo = new JSONObject();
                impInfo.put(StringDecoder.decode(""), posId);
                // Each impression entry carries its position id and a fixed value of 1.
                impInfo.put(StringDecoder.decode(""), 1);
                // Exactly one impression entry is sent, at index 0.
                impInfoArray.put(0, impInfo);
                requestJson.put(StringDecoder.decode(""), impInfoArray);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                requestJson.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // The response listener is given the URL as well as the caller's listener, while
                // errors go to the shared error listener.
                NetWorker.getRequestQueue(AdCoreConfig.getApplication()).add(
                        new JsonObjectRequest(
                                Request.Method.POST,
                                url, requestJson,
                                new BiddingResponseListener(url, listener),
                                new CommonRequestErrorListener(listener)));
            } catch (Exception e) {
                listener.onFail(e.getMessage());
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(
                    mContext, KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).RequestProtobuf(
                    KuaiShouS2SBiddingBean.Req.newBuilder().setSdkToken(ProtobufUtils.toNonNullString(sdkToken))
                            .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder()
                                    .setPosId(Long.parseLong(posId)).build()).build()).Url(
                    NetSeverUtils.getUrl(NetSeverUtils.getHost3(), StringDecoder.decode(""), StringDecoder.decode("")))
                    .Method(1).Success(new ProtobufSuccessListener(listener))
                    .Fail(new CommonRequestErrorListener(listener)).build()).request();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private static class InstanceHolder {
        private static final KuaiShouBiddingController INSTANCE = new KuaiShouBiddingController();
    }
}
