package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus message of the SDK's ThirdPartyData feature.
 */
public class ThirdPartyDataEvent extends BaseEvent<Object> {

    public ThirdPartyDataEvent() {
    }

    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
