package com.zx.a.dispatcher;

import java.util.LinkedList;

/** Events waiting for upload: pairs of action and data. */
public class EventCache {

    public final LinkedList<String[]> events = new LinkedList<>();

    public synchronized void add(String action, String data) {
        events.add(new String[]{action, data});
    }

    public synchronized String[] poll() {
        return events.poll();
    }

    public static final class InstanceHolder {
        public static final EventCache INSTANCE = new EventCache();
    }
}
