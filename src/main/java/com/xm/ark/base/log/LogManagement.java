package com.xm.ark.base.log;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.Set;

/**
 * Which log groups are on: set from the SDK parameters, or from the debug page's switches
 * (kept in preferences as the groups' names).
 */
public final class LogManagement {

    private static final LogManagement INSTANCE = new LogManagement();

    private final Set<String> enabled = new HashSet<>();

    private LogManagement() {
    }

    public static LogManagement getInstance() {
        return INSTANCE;
    }

    public synchronized void initEnableLog(LogConfigE[] configs) {
        enabled.clear();
        if (configs != null) {
            for (LogConfigE c : configs) {
                if (c != null) {
                    enabled.add(c.getValue());
                }
            }
        }
    }

    /** Reloads the switches the debug page saved. */
    public synchronized void initEnableLog(Context context) {
        Set<String> names = SPUtils.getInstance(StringDecoder.decode(""))
                .getStringSet(StringDecoder.decode(""), null);
        enabled.clear();
        if (names != null) {
            for (LogConfigE c : LogConfigE.values()) {
                if (names.contains(c.name())) {
                    enabled.add(c.getValue());
                }
            }
        }
    }

    public synchronized boolean isDisEnable(String value) {
        return !enabled.contains(value);
    }
}
