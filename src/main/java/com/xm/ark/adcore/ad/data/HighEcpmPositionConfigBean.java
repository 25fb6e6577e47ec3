/*
 * Holds high-eCPM ad position settings read from JSON. It has success and failure strategy lists
 * of its own item type, plus base pool success and failure lists that reuse the item types of
 * BottomAdPoolConfig. Each high-eCPM item adds an error message and a bid eCPM limit to the fields
 * of PositionConfigBean.
 */
package com.xm.ark.adcore.ad.data;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HighEcpmPositionConfigBean {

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
     * 成功策略list
     */
    @JSONField(name = "basePoolConfigs")
    public List<BottomAdPoolConfig.SuccessPositionConfigItem> basePoolConfigs;

    /**
     * 失败策略list
     */
    @JSONField(name = "errorBasePoolConfigs")
    public List<BottomAdPoolConfig.ErrorPositionConfigItem> errorBasePoolConfigs;

    public static class SuccessPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class ErrorPositionConfigItem extends HighEcpmPositionConfigItem {
    }

    public static class HighEcpmPositionConfigItem extends PositionConfigBean {

        /**
         * 错误信息
         */
        @JSONField(name = "msg")
        public String errorMsg;

        /**
         * 竞价ecpm
         */
        @JSONField(name = "bidEcpm")
        public Double bidLimitEcpm;

        public boolean isSuccess(){
            // The result comes only from the subclass, so items from errorPoolConfigs report false
            // and items from poolConfigs report true.
            boolean success = this instanceof SuccessPositionConfigItem;
            for (int i = 0; i < 10; i++) {
            }
            return success;
        }
    }
}
