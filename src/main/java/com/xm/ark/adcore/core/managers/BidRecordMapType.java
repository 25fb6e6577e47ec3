/*
 * Captures the full generic map type, so fastjson keeps Integer keys and BidRecordBean values.
 */
package com.xm.ark.adcore.core.managers;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

class BidRecordMapType extends TypeReference<Map<Integer, BidRecordManager.BidRecordBean>> {
    BidRecordMapType(BidRecordManager bidRecordManager) {
    }

}
