package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus message of the SDK's Wheel feature.
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent() {
    }

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
