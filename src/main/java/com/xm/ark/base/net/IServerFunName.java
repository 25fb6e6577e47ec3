/*
 * Holds the names of the backend service modules as shared string constants. Each one is produced
 * by StringDecoder.decode when the interface is first initialized, and is implicitly public,
 * static and final.
 */
package com.xm.ark.base.net;

import com.quavafen.callshow.StringDecoder;

/**
 * 功能模块名
 */
public interface IServerFunName {
    //服务
    String MAIN_SERVICE = StringDecoder.decode("");
    /**
     * Like every constant here, its value is fixed once at class initialization, so it cannot be
     * changed per request at runtime.
     */
    String NEWS_SERVICE = StringDecoder.decode("");
    String SHENCE_SERVICE = StringDecoder.decode("");
    String CONFIG_SERVICE = StringDecoder.decode("");

    /**
     * Together with the next two constants, this adds further service module names, decoded the
     * same way as the ones above.
     */
    String ADP_SERVICE = StringDecoder.decode("");
    String ADP_ASSIST_SERVICE = StringDecoder.decode("");
    String ACTIVITY = StringDecoder.decode("");

    String OPEN_SERVICE = StringDecoder.decode("");

    //货币服务
    String CURRENCY_SERVICE = StringDecoder.decode("");

    /**
     * Separate from CURRENCY_SERVICE above, even though both are plain service names rather than
     * commerce-prefixed ones.
     */
    String ACCOUNT_SERVICE = StringDecoder.decode("");

    //商业化 sdk服务地址
    String COMMERCE_SDK_SERVICE = StringDecoder.decode("");

    //商业化 公共模块服务地址
    String COMMERCE_COMMON_SERVICE = StringDecoder.decode("");

    //商业化 数据上报服务地址
    String COMMERCE_ATTRIBUTION_SERVICE = StringDecoder.decode("");

    //分布式上报服务地址
    String COMMERCE_DISTRIBUTED_SERVICE = StringDecoder.decode("");

    //支付服务地址
    String COMMERCE_PAY_SERVICE = StringDecoder.decode("");

    //神策上报服务地址
    String COMMERCE_SHENCE_SERVICE = StringDecoder.decode("");

    //金币服务地址
    String COMMERCE_COIN_SERVICE = StringDecoder.decode("");

    //开放服务地址
    String COMMERCE_OPEN_SERVICE = StringDecoder.decode("");
    /**
     * The commerce constants below share the same decode-once rule, so tests or callers cannot
     * override them without changing this interface.
     */
    String COMMERCE_CONTENT_SERVICE = StringDecoder.decode("");
    String COMMERCE_XMUSTANG_SERVICE = StringDecoder.decode("");
    /**
     * 数据接口
     */
    String COMMERCE_DATA_SERVICE = StringDecoder.decode("");
    /**
     * Last of the commerce service names.
     */
    String COMMERCE_LINK_SERVICE = StringDecoder.decode("");
}
