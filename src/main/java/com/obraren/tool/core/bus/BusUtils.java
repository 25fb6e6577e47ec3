package com.obraren.tool.core.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A tag-keyed event bus of the tool library: listeners of a tag get each value posted with it,
 * on the main thread.
 */
public final class BusUtils {

    /** Gets the values posted with the tag it was registered for. */
    public interface Listener {
        void onEvent(Object value);
    }

    private static final Map<String, List<Listener>> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BusUtils() {
    }

    public static void register(String tag, Listener listener) {
        if (tag == null || listener == null) {
            return;
        }
        List<Listener> list = LISTENERS.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            List<Listener> old = ((ConcurrentHashMap<String, List<Listener>>) LISTENERS).putIfAbsent(tag, list);
            if (old != null) {
                list = old;
            }
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void unregister(String tag, Listener listener) {
        List<Listener> list = tag == null ? null : LISTENERS.get(tag);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static void post(String tag, final Object value) {
        final List<Listener> list = tag == null ? null : LISTENERS.get(tag);
        if (list == null || list.isEmpty()) {
            return;
        }
        Runnable deliver = () -> {
            for (Listener l : list) {
                l.onEvent(value);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            MAIN.post(deliver);
        }
    }
}
