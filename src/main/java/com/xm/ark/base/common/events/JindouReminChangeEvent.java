package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus message of the SDK's JindouReminChange feature.
 */
public class JindouReminChangeEvent extends BaseEvent<Integer> {

    public JindouReminChangeEvent() {
    }

    public JindouReminChangeEvent(int what) {
        super(what);
    }

    public JindouReminChangeEvent(int what, Integer data) {
        super(what, data);
    }
}
