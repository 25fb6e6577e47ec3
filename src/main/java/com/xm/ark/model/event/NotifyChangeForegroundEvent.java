package com.xm.ark.model.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * The app went to the foreground (1) or the background (2).
 */
public class NotifyChangeForegroundEvent extends BaseEvent<Object> {

    public static final int FOREGROUND = 1;
    public static final int BACKGROUND = 2;

    public NotifyChangeForegroundEvent(int what) {
        super(what);
    }
}
