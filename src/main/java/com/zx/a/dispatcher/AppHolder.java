package com.zx.a.dispatcher;

/** Holds the SDK's encrypted store, opened on first use. */
public class AppHolder {

    public final EncryptedStore store;
    public final EncryptedStore handler;

    public AppHolder() {
        EncryptedStore opened;
        try {
            if (!ModuleRegistry.instances.containsKey(ZxDatabase.class) && SettingsStore.appContext != null) {
                ModuleRegistry.init(SettingsStore.appContext, ZxDatabase.class, EncryptedStore.class);
            }
            opened = ModuleRegistry.getModule(ZxDatabase.class, EncryptedStore.class);
        } catch (Throwable t) {
            throw new IllegalStateException(t);
        }
        this.store = opened;
        this.handler = opened;
    }

    public static final class Provider {
        public static final AppHolder instance = new AppHolder();
    }

    public static final class Holder {
        public static final AppHolder INSTANCE = Provider.instance;
        public static final AppHolder instance = Provider.instance;
    }
}
