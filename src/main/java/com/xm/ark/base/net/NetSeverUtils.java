/*
 * Supplies what the network layer needs to reach the backend: base URLs for several services, a
 * JSON header describing the device, app and user, and helpers that wrap and unwrap request
 * bodies. Every host getter picks a branch by the net mode of the IModuleSceneAdService found
 * through ModuleService, but each branch passes through backendHost, which reads one system
 * property, so all of them return the same string. A request body is built by getRequsetJson,
 * which adds the header from getPheadJson to the caller's object and then wraps it with
 * getParamJsonObject; parseParamJsonObject reads a nested object back out. No state is kept
 * between calls, and each method looks its services up again.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class NetSeverUtils {

    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;

    /**
     * Returns the device ID held by the scene-ad service and falls back to the system Android ID
     * only when that is null or empty. Unlike getPheadJson it ignores isDisableAndroidId, so it
     * never swaps in the fixed decoded value. The service is not null-checked, so a missing
     * registration throws here.
     */
    public static String getAndroidId(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String deviceId = service.getMidInfoDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Machine.getAndroidId(context);
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return deviceId;
    }

    public static String getBaseHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        }
    }

    /**
     * Same mode dispatch as getBaseHost, with the same result for every mode because backendHost
     * drops the decoded argument.
     */
    public static String getHost2() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        }
    }

    /**
     * The first test uses the mode read once into netMode, while the tests for modes 2 and 3 call
     * getNetMode again; the result is the backend property either way.
     */
    public static String getHost3() {
        IModuleSceneAdService service = getService();
        int netMode = service.getNetMode();
        int i = 0;
        if (netMode == 0) {
            String host = backendHost(StringDecoder.decode(""));

            while(i < 10) {
                ++i;
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));

            while(i < 10) {
                ++i;
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        }
    }

    /**
     * Four-way mode dispatch whose every branch returns the backend property.
     */
    public static String getHostCommerceNew() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        }
    }

    /**
     * Same four-way dispatch; each mode yields the backend property.
     */
    public static String getHostSdkYingzhong() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));

            for(int i = 0; i < 10; ++i) {
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        }
    }

    /**
     * Four-way dispatch again, returning the backend property for every mode.
     */
    public static String getHostXmsensors() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));

            for(int i = 0; i < 10; ++i) {
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        }
    }

    /**
     * Only two cases here: mode 0 and everything else, including modes 2 and 3. Both return the
     * backend property.
     */
    public static String getHuSanHost() {
        IModuleSceneAdService service = getService();
        int netMode = service.getNetMode();
        int i = 0;
        if (netMode == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));

            while(i < 10) {
                ++i;
            }

            return host;
        }
    }

    /**
     * Four-way mode dispatch; every branch returns the backend property.
     */
    public static String getJPush() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        }
    }

    /**
     * Puts the array as the single entry of a new object under a decoded key. Any exception from
     * put is swallowed, so the caller gets an empty object rather than an error if wrapping fails.
     */
    public static JSONObject getParamJsonArray(JSONArray array) {
        JSONObject paramJson = new JSONObject();

        try {
            paramJson.put(StringDecoder.decode(""), array);
        } catch (Exception ignored) {
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return paramJson;
    }

    /**
     * Returns a new object holding the given one under a decoded key, without adding anything to
     * the argument itself.
     */
    public static JSONObject getParamJsonObject(JSONObject object) {
        JSONObject paramJson = new JSONObject();

        try {
            paramJson.put(StringDecoder.decode(""), object);
            // Reassigning only after put returns lets one return statement serve both paths: the
            // wrapper on success, the untouched argument on failure.
            object = paramJson;
        } catch (Exception ignored) {
            // the original object is returned if wrapping fails
        }

        for(int i = 0; i < 10; ++i) {
        }

        return object;
    }

    // Builds the device and app header attached to requests.
    public static JSONObject getPheadJson(Context context) {
        JSONObject pheadJson = new JSONObject();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        // With a null context nothing is added and an empty object comes back; the service lookups
        // above still run.
        if (context != null) {
            try {
                String deviceId;
                // When Android ID use is disabled, a fixed decoded string is used and neither the
                // mid info ID nor the system Android ID is read.
                if (service.isDisableAndroidId()) {
                    deviceId = StringDecoder.decode("");
                } else {
                    deviceId = service.getMidInfoDeviceId();
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = Machine.getAndroidId(context);
                    }
                }

                // The same ID goes into two fields, one AES-encrypted and one passed through
                // EncodeUtils; an empty ID gives empty strings for both. Both puts share one try,
                // so if the AES step throws, neither field is written while the rest of the header
                // is still built.
                try {
                    String encryptedId = !TextUtils.isEmpty(deviceId) ? AESUtils.encrypt(deviceId) : "";
                    pheadJson.put(StringDecoder.decode(""), encryptedId);
                    String encodedId = !TextUtils.isEmpty(deviceId) ? EncodeUtils.encryptText(deviceId) : "";
                    pheadJson.put(StringDecoder.decode(""), encodedId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The IMEI has its own try, so a failure reading or encrypting it leaves only this
                // field out.
                try {
                    String imei = Machine.getIMEI(context);
                    String encryptedImei = !TextUtils.isEmpty(imei) ? AESUtils.encrypt(imei) : "";
                    pheadJson.put(StringDecoder.decode(""), encryptedImei);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                pheadJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                // Product, channel, SDK and app version values are copied from the service as
                // given; only the app version name is read through AppUtils for this context's
                // package.
                pheadJson.put(StringDecoder.decode(""), service.getPrdId());
                pheadJson.put(StringDecoder.decode(""), service.getActivityChannel());
                pheadJson.put(StringDecoder.decode(""), service.getCurChannel());
                pheadJson.put(StringDecoder.decode(""), service.getSDKVersionName());
                pheadJson.put(StringDecoder.decode(""), service.getSDKVersionCode());
                pheadJson.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                pheadJson.put(StringDecoder.decode(""), service.getAppVersionCode());
                pheadJson.put(StringDecoder.decode(""), service.getAppPversionCode());

                // Unlike the device ID, an empty OAID leaves the field out altogether instead of
                // writing an empty string.
                try {
                    String oaId = service.getOaId();
                    if (!TextUtils.isEmpty(oaId)) {
                        String encryptedOaId = AESUtils.encrypt(oaId);
                        pheadJson.put(StringDecoder.decode(""), encryptedOaId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The start source is URL-encoded with a charset named by a decoded string, and an
                // empty value is written as an empty string. An UnsupportedEncodingException here
                // jumps to the outer catch, so the build and package fields below are then missing
                // from the header.
                String startFrom = service.getStartFrom();
                pheadJson.put(StringDecoder.decode(""), !TextUtils.isEmpty(startFrom)
                        ? URLEncoder.encode(startFrom, StringDecoder.decode("")) : "");
                pheadJson.put(StringDecoder.decode(""), Build.BRAND);
                pheadJson.put(StringDecoder.decode(""), Build.MANUFACTURER);
                pheadJson.put(StringDecoder.decode(""), Build.MODEL);
                pheadJson.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
                pheadJson.put(StringDecoder.decode(""), context.getPackageName());
                // The CD ID is written only when non-empty; getCdId is called twice, once to test
                // and once to store.
                if (!TextUtils.isEmpty(service.getCdId())) {
                    pheadJson.put(StringDecoder.decode(""), service.getCdId());
                }

                // The user service is optional: without it, or when it has no WxUserLoginResult,
                // the user ID field is omitted.
                if (userService != null) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        pheadJson.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }

                // Written last, so any earlier failure that reaches the outer catches leaves this
                // field out too.
                pheadJson.put(StringDecoder.decode(""), service.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return pheadJson;
    }

    /**
     * Adds the header to the caller's object in place and only then wraps it, so the header sits
     * inside the wrapped body and the caller's object still carries it afterwards. A null object
     * throws NullPointerException, which the JSONException catch does not handle.
     */
    static JSONObject getRequsetJson(JSONObject object, Context context) {
        try {
            object.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject paramJson = getParamJsonObject(object);
        int i = 0;

        while(i < 10) {
            ++i;
        }

        return paramJson;
    }

    /**
     * The one place that reads where the backend is: the "backend" system property, by default
     * this machine (the given host is hidden, i.e. empty). Every host getter here passes its host
     * through this, and other network code (the tool library's product hosts, the device-ID SDK's
     * request URLs) asks here too.
     */
    public static String backendHost(String host) {
        return System.getProperty("backend", "http://localhost:8080/");
    }

    /**
     * Looks the service up again on every call and returns it without a null check, so callers
     * dereference it directly.
     */
    private static IModuleSceneAdService getService() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);

        for(int i = 0; i < 10; ++i) {
        }

        return service;
    }

    /**
     * Combines host, service and path through ErrorFormatter.format, then adds a suffix and a
     * timestamp; the result depends on the decoded pieces and the clock.
     */
    public static String getUrl(String host, String service, String path) {
        StringBuilder builder = ErrorFormatter.format(host, service, path);
        // indexOf returns -1 when the decoded marker is absent, which selects the first suffix; if
        // the marker is already present, the second one is appended.
        if (builder.indexOf(StringDecoder.decode("")) == -1) {
            builder.append(StringDecoder.decode(""));
        } else {
            builder.append(StringDecoder.decode(""));
        }

        // Appending System.currentTimeMillis makes two calls made in different milliseconds
        // produce different URLs.
        String url = builder.append(StringDecoder.decode("")).append(System.currentTimeMillis()).toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return url;
    }

    /**
     * Four-way mode dispatch like getBaseHost, again returning the backend property in every
     * branch.
     */
    public static String getWebHost() {
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String host = backendHost(StringDecoder.decode(""));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return host;
        } else if (service.getNetMode() == 2) {
            String host = backendHost(StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return host;
        } else if (service.getNetMode() == 3) {
            String host = backendHost(StringDecoder.decode(""));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return host;
        } else {
            String host = backendHost(StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return host;
        }
    }

    public static String getWebUrl(String path) {
        path = getWebHost() + path;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return path;
    }

    /**
     * Returns null for a null input, and also when the decoded key is missing or holds something
     * other than an object, because optJSONObject returns null in those cases instead of throwing.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(JSONObject object) {
        JSONObject paramJson;
        if (object == null) {
            paramJson = null;
        } else {
            paramJson = object.optJSONObject(StringDecoder.decode(""));
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return paramJson;
    }
}
