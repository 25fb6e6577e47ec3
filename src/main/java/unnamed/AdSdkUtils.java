/*
 * Checks whether the SDK may run by reaching the current Application through reflection on
 * ActivityThread, then asking SdkSwitchManager whether it is enabled; it also reads a stored
 * device identifier through the same manager.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * app sdk util
 */
public class AdSdkUtils {

    /**
     * Looks up the current Application through ActivityThread by reflection.
     */
    public static final boolean isAppReady() {
        Context context = null;
        try {
            // The reflected Method is cached in a static field, so the class lookup only happens
            // until one lookup has succeeded.
            if(currentAppMethod == null) {
                Class c = Class.forName("android.app.ActivityThread");
                currentAppMethod = c.getMethod("currentApplication");
                currentAppMethod.setAccessible(true);
            }
            context = (Context) currentAppMethod.invoke(null);
        } catch (Exception e) {
           e.toString();
        }

        // Any reflection failure or a missing Application leaves context null, which counts as not
        // ready.
        if (context == null) {
            return false;
        }
        return SdkSwitchManager.getInstance().isEnabled(context, false);
    }

    private static Method currentAppMethod;

    public static String getDeviceIdentifier(Context context) {
        SdkSwitchManager sdkSwitchManager = SdkSwitchManager.getInstance();
        // Reads the value stored under the manager's defaultKey using the application context.
        return sdkSwitchManager.getString(context.getApplicationContext(), sdkSwitchManager.defaultKey);
    }

}
