/*
 * Holds one shared key constant, KEY_BACK_ROUTE, whose value StringDecoder produces when the
 * interface loads.
 */
package com.xm.ark.model;

import com.quavafen.callshow.StringDecoder;

public interface IBusinessConsts {
    String KEY_BACK_ROUTE = StringDecoder.decode("");
}
