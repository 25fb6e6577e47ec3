package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An error that a module reports through the ad module service.
 */
@Keep
public class ErrorTrackBean extends ReportJsonBean {
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "message")
    public String message;
}
