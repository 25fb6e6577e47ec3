package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私协议配置项（assets 中的 JSON 数组，fastjson 解析）：
 * 产品类别 categoryIn 对应的对外类别 categoryOut 与说明 content
 */
public class PrivacyConfigBean {

    public String categoryIn;

    public String categoryOut;

    public String content;
}
