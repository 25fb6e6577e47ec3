/*
 * Guards one-time SDK start-up with an atomic flag. init claims the flag, then loads settings from
 * the database on the serial executor and starts the config. getInstance works only after init has
 * claimed the flag. getConfig works only once the shared Session is neither pending nor
 * unauthorized.
 */
package com.zx.a.dispatcher;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager {

    /**
     * Set when init begins, not when loading finishes, and cleared again if loading or scheduling
     * fails.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static final class InstanceHolder {
        public static final SdkManager instance = new SdkManager();
    }

    public static final SdkManager getInstance() {
        // Succeeds as soon as init has run, even while the background load is still in progress.
        if (initialized.get()) {
            return InstanceHolder.instance;
        } else {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
    }

    public static void init(final Context context) {
        try {
            // getAndSet lets only the first caller proceed; repeated or concurrent calls return at
            // once.
            if (initialized.getAndSet(true)) {
                return;
            }
            // Work is queued on the single-thread executor, so it runs after any tasks already
            // queued there.
            ThreadPoolManager.InstanceHolder.instance.serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        SettingsStore.loadFromDb(context);
                    } catch (Throwable t) {
                        ErrorReporter.report(t, MessageBuilder.newLogBuilder(StringDecoder.decode("")));
                        // A failed load clears the flag so that a later init call can try again.
                        initialized.set(false);
                        return;
                    }
                    try {
                        // Start-up failures are ignored here, and the flag stays set.
                        SdkManager.getConfig().start();
                    } catch (Throwable t) {
                    }
                }
            });
        } catch (Throwable throwable) {
            // Also reached if queuing the task throws; the flag is cleared so a later init call
            // can try again.
            initialized.set(false);
            Logger.logDebug(StringDecoder.decode("") + throwable);
        }
    }

    public static Config getConfig() {

        // Pending is checked before authorization, so a pending session fails with the first
        // message even if authorization would later succeed.
        Session checker2 = Session.InstanceHolder.instance;
        if (checker2.isPending()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        if (!checker2.isAuthorized()) {
            throw new RuntimeException(StringDecoder.decode(""));
        }

        return Config.InstanceHolder.instance;
    }

    @Java2C.Method2C
    public native String a(String first, String second) throws Throwable;
}
