package com.xm.ark.debug;

import com.xm.ark.base.log.LogConfigE;

/**
 * The log groups that are switched on when the app's start parameters name none.
 */
public final class DebugLogConfigs {

    private DebugLogConfigs() {
    }

    /** Every log group; the debug page ({@link ADLogPageDebug}) can switch each off later. */
    public static LogConfigE[] defaultLogConfigs() {
        return LogConfigE.values();
    }
}
