package com.xm.ark.support.commonsdk.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务端下发的微信支付参数（fastjson 解析）
 */
public class AppWXPayBean {

    public String appid;

    public String partnerId;

    public String prepayId;

    /** 微信的 package 字段 */
    @JSONField(name = "package")
    public String replacePackage;

    public String nonceStr;

    public String timestamp;

    public String sign;
}
