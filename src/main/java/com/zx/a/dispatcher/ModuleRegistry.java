/*
 * Keeps one BaseDatabase per class and, inside each, one BaseTable per table class, creating both
 * by reflection on first request. init must run for a module before getModule, which throws when
 * the module or the table was never registered. The first init of each module also builds its
 * ModuleInitializer from the application context, the module name and the version.
 */
package com.zx.a.dispatcher;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {
    /**
     * Static, process-wide map in a plain HashMap.
     */
    public static Map<Class<? extends BaseDatabase>, BaseDatabase> instances = new HashMap();

    public static void init(Context context, Class<? extends BaseDatabase> moduleClass, Class<? extends BaseTable>... helperClasses) throws IllegalAccessException, InstantiationException {
        // Only the application context is passed on, never the caller's own context.
        Context applicationContext = context.getApplicationContext();
        BaseDatabase module = instances.get(moduleClass);
        if (module == null) {
            // newInstance needs an accessible no-argument constructor; otherwise
            // IllegalAccessException or InstantiationException reaches the caller.
            module = moduleClass.newInstance();
            instances.put(moduleClass, module);
        }

        for (Class helperClass : helperClasses) {
            BaseTable helperInstance = module.helpers.get(helperClass);
            if (helperInstance == null) {
                helperInstance = (BaseTable)helperClass.newInstance();
                module.helpers.put(helperClass, helperInstance);
            }

            // Set on every call, so each table points back to its owning module even when it
            // already existed.
            helperInstance.helper2 = module;
        }

        // getAndSet means the initializer is built once per module; later init calls only add
        // tables.
        if (!module.initialized.getAndSet(true)) {
            module.helper = new ModuleInitializer(module, applicationContext, module.getName(), null, module.getVersion());

            for (Class clazz : module.helpers.keySet()) {
                BaseTable helper2 = (BaseTable) module.helpers.get(clazz);
                helper2.getClass();
            }
        }

    }

    public static <T extends BaseTable> T getModule(Class<? extends BaseDatabase> moduleClass, Class<T> helperClass) {
        BaseDatabase module = instances.get(moduleClass);
        if (module == null) {
            throw new RuntimeException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(moduleClass.getSimpleName()).append(StringDecoder.decode("")).toString());
        } else {
            BaseTable helper = module.helpers.get(helperClass);
            if (helper == null) {
                throw new RuntimeException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(helperClass.getSimpleName()).append(StringDecoder.decode("")).append(module.getName()).toString());
            } else {
                return (T) helper;
            }
        }
    }
}
