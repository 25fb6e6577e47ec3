/*
 * A Runnable holding one GlobalConfigBean. When run, it serializes that bean to a JSON string with
 * fastjson's JSON.toJSONString.
 */
package com.xm.ark.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

/**
 * Serializes the global config to JSON.
 */
public final class GlobalConfigPrinter implements Runnable {
    /**
     * Set once in the constructor and read only by run().
     */
    public final GlobalConfigBean config;

    @Override
    public final void run() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The bean is passed to fastjson as is. It is not checked for null.
        JSON.toJSONString(config);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public GlobalConfigPrinter(GlobalConfigBean globalConfigBean) {
        config = globalConfigBean;
    }
}
