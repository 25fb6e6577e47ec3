package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus registration that tolerates repeats and subscribers without handlers, and a post of a
 * plain event code.
 */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && !bus.isRegistered(subscriber)) {
            try {
                bus.register(subscriber);
            } catch (RuntimeException ignored) {
                // no @Subscribe method: nothing to register
            }
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (subscriber != null && bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /** Posts an event with the code. */
    public static void setEvent(int what) {
        EventBus.getDefault().post(new BaseEvent<Object>(what));
    }
}
