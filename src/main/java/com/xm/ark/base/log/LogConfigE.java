package com.xm.ark.base.log;

/**
 * The SDK's log groups, each switched on or off on its own (see {@link LogManagement}).
 */
public enum LogConfigE {
    AD_LOAD("ad_load", "ad loading"),
    AD_SHOW("ad_show", "ad showing"),
    AD_CONFIG("ad_config", "ad configuration"),
    NET("net", "network requests"),
    STATISTICS("statistics", "statistics"),
    WEB("web", "web pages");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
