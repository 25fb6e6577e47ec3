package com.zx.a.dispatcher;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {
    public static Map<Class<? extends BaseDatabase>, BaseDatabase> instances = new HashMap();

    public static void init(Context context, Class<? extends BaseDatabase> moduleClass, Class<? extends BaseDatabase2>... helperClasses) throws IllegalAccessException, InstantiationException {
        Context applicationContext = context.getApplicationContext();
        BaseDatabase module = instances.get(moduleClass);
        if (module == null) {
            module = moduleClass.newInstance();
            instances.put(moduleClass, module);
        }

        for (Class helperClass : helperClasses) {
            BaseDatabase2 helperInstance = module.helpers.get(helperClass);
            if (helperInstance == null) {
                helperInstance = (BaseDatabase2)helperClass.newInstance();
                module.helpers.put(helperClass, helperInstance);
            }

            helperInstance.helper2 = module;
        }

        if (!module.initialized.getAndSet(true)) {
            module.helper = new ModuleInitializer(module, applicationContext, module.getName(), null, module.getVersion());

            for (Class clazz : module.helpers.keySet()) {
                BaseDatabase2 helper2 = (BaseDatabase2) module.helpers.get(clazz);
                helper2.getClass();
            }
        }

    }

    public static <T extends BaseDatabase2> T getModule(Class<? extends BaseDatabase> moduleClass, Class<T> helperClass) {
        BaseDatabase module = instances.get(moduleClass);
        if (module == null) {
            throw new RuntimeException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(moduleClass.getSimpleName()).append(StringDecoder.decode("")).toString());
        } else {
            BaseDatabase2 helper = module.helpers.get(helperClass);
            if (helper == null) {
                throw new RuntimeException(MessageBuilder.newLogBuilder(StringDecoder.decode("")).append(helperClass.getSimpleName()).append(StringDecoder.decode("")).append(module.getName()).toString());
            } else {
                return (T) helper;
            }
        }
    }
}
