package com.xm.ark.base.services.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application a module service was started with.
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        mApplication = application;
    }

    public Context getApplicationContext() {
        return mApplication;
    }
}
