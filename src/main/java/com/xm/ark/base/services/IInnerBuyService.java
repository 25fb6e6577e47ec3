/*
 * Declares the in-app purchase module service by joining IModuleService with the FunctionInnerBuy
 * operations: commodity queries, ordering, order history and status, user id, global user and
 * phone binding. The nested EmptyService implements only FunctionInnerBuy, so it cannot be passed
 * where an IInnerBuyService or IModuleService is required. Every operation in it returns without
 * calling any CallBackListener or CallBackErrorListener. The only value it yields is null from
 * getUserId. Callers that wait on a listener from this fallback never resume.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public interface IInnerBuyService extends IModuleService ,FunctionInnerBuy{
    /**
     * Interface constant, so it is implicitly public static final and shared by all implementors.
     */
    String TAG = StringDecoder.decode("");

    /**
     * Fallback for the purchase operations; because it skips IModuleService, it can be used only
     * through the FunctionInnerBuy type.
     */
    final class EmptyService implements FunctionInnerBuy {
        private static final String ERROR_MSG = StringDecoder.decode("");

        /**
         * The two decode calls discard their results, so construction leaves no state behind.
         */
        public EmptyService() {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }


        /**
         * 查询商品列表
         */
        @Override
        public void queryCommodityList(String commodityId, CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * 下单
         */
        @Override
        public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
            }
        }


        /**
         * 查询商品信息
         */
        @Override
        public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        /**
         * 查询历史订单列表
         */
        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {

            }
        }

        /**
         * 设置用户uid
         */
        @Override
        public void setUserId(String uid) {
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
            }
        }

        /**
         * 获取用户uid
         */
        @Override
        public String getUserId() {
            if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return null;
        }

        /**
         * 获取全局用户信息
         */
        @Override
        public void getGlobalUser(CallBackListener<GlobalUser> listener) {
            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }
        }


        /**
         * 绑定手机号到全局用户
         */
        @Override
        public void bindPhoneToGlobalUser(String phoneNum, CallBackListener<String> listener, CallBackErrorListener errorListener) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }


        /**
         * 通过商品下单
         */
        @Override
        public void orderWithCommodity(Activity onAttachedToWindow, int productType, OrderConfig config, CallBackListener<OrderResult> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * 校验支付结果
         */
        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        /**
         * 订阅商品
         */
        @Override
        public void subscribeCommodityByAlipay(OrderConfig config, CallBackListener<OrderResult> callBackListener, CallBackErrorListener errorListener) {
            StringDecoder.decode("");
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
