package com.xm.ark.coin;

import android.app.Application;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.UserNetController;

import org.json.JSONObject;

/**
 * 用户模块服务：静默登录、登录数据与绑定状态（UserBindManager）、用户信息（UserNetController）
 */
@Keep
public final class UserService extends BaseModuleService implements IUserService {

    private UserBindManager userBindManager;
    private UserNetController userNetController;
    /** 没有接口的功能按空服务应答 */
    private final IUserService emptyService = new EmptyService();

    @Override
    public void init(Application application) {
        super.init(application);
        userBindManager = new UserBindManager(application);
        userNetController = new UserNetController(application);
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return userBindManager.getLoginResult();
    }

    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        userBindManager.fetchUserInfo(successListener, errorListener);
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        userBindManager.bindWeixinLogin(loginResult, successListener, errorListener);
    }

    @Override
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
        emptyService.bindWeChatInfoToAccount(wxUserInfo, listener);
    }

    @Override
    public boolean hasBindAliInfo() {
        return userBindManager.isBindAliFlag();
    }

    @Override
    public boolean hasBindWxInfo() {
        return userBindManager.isBindWeixinFlag();
    }

    @Override
    public void bindWeChat(String openId, String unionId, String nickName, String avatar) {
        userBindManager.bindWeixin(avatar, nickName, openId, unionId);
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        userBindManager.loadLoginResult(successListener, errorListener);
    }

    @Override
    public void saveAliInfoToAccount(String code) {
        userBindManager.setAliUserId(code);
    }

    @Override
    public long getUserAttributionTime() {
        return userBindManager.getSyncTime();
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        userBindManager.setSyncTime(time);
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        userBindManager.postUserId(cdid, successListener, errorListener);
    }

    @Override
    public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        emptyService.bindUuidFormAid(uuid, successListener, errorListener);
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        return emptyService.hasBindIntegralWallInfo();
    }

    @Override
    public long getUserInfoCTime() {
        return userBindManager.getCtime2();
    }

    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> requestListener) {
        userNetController.getUserInfo(
                response -> requestListener.onSuccess(JSON.parseObject(response.toString(), UserInfoBean.class)),
                error -> requestListener.onFail(error.getMessage()));
    }

    @Override
    public void addCoin(int num, int source, String desc, IAddCoinCallback callback) {
        emptyService.addCoin(num, source, desc, callback);
    }

    @Override
    public void subtractCoin(int amount, int sceneId, String desc) {
        emptyService.subtractCoin(amount, sceneId, desc);
    }
}
