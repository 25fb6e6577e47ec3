/*
 * Builds the backend request pieces: base URLs, preconfigured request builders and the device-info
 * JSON body that goes with requests. getBaseUrl picks a host from a locally cached value or from
 * the RouterServices provider, and buildUrl prefixes paths with it using NetworkFlag to choose the
 * mode. buildDeviceInfo gathers product, app, channel and device fields from several helpers,
 * encrypts the identifiers with AesCipher and adds a hex digest from signParams. The timestamp in
 * that body is taken once, so the signed value and the sent value are the same.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.request.RequestBuilder;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.HexUtils;
import com.obraren.tool.utils.NetworkFlag;
import com.obraren.tool.utils.SystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfigHelper;
import unnamed.AppSettings;
import unnamed.ChannelHelper;
import unnamed.LocalConfigStore;

public class NetworkHelper {

    /**
     * With cached set, a non-empty value from LocalConfigStore wins; otherwise a net mode of 0
     * selects the alternate host and any other mode the default host. With cached clear, the
     * default host is returned without consulting the store.
     */
    public static String getBaseUrl(boolean cached) {
        String url;
        if (cached) {
            url = LocalConfigStore.getCachedValueC();
            if (!url.isEmpty()) {
                return url;
            }
            url = RouterServices.getInstance().getPdProvider().getNetMode() == 0 ? RouterServices.getInstance().getPdProvider().getAlternateHost() : RouterServices.getInstance().getPdProvider().getDefaultHost();
            return url;
        }
        url = RouterServices.getInstance().getPdProvider().getDefaultHost();

        return url;
    }


    /**
     * Plain concatenation with no separator added, so path must carry any leading slash the base
     * URL lacks.
     */
    public static String buildUrl(String path) {
        return getBaseUrl(NetworkFlag.getFlag()) + path;
    }


    /**
     * Returns a builder already set to POST the given path; callers add parameters and execute it
     * themselves.
     */
    public static RequestBuilder newRequest(String path) {
        RequestBuilderImpl requestBuilder = new RequestBuilderImpl();
        requestBuilder.post(path);
        return requestBuilder;
    }



    /**
     * str starts as null, so TextUtils.isEmpty is always true and the result is always the empty
     * string, never null.
     */
    public static String emptyString() {
        String str = null;
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }

    /**
     * Interleaves four decoded separator strings with the four values, URL-encodes the whole text,
     * then digests it and hex-encodes the bytes. Returns null only when the charset is not
     * supported.
     */
    private static String signParams(String prdid, String deviceId, long timestamp, String appId) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(prdid);
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(deviceId);
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(timestamp);
            stringBuilder.append(StringDecoder.decode(""));
            stringBuilder.append(appId);
            String text = URLEncoder.encode(stringBuilder.toString(), StringDecoder.decode(""));
            String result = null;
            // Hashes the URL-encoded parameters and hex-encodes the digest
            try {
                // result holds the encoded text before hashing, so if MessageDigest.getInstance or
                // the digest throws, the catch leaves that unhashed text as the return value.
                result = new String(text);

                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
                byte[] digest = messageDigest.digest(result.getBytes());

                result = HexUtils.toHexString(digest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * A null context returns an empty object. Any exception stops the filling at that point, and
     * the partly filled object is still returned rather than null.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject request = new JSONObject();
        if (context != null) {
            try {
                // Captured once and used both as a field and inside the signature, so the two
                // agree; calling currentTimeMillis twice could make them differ by a millisecond.
                long timestamp = System.currentTimeMillis();

                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getPrdId());
                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getPrdId());
                // The device id is sent only in encrypted form, while signParams below receives it
                // unencrypted, so the digest is computed over the raw id.
                request.put(StringDecoder.decode(""), AesCipher.getInstance()
                        .encryptWithDefaultKeys(AdConfigHelper.getDeviceId(context), StringDecoder.decode("")));
                request.put(StringDecoder.decode(""), timestamp);
                request.put(StringDecoder.decode(""), signParams(RouterServices.getInstance().getPdProvider().getPrdId(), AdConfigHelper.getDeviceId(context), timestamp, StringDecoder.decode("")));
                request.put(StringDecoder.decode(""), StringDecoder.decode(""));
                request.put(StringDecoder.decode(""), StringDecoder.decode(""));
                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getChannel());
                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getCurrentChannel());
                request.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                request.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                request.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                // The same version code is stored once as a number and once as its String form.
                request.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                request.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                request.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                request.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
                String modelKey = StringDecoder.decode("");
                DeviceInfo.getModel();
                request.put(modelKey, Build.MODEL);
                request.put(StringDecoder.decode(""), Build.BRAND);
                request.put(StringDecoder.decode(""), AppSettings.getCachedValue());
                request.put(StringDecoder.decode(""), ChannelHelper.getChannelName(context));
                request.put(StringDecoder.decode(""), ChannelHelper.getChannelName(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceInfo.getModel();
                request.put(secondModelKey, Build.MODEL);
                request.put(StringDecoder.decode(""), StringDecoder.decode(""));
                request.put(StringDecoder.decode(""), emptyString());
                request.put(StringDecoder.decode(""), emptyString());

                request.put(StringDecoder.decode(""), AesCipher.getInstance()
                        .encryptWithDefaultKeys(RouterServices.getInstance().getPdProvider().getOaid(), StringDecoder.decode("")));

                request.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                request.put(StringDecoder.decode(""), SystemUtils.getNetworkTypeName(context));

                // ROM name and version are joined by a decoded separator into a single value.
                request.put(StringDecoder.decode(""), RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion());

                request.put(StringDecoder.decode(""), context.getPackageName());

                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getAppName());
                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getActivityChannel());
                request.put(StringDecoder.decode(""), RouterServices.getInstance().getPdProvider().getShumeiDeviceId());
                request.put(StringDecoder.decode(""), ChannelHelper.getChannelId(context));

                // The IMEI field is optional: it is added, encrypted the same way as the other
                // identifiers, only when DeviceInfo returns a non-empty value.
                String imei = DeviceInfo.getImei(context);

                if (!TextUtils.isEmpty(imei)) {
                    request.put(StringDecoder.decode(""), AesCipher.getInstance().encryptWithDefaultKeys(imei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return request;
    }
    /**
     * Unlike newRequest, this builder is set up as a GET on the given address, which is used as
     * passed and not prefixed by buildUrl.
     */
    public static RequestBuilder newRequestWithUrl(String url) {

        RequestBuilderImpl requestBuilder = new RequestBuilderImpl();
        requestBuilder.get(url);

        return requestBuilder;
    }
}
