/*
 * Collects ad-show error codes as int constants and error messages as string constants. The
 * strings are produced once through StringDecoder.decrypt when the class is initialized. The @Keep
 * marks preserve the annotated members under code shrinking so they can still be reached by name,
 * while the unmarked members get no such guarantee.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

@Keep
public class ErrorCode {

    /**
     * The int codes are compile-time constants, so callers get the values 503, 506, 507 and -500
     * inlined. Changing a value here only takes effect in callers once they are recompiled.
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;

    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;

    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;


    /**
     * The message strings come from a method call, so they are not compile-time constants. Callers
     * therefore read them from this class at run time, and each one is fixed after class
     * initialization.
     */
    public static final String SCENEAD_AD_CONTAINER_ERROR = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_DESTROY_ERROR = StringDecoder.decrypt("");


    @Keep
    public static final String SCENEAD_AD_REWARD_FAILED = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_SHOW_IS_HAS_EXPIRED_MSG = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_TIMEOUT_MSG_UPLOAD = StringDecoder.decrypt("");

    @Keep
    public static final String SCENEAD_AD_LOAD_ALL_AD_FAIL_MSG_UPLOAD = StringDecoder.decrypt("");


    public static final String SCENEAD_AD_TOKEN_EMPTY = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_S2S_PRICE_TIMEOUT = StringDecoder.decrypt("");
    public static final String SCENEAD_AD_S2S_API_ERROR = StringDecoder.decrypt("");
    public static final String SCENEAD_AD_S2S_PARES_FAIL = StringDecoder.decrypt("");
    /**
     * 配置超时
     */
    public static final String SCENEAD_AD_CONFIG_TIMEOUT = StringDecoder.decrypt("");
    public static final String SCENEAD_AD_CONFIG_EMPTY = StringDecoder.decrypt("");


    /**
     * adcore wtf error - group config
     */
    public static final String SCENEAD_AD_WTF_GROUP_ERROR = StringDecoder.decrypt("");

    public static final String SCENEAD_AD_CONFIG_EMPTY_ERROR = StringDecoder.decrypt("");


}
