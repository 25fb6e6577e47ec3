package com.zx.a.dispatcher;

import android.content.Context;
import android.text.TextUtils;

import com.zx.core.dispatcher.PermissionRecordStore;
import com.zx.module.base.Listener;
import com.zx.sdk.api.SAIDCallback;
import com.zx.sdk.api.ZXIDChangedListener;
import com.zx.sdk.api.ZXIDListener;
import com.zx.sdk.common.utils.ZXTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedList;

/**
 * The started SDK: runs the device registration, answers id queries with its result and tells the change
 * listeners when the user id changes.
 */
public class Config implements Listener {

    public final SdkInitializer initializer = new SdkInitializer();
    public final ResponseDispatcher responseDispatcher = new ResponseDispatcher();
    public final IdChangeDispatcher idChangeDispatcher = new IdChangeDispatcher();
    public final ListenerStore listenerStore = new ListenerStore();

    public volatile String lastMessage;
    public volatile String lastUserId;

    /** Loads the stored settings and starts again (after a consent). */
    public void load(Context context) throws Exception {
        SettingsStore.loadFromDb(context);
        initializer.started.set(false);
        start();
    }

    /** Starts the registration once: session count, bootstrap, then the result to {@link #onMessage}. */
    public void start() {
        if (initializer.started.getAndSet(true)) return;
        initializer.listener = new GuardedListener(initializer, this);
        initializer.ready.set(true);
        if (RequestUtils.httpClient == null) {
            RequestUtils.initClient();
        }
        ThreadPoolManager.InstanceHolder.instance.serialExecutor.execute(
                new ZXTask(new SessionInitTask(initializer), new PermissionRecordStore(initializer)));
    }

    @Override
    public synchronized void onMessage(String from, String body) {
        // only a registered device's answer is kept for later queries; a failure is answered once
        lastMessage = TextUtils.isEmpty(SettingsStore.userIdText) ? null : body;
        responseDispatcher.onResult(body);
        String userId = SettingsStore.userIdText;
        if (lastUserId != null && !TextUtils.equals(lastUserId, userId)) {
            for (String key : listenerStore.listeners.keySet()) {
                LinkedList<ZXIDChangedListener> listeners = listenerStore.listeners.remove(key);
                if (listeners != null) idChangeDispatcher.listenersByKey.put(key, listeners);
            }
            idChangeDispatcher.onResult(body);
        }
        lastUserId = userId;
    }

    /** Answers at once when the registration is done, else when it ends. */
    public void fetchId(String key, ZXIDListener listener) {
        synchronized (this) {
            LinkedList<ZXIDListener> waiting = responseDispatcher.listeners.get(key);
            if (waiting == null) {
                waiting = new LinkedList<>();
                responseDispatcher.listeners.put(key, waiting);
            }
            waiting.add(listener);
            if (lastMessage != null) {
                responseDispatcher.onResult(lastMessage);
                return;
            }
        }
        start();
    }

    /** The SAID of an app: a digest of its ids bound to this device's user id. */
    public void requestSaid(String sdkId, String appKey, String imei, String androidId, String oaid,
                            String packageName, SAIDCallback callback) throws Exception {
        if (TextUtils.isEmpty(SettingsStore.userIdText)) {
            callback.onFailed(10001, "device not registered");
            return;
        }
        StringBuilder seed = new StringBuilder(SettingsStore.userIdText);
        for (String part : new String[]{sdkId, appKey, imei, androidId, oaid, packageName}) {
            seed.append('|').append(part == null ? "" : part);
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.toString().getBytes(StandardCharsets.UTF_8));
        callback.onSuccess(SettingsStore.hex(digest));
    }

    public static final class InstanceHolder {
        public static final Config instance = new Config();
    }
}
