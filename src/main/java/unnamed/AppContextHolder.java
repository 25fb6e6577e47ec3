package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for code that has no context of its own; attached in
 * {@code Application.onCreate}.
 */
public class AppContextHolder {

    private static Application sApplication;

    public void attach(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Application get() {
        return sApplication;
    }

    public static Application getApp() {
        return sApplication;
    }

    public static Context getAppContext() {
        return sApplication;
    }
}
