/*
 * Interface that turns a map of string parameters into one encoded string. encode is a default
 * method that simply delegates to encodeParams.
 */
package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 参数编码接口
 */
public interface ParamEncoder {

    /**
     *参数编码
     */
    String encodeParams(@NonNull Map<String, String> params);

    /** The same as {@link #encodeParams}. */
    default String encode(@NonNull Map<String, String> params) {
        return encodeParams(params);
    }
}
