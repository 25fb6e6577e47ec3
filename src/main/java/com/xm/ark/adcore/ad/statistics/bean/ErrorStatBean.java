package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An error of the high-eCPM pool loading.
 */
@Keep
public class ErrorStatBean extends ReportJsonBean {
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "message")
    public String message;
}
