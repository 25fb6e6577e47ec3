/*
 * Groups the coin service paths as constants. Interface fields are implicitly public, static and
 * final, so each path is decoded once when NetPath is first initialized, and the package-private
 * outer interface limits their use to this package.
 */
package com.xm.ark.support.functions.coin;

import com.quavafen.callshow.StringDecoder;

interface ICoinConstants {

    /**
     * 接口
     */
    interface NetPath {
        //金币设置列表
        String GET_COIN_CONFIG_LIST = StringDecoder.decode("");
        //获取金币设置信息
        String GET_COIN_CONFIG = StringDecoder.decode("");
        //添加金币
        String USER_COIN_ADD_COIN = StringDecoder.decode("");
        //减少金币
        String USER_COIN_SUBTRACT_COIN = StringDecoder.decode("");
        //生成金币
        String USER_COIN_GENERATE_COIN = StringDecoder.decode("");
        //用户金币信息
        String USER_COIN_GET_USER_COIN_INFO = StringDecoder.decode("");
        //用户金币详细信息
        String USER_COIN_GET_USER_COIN_DETAIL_INFO = StringDecoder.decode("");

    }

}
