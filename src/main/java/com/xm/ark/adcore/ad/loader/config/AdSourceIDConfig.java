/*
 * Holds one ad source's credentials and bidding mode, filled from JSON through the fastjson field
 * names. It returns those values as an ordered list or as a readable string. Both methods only
 * read the public fields, so those must be set before either is called.
 */
package com.xm.ark.adcore.ad.loader.config;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

import com.quavafen.callshow.StringDecoder;
import unnamed.ErrorFormatter;

public class AdSourceIDConfig {

    /**
     * 不使用预出价，预出价完全由服务端处理
     */
    public static final int BIDDING_MODE_S2S = 1;
    /**
     * 使用C2S预出价
     */
    public static final int BIDDING_MODE_C2S = 2;
    /**
     * Starts as BIDDING_MODE_C2S, so an object parsed from JSON that lacks bidType keeps the C2S
     * mode.
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S; // 预出价类型

    @JSONField(name = "platform")
    public String platform; // 渠道标识

    @JSONField(name = "appId")
    public String appId; // 应用id

    @JSONField(name = "appKey")
    public String appKey; // 应用key

    /**
     * The JSON key is appSecretKey while the Java field is appSecret, so serialized data must use
     * the key name.
     */
    @JSONField(name = "appSecretKey")
    public String appSecret; // 应用秘钥

    /**
     * Returns a new list of exactly three entries in the fixed order appId, appKey, appSecret. A
     * null field stays as a null entry, so callers can rely on position.
     */
    public List<String> toList() {
        ArrayList<String> l = new ArrayList<>();
        l.add(appId);
        l.add(appKey);
        l.add(appSecret);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return l;
    }

    @NonNull
    @Override
    public String toString() {
        // Appends platform, appId, appKey and appSecret after their labels, each value followed by
        // a quote, then passes bidType and the closing brace to ErrorFormatter to finish the
        // string.
        return ErrorFormatter.appendValuesAndBuild(new StringBuilder()
                .append(StringDecoder.decode("")).append(platform)
                .append('\'').append(StringDecoder.decode("")).append(appId).append('\'')
                .append(StringDecoder.decode("")).append(appKey).append('\'')
                .append(StringDecoder.decode("")).append(appSecret).append('\'')
                .append(StringDecoder.decode("")), bidType, '}');
    }
}
