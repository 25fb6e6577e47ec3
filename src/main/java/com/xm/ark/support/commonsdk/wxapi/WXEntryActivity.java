/*
 * Handles callbacks from the WeChat SDK: onCreate and onNewIntent pass the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. For a successful authorization response,
 * onResp starts a request built from the app id, secret and code. MyHandler receives the JSON on
 * the main thread and fills a WxLoginResult. It then starts a second request built from the access
 * token and open id, adds the returned profile, and passes the result to
 * IWeChatService.notifyResult. The caller type moves from the static tempFrom to pendingFrom, then
 * through message 11 to MyHandler.fromType, which the final notification uses.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFormatter;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static String tag = StringDecoder.decode("");

    private IWXAPI wxApi;
    /**
     * Created in onCreate, so it is bound to the main thread's looper and every HttpsThread result
     * is handled there.
     */
    private WXEntryActivity.MyHandler handler;

    /**
     * Read and reset to 0 by each authorization response in onResp; a nonzero value is copied into
     * pendingFrom first.
     */
    public static int tempFrom = 0;
    /**
     * Holds the caller type for this instance across responses; non-authorization responses reset
     * it to 0.
     */
    private int pendingFrom = 0;

    /**
     * Converts pendingFrom with WeChatService.toFrom and returns the value. It also queues it as
     * message 11 so MyHandler.fromType holds it for the later profile callback, which depends on
     * message 11 being handled before the type 4 result.
     */
    private int sendLoginFrom() {
        int from = WeChatService.toFrom(pendingFrom);
        Message msg = Message.obtain();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), from);
        msg.setData(bundle);
        handler.sendMessage(msg);

        long startTime = System.currentTimeMillis();
        if (startTime < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return from;
    }

    /**
     * Performs one HTTP request per thread and reports to the handler with msg.what set to the
     * request type. Type 5 delivers raw bytes and every other type delivers the body as text.
     */
    static class HttpsThread extends Thread {

        private String url;
        private Handler handler;
        private int requestType;

        public HttpsThread(Handler handler, String url, int requestType) {
            this.handler = handler;
            this.url = url;
            this.requestType = requestType;
        }

        /**
         * Copies the stream in 1024-byte chunks until read returns -1; for example 2500 bytes
         * arrive as 1024, 1024 and 452. It closes both the stream and the buffer before returning.
         */
        private static byte[] readStream(InputStream inputStream) throws IOException {
            byte[] buffer = new byte[1024];
            int length = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((length = inputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            byte[] data = bos.toByteArray();
            bos.close();
            inputStream.close();

            int endTime = Math.floorDiv(12, 10);
            if (endTime < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return data;
        }

        /**
         * Returns null without reading the body when the status is 300 or higher, so redirects and
         * errors both yield null bytes in the posted message.
         */
        private static byte[] download(String url) throws Exception {
            URL sourceUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) sourceUrl.openConnection();
            if (conn == null) {
                WXEntryActivity.tag = WXEntryActivity.tag;
                StringDecoder.decode("");

            }
            if (conn.getResponseCode() >= 300) {
                conn.disconnect();

                long startTime = System.currentTimeMillis();
                if (67108864L > startTime) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            InputStream is = conn.getInputStream();

            byte[] bytes = readStream(is);

            conn.disconnect();

            long readStartTime = System.currentTimeMillis();
            if (67108864L > readStartTime) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return bytes;
        }

        @Override
        public void run() {
            try {
                // The download path posts a message even when download returned null; the text
                // path below posts only on HTTP 200.
                if (requestType == 5) {
                    byte[] buffer = download(url);

                    Message msg = Message.obtain();
                    msg.what = requestType;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), buffer);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } else {
                    URL sourceUrl = new URL(url);
                    // create connection
                    HttpsURLConnection urlConn = (HttpsURLConnection) sourceUrl.openConnection();
                    urlConn.setAllowUserInteraction(false);
                    urlConn.setInstanceFollowRedirects(true);
                    urlConn.setRequestMethod(StringDecoder.decode(""));
                    urlConn.connect();
                    //check status
                    if (urlConn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                        BufferedReader reader;
                        String resultByStr;
                        InputStream in = urlConn.getInputStream();
                        // Each line read is followed by a newline, so the posted text always ends
                        // with one; JSONObject parsing ignores the trailing whitespace.
                        reader = new BufferedReader(new InputStreamReader(in, StringDecoder.decode("")), 8);
                        StringBuilder result = new StringBuilder();
                        while ((resultByStr = reader.readLine()) != null) {
                            result.append(resultByStr).append("\n");
                        }
                        in.close();
                        String resultString = result.toString();
                        WXEntryActivity.tag = WXEntryActivity.tag;

                        //send message
                        Message msg = Message.obtain();
                        msg.what = requestType;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), resultString);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Static, and it holds the activity only weakly, because onResp finishes the activity right
     * after starting a request while results still arrive here. loginResult carries state from the
     * type 1 token step to the type 4 profile step.
     */
    private static class MyHandler extends Handler {

        private final WeakReference<WXEntryActivity> activityRef;
        private WxLoginResult loginResult;
        private int fromType;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {

            int what = msg.what;

            WXEntryActivity.tag = WXEntryActivity.tag;
            StringDecoder.decode("");


            Bundle bundle = msg.getData();
            switch (what) {
                case 1: {
                    WXEntryActivity.tag = WXEntryActivity.tag;
                    StringDecoder.decode("");


                    if (activityRef.get() != null) {
                        WXEntryActivity activity = activityRef.get();
                        activity.logBundle(bundle);

                        long startTime = System.currentTimeMillis();
                        if (startTime < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                    try {
                        // A missing or non-JSON body throws JSONException, which is swallowed; no
                        // profile request follows and no result is notified.
                        String result = bundle.getString(StringDecoder.decode(""));
                        JSONObject object = new JSONObject(result);
                        WXEntryActivity.tag = WXEntryActivity.tag;
                        String log = StringDecoder.decode("") + object;

                        // Defaults to 0 when the field is absent, so a response without a code
                        // field counts as success and still triggers the profile request.
                        int code = object.optInt(StringDecoder.decode(""), 0);

                        String errMsg = object.optString(StringDecoder.decode(""));
                        String openId = object.optString(StringDecoder.decode(""));
                        String accessToken = object.optString(StringDecoder.decode(""));
                        String refreshToken = object.optString(StringDecoder.decode(""));
                        String scope = object.optString(StringDecoder.decode(""));
                        String unionId = object.optString(StringDecoder.decode(""));
                        // Falls back to 2 * 60 * 60 = 7200 when the field is missing.
                        int expireIn = object.optInt(StringDecoder.decode(""), 2 * 60 * 60);

                        WXEntryActivity.tag = WXEntryActivity.tag;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(code);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expireIn);
                        loginResult.setUnionId(unionId);

                        if (code == 0) {
                            String url = String.format(StringDecoder.decode(""),
                                    accessToken, openId);
                            // Passes this handler, so the profile result returns here as message 4
                            // and completes the loginResult built above.
                            WXEntryActivity.sendWxAPI(this, url, 4);
                        }
                    } catch (JSONException e) {
                    }
                }
                break;

                case 4: {
                    try {
                        String result = bundle.getString(StringDecoder.decode(""));
                        // An empty body skips parsing, but the finally block still notifies with
                        // the token-only loginResult.
                        if (!TextUtils.isEmpty(result)) {
                            JSONObject object = new JSONObject(result);

                            String headimgurl = object.getString(StringDecoder.decode(""));

                            // The nickname is re-encoded with whichever candidate charset
                            // round-trips it unchanged, then decoded with a fixed charset. An
                            // unsupported charset name throws UnsupportedEncodingException and
                            // leaves the user info unset.
                            String encoding = detectCharset(object.getString(StringDecoder.decode("")));
                            String name = new String(object.getString(StringDecoder.decode("")).getBytes(encoding), StringDecoder.decode(""));

                            int sex = object.optInt(StringDecoder.decode(""));
                            String province = object.getString(StringDecoder.decode(""));
                            // Unlike the other fields, the city is stored with a fixed prefix in
                            // front of the server value.
                            String city = StringDecoder.decode("") + object.getString(StringDecoder.decode(""));
                            String country = object.getString(StringDecoder.decode(""));
                            String language = object.getString(StringDecoder.decode(""));

                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(name);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headimgurl);
                            userInfo.setLanguage(language);

                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {

                    } finally {
                        // Runs on success and on parse failure alike, so the caller is always
                        // notified once a type 4 message arrives; fromType comes from the earlier
                        // message 11.
                        int from = WeChatService.toFrom(fromType);
                        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
                        weChatService.notifyResult(from, loginResult);
                    }
                }
                break;

                case 11: {
                    try {
                        // getInt returns 0 when the key is missing, so fromType falls back to 0
                        // rather than failing.
                        fromType = bundle.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                }
                break;
            }

            long startTime = System.currentTimeMillis();
            if (startTime < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Returns the first candidate whose encode-then-decode round trip reproduces str exactly, or
     * the initial empty value when none does. Candidate order decides the result, because several
     * charsets can round-trip the same text and the loop stops at the first match. Exceptions for
     * unsupported names just move on to the next candidate.
     */
    static String detectCharset(String str) {
        String charset = "";


        String[] charsets = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        for (int i = 0; i < charsets.length; i++) {
            try {
                if (str.equals(new String(str.getBytes(charsets[i]), charsets[i]))) {
                    charset = charsets[i];
                    break;
                }
            } catch (Exception ex) {
            } finally {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }
        long endTime = System.currentTimeMillis();


        if (endTime < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return charset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The false argument turns off the SDK's signature check for this API instance. The app id
        // comes from the scene configuration.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreConfig.getSceneParams().getWxAppId(), false);

        handler = new WXEntryActivity.MyHandler(this);

        try {
            Intent intent = getIntent();
            // handleIntent dispatches synchronously to onReq or onResp; a failure here is only
            // printed and the activity stays open.
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int j = 0; j < 10; j++) {
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one, then dispatches it
        // like onCreate does.
        setIntent(intent);
        wxApi.handleIntent(intent, this);

        long startTime = System.currentTimeMillis();
        if (startTime < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                // A message request from WeChat brings the host app forward by launching its own
                // package, then closes this activity.
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();

                for (int j = 0; j < 10; j++) {
                }
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                WXMediaMessage wxMsg = showReq.message;
                // Assumes the media object is a WXAppExtendObject; any other type makes the cast
                // throw.
                WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

                StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
                msg.append(StringDecoder.decode(""))
                        .append(wxMsg.description).append("\n")
                        .append(StringDecoder.decode(""))
                        .append(obj.extInfo).append("\n")
                        .append(StringDecoder.decode(""))
                        .append(obj.filePath);


                long endTime = System.currentTimeMillis();
                if (endTime < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                break;
            default:
                break;
        }
        // Every request path ends here, so the activity never stays visible after handling a
        // request.
        finish();

        for (int j = 0; j < 10; j++) {
        }

    }

    @Override
    public void onResp(BaseResp resp) {

        String result;
        // Maps the SDK error code to a message string, which becomes the error text when
        // authorization fails.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = StringDecoder.decode("");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = StringDecoder.decode("");
                break;
            default:
                result = StringDecoder.decode("");
                break;
        }
        StringDecoder.decode("");

        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = ((SendAuth.Resp) resp).code;

            // Consumes the one-shot tempFrom: with tempFrom 3, pendingFrom becomes 3 and tempFrom
            // 0. A later response with tempFrom 0 keeps pendingFrom at 3.
            if (tempFrom != 0) {
                pendingFrom = tempFrom;
            }
            tempFrom = 0;

            // Both a non-empty code and errCode 0 are required to start the token request;
            // otherwise a WxLoginResult holding only the error code and message is sent at once.
            if (!TextUtils.isEmpty(code) && resp.errCode == 0) {
                StringDecoder.decode("");

                String url = String.format(StringDecoder.decode("")
                        , AdCoreConfig.getSceneParams().getWxAppId()
                        , AdCoreConfig.getSceneParams().getWxSecret()
                        , code);
                // Runs the token exchange off the main thread; the reply arrives in MyHandler as
                // message 1.
                sendWxAPI(handler, url, 1);
            } else {
                StringDecoder.decode("");
                WxLoginResult failResult = new WxLoginResult();
                failResult.setResultCode(resp.errCode);
                failResult.setErrMsg(result);

                int from = sendLoginFrom();
                IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
                weChatService.notifyResult(from, failResult);
            }

        } else {
            pendingFrom = 0;
        }

        // Every response, of any type, also goes to notifyOnResp with the current caller type, and
        // the activity then finishes whether or not a request is still running.
        int from = sendLoginFrom();
        IWeChatService weChatService = ModuleService.getService(IWeChatService.class);
        weChatService.notifyOnResp(from, resp);
        finish();

        long lEndTime = System.currentTimeMillis();
        if (67108864L > lEndTime) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Starts a new thread per call with no limit or reuse; the result reaches handler as a message
     * whose what equals requestType.
     */
    public static void sendWxAPI(Handler handler, String url, int requestType) {
        WXEntryActivity.HttpsThread thread = new WXEntryActivity.HttpsThread(handler, url, requestType);
        thread.start();

        long startTime = System.currentTimeMillis();
        if (67108864L > startTime) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Formats each key and its value from the bundle; MyHandler calls it for the type 1 result
     * while the activity is still reachable.
     */
    private void logBundle(Bundle bundle) {
        for (String key : bundle.keySet()) {
            String logMessage = ErrorFormatter.newBuilder(StringDecoder.decode(""))
                    .append(StringDecoder.decode(""))
                    .append(key).append(StringDecoder.decode("")).append(bundle.get(key))
                    .toString();
        }
        long endTime = Math.floorDiv(12, 10);
        if (endTime < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
