package com.quavafen.callmodule.util;

/**
 * 通话相关开关：通话中"免提"开关的默认值（与 {@link MmkvFlags#getSecondFlag()} 同一存储）。
 */
public class CallStateUtil {
    public static boolean getSecondFlag() {
        return MmkvFlags.getSecondFlag();
    }
}
