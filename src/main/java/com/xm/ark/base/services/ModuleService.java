/*
 * Keeps a static registry that maps each service interface's canonical name to an implementation
 * class name, then turns those names into live IModuleService instances. The static block seeds
 * the name map, register may overwrite an entry, and init walks the map, creating each named class
 * by reflection. If that fails, it tries a default name derived from the interface name instead.
 * Each instance is initialized with the Application and stored, and getService only reads that
 * instance map. Lookups return null until init has run, or until register adds a service after it.
 */
package com.xm.ark.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.ErrorFormatter;

/**
 * 模块间应用层通信
 */
public class ModuleService {

    /**
     * Maps an interface canonical name to an implementation class name; the static block writes
     * it, then register updates it and init reads it.
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();
    /**
     * Maps an interface canonical name to an initialized instance; it is filled by init and by
     * register after init, and its being non-empty is what makes a repeat init call return at
     * once.
     */
    private static final Map<String, IModuleService> sModuleServiceMap;

    static {
        //各个主键对应的接口类必须放进来
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));

        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));

        sModuleServiceMap = new HashMap<>();
    }

    /**
     * Set by init; register checks it for null to decide whether to create and initialize the
     * implementation immediately or leave that to init.
     */
    private static Application sApplication;

    /**
     * Names the implementation of a service interface. The module that owns the implementation
     * registers it (by its class) before {@link #init}; the interface's own name for it is hidden,
     * so an interface that nothing registers stays absent ({@link #getService} gives null).
     * A registration after init takes effect at once.
     */
    public static synchronized <T extends IModuleService> void register(Class<T> serviceClass, Class<? extends T> implClass) {
        // The canonical name is the key in both maps, so getService must be called with the same
        // interface class, not an implementation class.
        String key = Objects.requireNonNull(serviceClass.getCanonicalName());
        // Stores the binary name because init resolves it with Class.forName, which would not
        // accept the canonical form of a nested class.
        sServiceNameMap.put(key, implClass.getName());
        if (sApplication != null) {
            try {
                // Any construction or init failure is wrapped in IllegalStateException, leaving
                // the instance map without this key while the name map already holds the new
                // class.
                IModuleService moduleService = implClass.newInstance();
                moduleService.init(sApplication);
                sModuleServiceMap.put(key, moduleService);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static synchronized void init(Application application){
        // A non-empty instance map means init already ran, so a repeat call keeps the first
        // Application; if every entry was skipped the map stays empty and a later call runs the
        // loop again.
        if(!sModuleServiceMap.isEmpty()){
            return;
        }
        sApplication = application;
        //初始化接口实现类
        Set<Map.Entry<String, String>> entrySet = sServiceNameMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null || value.isEmpty()) {
                // nothing registered for this interface: it stays absent
                continue;
            }
            IModuleService moduleService = null;
            try {
                // Needs a public no-argument constructor; any failure here, such as a missing
                // class, a wrong type or a throwing constructor, falls through to the derived
                // default name.
                moduleService = (IModuleService) Class.forName(value).newInstance();
            } catch (Exception e) {

                StringDecoder.decode("");
                StringDecoder.decode("");
                moduleService = tryGenerateDefaultImplement(key);
            }
            // tryGenerateDefaultImplement either returns an instance or throws, so moduleService
            // is not null here; an exception from init propagates and stops the loop, leaving
            // later entries unset.
            moduleService.init(application);
            sModuleServiceMap.put(key, moduleService);
        }

    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceFullClassName){
        // Derives a candidate class name from the interface name through ErrorFormatter and
        // prefixes it; if that class also fails to load, the thrown message carries both names and
        // the cause's message.
        String standardImplName = ErrorFormatter.toImplName(serviceFullClassName);
        standardImplName = ErrorFormatter.concat("", standardImplName);
        IModuleService moduleService = null;
        try {
            moduleService = (IModuleService) Class.forName(standardImplName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(StringDecoder.decode("") +
                    standardImplName +
                    StringDecoder.decode("") +
                    serviceFullClassName +
                    StringDecoder.decode("") +
                    e.getMessage());
        }

        return moduleService;
    }

    @NonNull
    public static <T extends  IModuleService> T getService(Class<T> serviceClass){
        // A key absent from the map yields null, and the unchecked cast cannot fail here because
        // of erasure, so a type mismatch surfaces only where the caller uses the result.
        IModuleService moduleService = sModuleServiceMap.get(serviceClass.getCanonicalName());
        if(67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return (T) moduleService;
    }

}
