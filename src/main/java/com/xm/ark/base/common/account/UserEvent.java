package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * EventBus message about the user's account.
 */
public class UserEvent extends BaseEvent<Object> {

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, Object data) {
        super(what, data);
    }
}
