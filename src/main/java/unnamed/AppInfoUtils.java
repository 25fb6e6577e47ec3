/*
 * Looks up an installed package's display label and icon through PackageManager, returning null
 * for null input or any failed lookup.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

@SuppressLint("NewApi")
public final class AppInfoUtils {

    /**
     * The uri argument is used as a package name; an uninstalled package throws
     * NameNotFoundException, which is caught, printed and turned into null, as is a label that
     * cannot be cast to String.
     */
    public static String getAppName(Context context, String uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(uri, 0);
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as getAppName, but returns the icon loaded from the package's ApplicationInfo
     * instead of its label.
     */
    public static Drawable getAppIcon(Context context, String uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(uri, 0);


            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
