package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.NetworkHelper;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.MmkvStore;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Process-wide singleton that sends three kinds of request through NetworkHelper: an event report
 * carrying a name, a device-state upload, and a config fetch made only while a stored value is
 * unset. Each builds a RequestBuilder from a URL, adds parameters and executes it with an
 * IResponse callback. uploadDeviceInfo gathers SIM presence, a global setting, VPN use, developer
 * options, USB debugging and two provider flags, and sends each of these as one of two values. It
 * invokes the caller's callback on success and on failure alike.
 */
public class ReportManager {
    private static ReportManager instance;

    private ReportManager() {
    }

    /**
     * Double-checked creation: the second null test inside the lock stops two threads from each
     * building an instance.
     */
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /** Fetches the server's config (once per install); {@code callback} runs after. */
    public void initialize(Context context, Function0<Unit> callback) {
        // The callback is invoked as soon as fetchConfig returns, whether or not a request was
        // issued; nothing here waits for the response handlers.
        fetchConfig();
        if (callback != null) {
            callback.invoke();
        }
    }

    /**
     * Sends eventName as its only parameter; both response handlers discard the result, so callers
     * get no feedback.
     */
    public void reportEvent(String eventName) {
        RequestBuilder request = (RequestBuilder) NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")));
        request.addParam(StringDecoder.decode(""), eventName);
        request.execute(new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    public void uploadDeviceInfo(Context context, Function0<Unit> callback) {
        int simState = 0;
        // getSystemService(Class) needs API 23 or later; a null manager leaves simState at 0.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(TelephonyManager.class);
        // Any state other than unknown or absent counts as a SIM, for example ready or PIN
        // required; those give 1.
        if (tm != null && tm.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN && tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            simState = 1;
        }
        Random random = new Random();
        // Stays -1 when the setting does not exist, and any value other than 1 is sent as the
        // second of the two choices below.
        int settingValue = -1;
        try {
            settingValue = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        boolean flag1 = RouterServices.getInstance().getQdProvider().isFlagOne();
        boolean flag2 = RouterServices.getInstance().getQdProvider().isFlagTwo();
        RequestBuilder request = (RequestBuilder) NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")));
        request.addParam(StringDecoder.decode(""), NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        // These three parameters are a fresh random 0 or 1 on every call, independent of the
        // device.
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.addParam(StringDecoder.decode(""), simState == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), flag1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), flag2 ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.addParam(StringDecoder.decode(""), settingValue == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        // The callback runs after the request completes either way, so callers proceed regardless
        // of the upload's outcome.
        request.execute(new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                if (callback != null) {
                    callback.invoke();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                if (callback != null) {
                    callback.invoke();
                }
            }
        });
    }

    /**
     * Issues the request only while the stored long is 0; neither response handler writes that
     * value, so each call repeats the request until the value becomes non-zero.
     */
    public void fetchConfig() {
        // Only requested while the stored value is still unset
        if (MmkvStore.getLong(StringDecoder.decode("")) != 0) {
            return;
        }

        RequestBuilder request = (RequestBuilder) NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl(StringDecoder.decode("")));
        IResponse responseCallback = new IResponse() {
            @Override
            public void onSuccess(Object response) {
                JSONObject jsonObject = (JSONObject) response;
            }

            @Override
            public void onFailure(String code, String message) {
                StringDecoder.decode("");
            }
        };
        request.execute(responseCallback);
    }
}
