/*
 * Singleton network controller that posts JSON events to the commerce host. getUrl joins the
 * commerce host, getFunName and a method name. report and postEventData each build a JSON body,
 * leave out empty optional fields, and send it with Method(1) to shared success and error
 * callbacks. Exceptions while building or sending are printed and swallowed, so callers get no
 * failure signal.
 */
package unnamed;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

import org.json.JSONObject;

public class CommerceNetController extends BaseNetController {
    /**
     * Protected so that instances come from getInstance; the controller binds to the application
     * held by AdCoreConfig.
     */
    protected CommerceNetController() {
        super(AdCoreConfig.getApplication());
    }

    /**
     * The holder class is initialized by the JVM once, on first call, which makes creation lazy
     * and thread-safe.
     */
    public static CommerceNetController getInstance() {
        CommerceNetController commerceNetController = SingletonHolder.instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return commerceNetController;
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    @Override
    protected String getUrl(String methodName) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), methodName);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return url;
    }

    /**
     * userId and eventName are always sent, and channelId only when non-empty.
     */
    public void report(String userId, String channelId, String eventName) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), userId);
            if (!TextUtils.isEmpty(channelId)) {
                jSONObject.put(StringDecoder.decode(""), channelId);
            }
            jSONObject.put(StringDecoder.decode(""), eventName);
            requestBuilder().Url(url).Json(jSONObject).Success(SuccessCallback.INSTANCE).Fail(CommerceErrorListener.INSTANCE).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上报隐私弹窗等商业化事件
     *
     * @param eventName  事件名
     * @param action     用户操作，可为空
     * @param eventParam 附带参数（当前渠道）
     */
    public void postEventData(String eventName, String action, String eventParam) {
        // eventName is always sent; action and eventParam are each added only when non-empty, so
        // null and empty values are left out alike.
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), eventName);
            if (!TextUtils.isEmpty(action)) {
                jSONObject.put(StringDecoder.decode(""), action);
            }
            if (!TextUtils.isEmpty(eventParam)) {
                jSONObject.put(StringDecoder.decode(""), eventParam);
            }
            requestBuilder().Url(url).Json(jSONObject).Success(SuccessCallback.INSTANCE).Fail(CommerceErrorListener.INSTANCE).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class SingletonHolder {
        private static final CommerceNetController instance = new CommerceNetController();
    }
}
