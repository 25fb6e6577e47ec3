/*
 * Declares the user account module service: WeChat and Alipay binding, user info queries,
 * attribution times, CDID and uuid binding, and coin add and subtract, mostly reporting through
 * Volley listeners or ICommonRequestListener. The nested EmptyService is the fallback
 * implementation and reports failure wherever a failure callback exists. queryUserInfo, the
 * three-argument bindWeChatInfoToAccount and loginByAdHead pass a VolleyError carrying
 * COMMON_ERROR. getUserInfoFromNet and addCoin call onFail with it. The two-argument bind sends a
 * failed WxBindResult. Getters return false, 0 or null, and the remaining methods do nothing.
 */
package com.xm.ark.base.services;

import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;

import org.json.JSONObject;

@Keep
public interface IUserService extends IModuleService {

    /**
     * Returns the cached WeChat login result; the fallback returns null.
     */
    WxUserLoginResult getWxUserInfo();

    void queryUserInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener);

    void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener);

    boolean hasBindAliInfo();

    boolean hasBindWxInfo();

    void bindWeChat(String openId, String unionId, String nickName, String avatar);

    void loginByAdHead(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener);

    void saveAliInfoToAccount(String code);
    /**
     * Attribution time as a long; the fallback reports 0.
     */
    long getUserAttributionTime();
    void saveUserSecondAttributionTime(long time);
    //更新用户CDID信息
    void updateUserCdid(String cdid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);
    //绑定uuid与算法号
    void bindUuidFormAid(String uuid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener);

    boolean hasBindIntegralWallInfo();

    /**
     * The fallback returns 0 here as well.
     */
    long getUserInfoCTime();

    //获取用户信息
    void getUserInfoFromNet(final ICommonRequestListener<UserInfoBean> requestListener);

    /**
     * Result arrives through callback, either onSuccess with the updated UserInfoBean or onFail
     * with a message.
     */
    void addCoin(int num, int source, String desc, IAddCoinCallback callback);
    void subtractCoin(int amount, int sceneId, String desc);


    /**
     * Completion callback for addCoin.
     */
    interface IAddCoinCallback {
        void onSuccess(UserInfoBean userInfoBean);

        void onFail(String errMsg);
    }

    @Keep
    final class EmptyService extends BaseModuleService implements IUserService {
        /**
         * One message shared by every failure this fallback reports, decoded once at class
         * initialization.
         */
        private static final String COMMON_ERROR = StringDecoder.decode("");

        @Override
        public WxUserLoginResult getWxUserInfo() {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        @Override
        public void queryUserInfo(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
            // A null errorListener is allowed and simply skipped; successListener is never called.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxLoginResult loginResult, Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
            // Same failure path as queryUserInfo; loginResult is ignored.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> listener) {
            for (int i = 0; i < 10; i++) {

            }
            // This overload has no error listener, so the failure comes through onResponse:
            // success false and code -1.
            if(listener != null) {
                WxBindResult bindResult = new WxBindResult();
                bindResult.setSuccess(false);
                bindResult.setCode(-1);
                bindResult.setMsg(StringDecoder.decode(""));
                listener.onResponse(bindResult);
            }
        }

        @Override
        public boolean hasBindAliInfo() {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return false;
        }

        @Override
        public boolean hasBindWxInfo() {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        @Override
        public void bindWeChat(String openId, String unionId, String nickName, String avatar) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void loginByAdHead(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
            // Ad-head login fails immediately with COMMON_ERROR when a listener is given.
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(COMMON_ERROR));
            }
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void saveAliInfoToAccount(String code) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public long getUserAttributionTime() {
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        @Override
        public void saveUserSecondAttributionTime(long time) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void updateUserCdid(String cdid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void bindUuidFormAid(String uuid, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public void subtractCoin(int amount, int sceneId, String desc) {
            for (int i = 0; i < 10; i++) {

            }
        }

        @Override
        public boolean hasBindIntegralWallInfo() {
            for (int i = 0; i < 10; i++) {

            }
            return false;
        }

        @Override
        public long getUserInfoCTime() {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return 0;
        }

        @Override
        public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> requestListener) {
            // The failure is reported through onFail only; a null listener means nothing is
            // reported.
            if (requestListener != null) {
                requestListener.onFail(COMMON_ERROR);
            }
            if(Build.BRAND.equals("noah") && System.currentTimeMillis()<Build.VERSION.SDK_INT ){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void addCoin(int num, int scene, String desc, IAddCoinCallback callback) {
            if (callback != null) {
                callback.onFail(COMMON_ERROR);
            }
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
