/*
 * Declares the in-app purchase contract: commodity listing, a global user tied to a phone number,
 * order creation with a payment mode, order status and history queries, and the plain data holders
 * these results carry. Results arrive through CallBackListener, and most methods also take a
 * CallBackErrorListener for failures; getGlobalUser takes only a listener, and setUserId and
 * getUserId take none. PayMode and CommodityType group the constants meant for the int and String
 * parameters they annotate.
 */
package com.xm.ark.base.services.function;

import android.app.Activity;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

import lombok.Data;

/**
 * @Desc 内购功能组件
 */
public interface FunctionInnerBuy {


    /**
     * 查询用户下所有商品列表
     */
    @Keep
    void queryCommodityList(
            final CallBackListener<JSONArray> listener,
            final CallBackErrorListener errorListener
    );

    /**
     * 查询用户某一类型下的商品列表
     * @param commodityType
     */
    @Keep
    void queryCommodityList(
            @CommodityType String commodityType,
            final CallBackListener<JSONArray> listener,
            final CallBackErrorListener errorListener
    );

    /**
     * 创建云端用户账号，目前产品需要手机号
     * @param phone
     */
    @Keep
    void bindPhoneToGlobalUser(String phone,
                               final CallBackListener<String> listener,
                               final CallBackErrorListener errorListener);

    /**
     * 根据手机号，创建或者获取用户信息
     */
    @Keep
    void getGlobalUser(
            final CallBackListener<GlobalUser> listener
    );

    /**
     * 设置内部所生成的用户id
     */
    @Keep
    void setUserId(String userId);

    /**
     * 创建并获取内购消费订单
     * @param orderConfig
     */
    @Deprecated
    @Keep
    void orderWithCommodity(
            OrderConfig orderConfig,
            final CallBackListener<OrderResult> listener,
            final CallBackErrorListener errorListener
            );

    /**
     * 创建并获取内购消费订单和支付方式
     * @param orderConfig
     */
    @Keep
    void orderWithCommodity(
            Activity activity,
            @PayMode int payMode,
            OrderConfig orderConfig,
            final CallBackListener<OrderResult> listener,
            final CallBackErrorListener errorListener
    );

    /**
     * 查询订单状态
     * @param orderId
     */
    @Keep
    void queryOrderStatus(
            String orderId,
            final CallBackListener<OrderStatus> listener,
            final CallBackErrorListener errorListener
    );

    /**
     * 支付宝支付
     * @param orderConfig
     * @param listener
     * @param errorListener
     */
    @Keep
    void subscribeCommodityByAlipay(
            OrderConfig orderConfig,
            final CallBackListener<OrderResult> listener,
            final CallBackErrorListener errorListener
    );

    /**
     * 查询消费历史订单
     * @param listener
     * @param errorListener
     */
    void queryOrderHistoryList(
            final CallBackListener<JSONArray> listener,
            final CallBackErrorListener errorListener
    );

    /**
     * Returns the user id as a String, the same type setUserId takes, while GlobalUser holds its
     * userId as a long.
     */
    String getUserId();

    /**
     * 支付方式
     */
    @Keep
    @interface PayMode{
        /**
         * These are plain int constants with no range check attached, so the payMode parameter
         * accepts any int; the annotation only marks which values are meant.
         */
        int BOTH = 0;
        int WECHAT = 1;
        int ALIPAY = 2;
    }


    /**
     * 商品类型
     */
    @Keep
    @interface CommodityType{
        // 消耗品
        String TYPE_COMSUMABLE = StringDecoder.decode("");
        // 非消耗品
        String TYPE_NO_COMSUMABLE = StringDecoder.decode("");
        // 自动续费
        String TYPE_AUTO_RENEWAL = StringDecoder.decode("");
        // 限期非续费
        String TYPE_NO_AUTO_RENEWAL = StringDecoder.decode("");
    }

    /********************************************* 相关数据结构 ****************************************************/

    @Keep
    @Data
    class GlobalUser {

        @Keep
        private long userId;
        @Keep
        private String phone;
    }

    /**
     * Input to both orderWithCommodity overloads and subscribeCommodityByAlipay: a commodity id
     * and a quantity, with no checks in the class itself.
     */
    @Keep
    @Data
    class OrderConfig{
        // 商品id
        @Keep
        private String commodityID;
        // 商品数量
        @Keep
        private int commodityNum;


    }

    /**
     * 商品购买回调详情
     */
    @Keep
    @Data
    class OrderResult{
        /**
         * The same kind of id that queryOrderStatus takes as its orderId argument.
         */
        private String orderId;
    }

    /**
     * 订单状态
     */
    @Keep
    @Data
    class OrderStatus{
        /**
         * A raw int whose codes are not defined in this interface; desc carries a text description
         * alongside it.
         */
        @Keep
        private int status;
        @Keep
        private String desc;

    }


}
