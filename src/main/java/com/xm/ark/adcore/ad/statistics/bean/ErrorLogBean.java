package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A stored value that could not be read back: the raw value, the error and the store key.
 */
@Keep
public class ErrorLogBean extends ReportJsonBean {
    @JSONField(name = "rawValue")
    public String rawValue;
    @JSONField(name = "errorMessage")
    public String errorMessage;
    @JSONField(name = "key")
    public String key;
}
