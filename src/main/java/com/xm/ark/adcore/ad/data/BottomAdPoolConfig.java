/*
 * Describes the bottom ad pool settings read from JSON: one list of items for the success strategy
 * and one for the failure strategy. They are mapped from the poolConfigs and errorPoolConfigs
 * keys. Both item kinds share the fields of BottomAdPoolConfigItem and differ only by subclass,
 * which isSuccess uses to tell them apart.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BottomAdPoolConfig {

    /**
     * 成功策略list
     */
    @JSONField(name = "poolConfigs")
    public List<SuccessPositionConfigItem> successPoolConfigs;

    /**
     * 失败策略list
     */
    @JSONField(name = "errorPoolConfigs")
    public List<ErrorPositionConfigItem> errorPoolConfigs;

    /**
     * Gives a JSON library an empty instance whose public fields it can fill in afterwards.
     */
    public BottomAdPoolConfig() {

    }

    /**
     * Stores the given lists as passed; either one may be null.
     */
    public BottomAdPoolConfig(List<SuccessPositionConfigItem> successPoolConfigs, List<ErrorPositionConfigItem> errorPoolConfigs) {
        this.successPoolConfigs = successPoolConfigs;
        this.errorPoolConfigs = errorPoolConfigs;
    }

    public static class SuccessPositionConfigItem extends BottomAdPoolConfigItem {
    }

    public static class ErrorPositionConfigItem extends BottomAdPoolConfigItem {
    }

    public static class BottomAdPoolConfigItem extends PositionConfigBean {

        /**
         * 最小缓存广告数量
         */
        @JSONField(name = "baseAdCount")
        public int minCacheAdCount;

        /**
         * 错误信息
         */
        @JSONField(name = "msg")
        public String errorMsg;

        public boolean isSuccess(){
            // The answer depends only on the runtime class, not on any field, so an item's outcome
            // is set by which list it was parsed into.
            boolean success = this instanceof SuccessPositionConfigItem;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return success;
        }
    }
}
