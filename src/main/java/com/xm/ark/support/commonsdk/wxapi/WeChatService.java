/*
 * Bridges the app to the WeChat Open SDK for login authorization and payment. callWxLoginAuthorize
 * stores the caller's callback in one of two lists, chosen by tempFrom. It then does one of three
 * things: answers at once from a stored user binding, reports that the app is missing, or sends a
 * SendAuth request. Responses come back through notifyOnResp. Payment responses go to the one
 * pending pay callback, and all others go to whatever CallbackSelector returns; the selector was
 * built over the same two lists and the web proxy. pay has to run before its matching
 * notifyOnResp, because pay is what sets the pending pay callback.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WeChatService extends BaseModuleService implements IWeChatService {
    /**
     * Holds callbacks registered by callWxLoginAuthorize for any tempFrom other than 1; this class
     * only adds to it, and the same list object is handed to mSelector.
     */
    private final List<IWxCallback> mWebCallback = new ArrayList<>();
    /**
     * Holds callbacks registered when tempFrom is exactly 1; it is also passed to mSelector's
     * constructor.
     */
    private final List<IWxCallback> mLoginCallbackList = new ArrayList<>();

    /**
     * Forwards to whichever callback setWebWxLoginCallback last set; it is passed to mSelector
     * along with both lists.
     */
    private WebApplicationCallbackProxy mWebApplicationCallbackProxy = new WebApplicationCallbackProxy();
    /**
     * Field initializers run in textual order, so this must stay below the two lists and the
     * proxy, or the selector would receive nulls.
     */
    private final CallbackSelector       mSelector                   = new CallbackSelector(mWebCallback, mLoginCallbackList, mWebApplicationCallbackProxy);

    /**
     * Callback of the single payment in flight; it is set by pay and cleared after the first
     * payment response or a failed send, so a second pay call before that response replaces the
     * earlier callback.
     */
    private IWXPayCallBack mIWXPayCallback;

    @Override
    public void setWebWxLoginCallback(IWxCallback callback) {
        // Replaces the proxy's target instead of adding to a list, so only the latest web callback
        // receives forwarded results; passing null stops forwarding.
        mWebApplicationCallbackProxy.setIWxCallback(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void callWxLoginAuthorize(Context context, int tempFrom, IWxCallback wxCallback) {
        // tempFrom 1 goes to the login list; every other value, including 0 or negatives, goes to
        // the web list.
        if (tempFrom == 1) {
            mLoginCallbackList.add(wxCallback);
        } else {
            mWebCallback.add(wxCallback);
        }

        IUserService userService = ModuleService.getService(IUserService.class);
        // A user already bound to WeChat with cached info is answered at once with hasBindBefore
        // set, skipping the SDK round trip; if that info is null, the flow falls through to the
        // install check.
        if (userService.hasBindWxInfo()) {
            WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            if (wxUserInfo != null) {
                notifySuccess(tempFrom, wxUserInfo);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
        }

        // Without the app installed, the caller receives resultCode -1 through notifyResult and no
        // request is sent.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            WxLoginResult result = new WxLoginResult();
            result.setResultCode(-1);
            result.setErrMsg(StringDecoder.decode(""));
            result.getErrMsg();
            notifyResult(tempFrom, result);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The third argument, true, turns on the SDK's signature check; the app id comes from the
        // scene params.
        IWXAPI api = WXAPIFactory.createWXAPI(context, AdCoreConfig.getSceneParams().getWxAppId(), true);

        final SendAuth.Req req = new SendAuth.Req();
        req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        api.sendReq(req);
        // This is a single static slot, so a second authorization started before the first returns
        // overwrites the first one's tempFrom.
        WXEntryActivity.tempFrom = tempFrom;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void notifyOnResp(int tempFrom, BaseResp baseResp) {
        // Type 5 responses are handled as payment results only while a pay callback is pending; a
        // type 5 response with no pending callback falls to the selector branch like any other
        // response.
        if (baseResp.getType() == 5 && mIWXPayCallback != null) {

            // status starts at 3, the value kept for unmatched error codes; the cases below map
            // ERR_COMM to 2, ERR_USER_CANCEL to 1 and ERR_OK to 0.
            int status = 3;
            String errMsg = StringDecoder.decode("");
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    status = 2;
                    errMsg = StringDecoder.decode("");
                    break;

                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    status = 1;
                    errMsg = StringDecoder.decode("");
                    break;

                case BaseResp.ErrCode.ERR_OK:
                    status = 0;
                    break;

                default:
                    // For unknown codes, status stays 3 and the SDK's errStr is used, with a fixed
                    // message as fallback when it is null or empty.
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        errMsg = baseResp.errStr;
                    } else {
                        errMsg = StringDecoder.decode("");
                    }
                    break;
            }
            if (status == 0) {
                // 支付成功
                mIWXPayCallback.paySuccess();
            } else {
                // 支付失败
                mIWXPayCallback.payFail(status, errMsg);
            }
            // 支付回调只使用一次
            mIWXPayCallback = null;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // Every response that is not a pending payment goes to the callback mSelector returns
            // for this tempFrom.
            mSelector.getCallback(tempFrom).onResp(baseResp);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    @Override
    public void notifyResult(int tempFrom, WxLoginResult loginResult) {
        // A null result is replaced with a resultCode -1 failure, so the target callback never
        // receives null.
        if (loginResult == null) {
            loginResult = new WxLoginResult();
            loginResult.setResultCode(-1);
            loginResult.setErrMsg(StringDecoder.decode(""));
        }
        mSelector.getCallback(tempFrom).onWxLoginAuthorizeResult(loginResult);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Turns cached bound-user info into a success result with resultCode 0 and hasBindBefore true.
     * Sex, head image URL and WeChat name fill UserInfo, and the access token, union id and open
     * id are copied onto the result.
     */
    private void notifySuccess(int tempFrom, WxUserLoginResult wxUserInfo) {
        WxLoginResult result = new WxLoginResult();
        result.setResultCode(0);
        WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
        userInfo.setSex(wxUserInfo.getSex());
        userInfo.setIconUrl(wxUserInfo.getHeadImgUrl());
        userInfo.setNickName(wxUserInfo.getWeixinName());
        result.setUserInfo(userInfo);
        result.setAccessToken(wxUserInfo.getAccessToken());
        result.setUnionId(wxUserInfo.getWeixinUnionId());
        result.setOpenId(wxUserInfo.getWeixinOpenId());
        result.setHasBindBefore(true);
        StringDecoder.decode("");
        notifyResult(tempFrom, result);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Collapses tempFrom to two values: 1 stays 1, and anything else, for example 0 or 3, becomes
     * 2.
     */
    public static int toFrom(int tempFrom) {
        int from = 1;
        if (tempFrom != 1) {
            from = 2;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return from;
    }

    @Override
    public void pay(Context context, String jsonData, IWXPayCallBack payCallBack) {
        // The bean's appid, partnerId, prepayId, replacePackage, nonceStr, timestamp and sign
        // fields feed the PayReq below.
        AppWXPayBean appWXPayBean = JSON.parseObject(jsonData, AppWXPayBean.class);
        // A missing app reports status 2 at once and leaves mIWXPayCallback untouched.
        if (!AppUtils.isAppInstall(context, StringDecoder.decode(""))) {
            payCallBack.payFail(2, StringDecoder.decode(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // Signature checking is off here, unlike the login path, and the app id comes from the
        // payload rather than from the scene params.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, appWXPayBean.appid, false);
        int wxSdkVersion = iwxapi.getWXAppSupportAPI();
        // 判断微信版本是否支付
        if (wxSdkVersion >= 570425345) {
            // Stored before sendReq, so a response reaching notifyOnResp finds it.
            mIWXPayCallback = payCallBack;
            PayReq request = new PayReq();
            request.appId = appWXPayBean.appid;
            request.partnerId = appWXPayBean.partnerId;
            request.prepayId = appWXPayBean.prepayId;
            request.packageValue = appWXPayBean.replacePackage;
            request.nonceStr = appWXPayBean.nonceStr;
            request.timeStamp = appWXPayBean.timestamp;
            request.sign = appWXPayBean.sign;
            // A false return means the request was not sent, so the callback receives status 3
            // immediately and is then cleared.
            boolean isSuccess = iwxapi.sendReq(request);
            if (!isSuccess) {
                // 支付请求发送失败
                mIWXPayCallback.payFail(3, StringDecoder.decode(""));
                mIWXPayCallback = null;
            }
        } else {
            // 微信版本不支持支付
            payCallBack.payFail(2, StringDecoder.decode(""));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
