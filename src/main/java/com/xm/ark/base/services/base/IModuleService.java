package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * A service one module of the SDK offers the others through {@code ModuleService}.
 */
public interface IModuleService {

    void init(Application application);
}
