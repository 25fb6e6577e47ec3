/*
 * Holds preload settings read from JSON: how many ads to keep queued, and the positions to
 * preload. Each position pairs a mixed position id with a plain position id.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

import unnamed.ErrorFormatter;

/**
 * 描述：预加载广告配置bean
 */
public class PreLoadBean {

    /**
     * 缓存数量
     */
    @JSONField(name = "count")
    public int adLoadQueueSize;

    /**
     * 广告位列表
     */
    @JSONField(name = "positionList")
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {

        /**
         * 混合广告位ID
         */
        @JSONField(name = "mixPositionId")
        public String vAdPosId;

        /**
         * 普通spaceID
         */
        @JSONField(name = "positionId")
        public String adPosId;

        @Override
        public String toString() {
            // Writes adPosId between decoded label fragments, then passes the builder, vAdPosId, a
            // quote mark and a closing brace to ErrorFormatter.appendAndBuild, which produces the
            // final string.
            return ErrorFormatter.appendAndBuild(new StringBuilder()
                    .append(StringDecoder.decode("")).append(adPosId)
                    .append('\'').append(StringDecoder.decode("")), vAdPosId, '\'',
                    '}');
        }
    }
}
