package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The device id the app reports (the Android id, or a random id kept for the install when the
 * Android id is missing) and the client description sent with product-info requests.
 */
public final class AdConfigHelper {

    private static final String STORE_ID = AdConfigHelper.class.getName();
    private static final String KEY_DEVICE_ID = "device_id";

    private static volatile String sDeviceId;

    private AdConfigHelper() {
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) {
            return sDeviceId;
        }
        synchronized (AdConfigHelper.class) {
            if (TextUtils.isEmpty(sDeviceId)) {
                MMKV store = MMKV.mmkvWithID(STORE_ID);
                String id = store.decodeString(KEY_DEVICE_ID, null);
                if (TextUtils.isEmpty(id)) {
                    id = Machine.getDeviceAndroidId(context);
                    if (TextUtils.isEmpty(id)) {
                        id = UUID.randomUUID().toString().replace("-", "");
                    }
                    store.encode(KEY_DEVICE_ID, id);
                }
                sDeviceId = id;
            }
        }
        return sDeviceId;
    }

    /** The client as JSON text: device id, make, model, OS and app version. */
    public static String getClientInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", getDeviceId(context));
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("osVersion", Build.VERSION.RELEASE);
            json.put("appVersion", AppUtils.getAppVersionName());
            json.put("appVersionCode", AppUtils.getAppVersionCode());
            json.put("package", context == null ? "" : context.getPackageName());
        } catch (JSONException ignored) {
            // plain values only
        }
        return json.toString();
    }
}
