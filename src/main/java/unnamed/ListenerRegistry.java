package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The listeners of interactive ad entries, by the key of the page that waits for them.
 */
public final class ListenerRegistry {
    private static volatile ListenerRegistry instance;

    private final Map<String, HdAdListener> listeners = new ConcurrentHashMap<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance(Context context) {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void register(String key, HdAdListener listener) {
        if (key != null && listener != null) {
            listeners.put(key, listener);
        }
    }

    public void unregister(String key) {
        if (key != null) {
            listeners.remove(key);
        }
    }

    public HdAdListener get(String key) {
        return key == null ? null : listeners.get(key);
    }
}
