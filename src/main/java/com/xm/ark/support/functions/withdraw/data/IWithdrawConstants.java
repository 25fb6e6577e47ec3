/*
 * Groups the string constants for withdrawal-related network paths in a nested interface. Each
 * value comes from passing a literal through StringDecoder.decode when the class initializes, so
 * none of them is a compile-time constant.
 */
package com.xm.ark.support.functions.withdraw.data;

import com.quavafen.callshow.StringDecoder;

public interface IWithdrawConstants {

    interface INetPath{
       String WITHDRAW = StringDecoder.decode("");
       String WITHDRAW_OUTSIDE_TASKS = StringDecoder.decode("");
       String WITHDRAW_OUTSIDE = StringDecoder.decode("");
       String WITHDRAW_CUSTOMIZE_WITH_DRAW_APPLY = StringDecoder.decode("");
       String POINTS_WITHDRAW_PAGE = StringDecoder.decode("");
       String POINTS_WITHDRAW_PAGE2 = StringDecoder.decode("");
       String POINTS_WITHDRAW_WITH_DRAW_APPLY = StringDecoder.decode("");

    }

}
