package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.launcher.ARouter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil;

/**
 * Entry of the app-side ad services: the scene callback the app registers as an ARouter provider, the
 * lock-screen display permission that the WeChat video theme needs, and the store of that theme's video.
 */
public final class AdManager {
    /** Permission type of the lock-screen display in {@link PermissionFixUtil}. */
    private static final int TYPE_LOCK_SCREEN = 32;

    private static volatile AdManager instance;

    private final LockScreenPermissionProvider permissionProvider = new LockScreenPermissionProvider();
    private final AdCache adCache = new AdCache();

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /** The app's scene callback, or null when no provider is registered. */
    public AdSceneCallback getSceneCallback() {
        try {
            return ARouter.getInstance().navigation(AdSceneCallback.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** The same provider answers whether the app runs as a debug build. */
    public AdSceneCallback getAnalysisCallback() {
        return getSceneCallback();
    }

    public LockScreenPermissionProvider getPermissionProvider() {
        return permissionProvider;
    }

    public AdCache getAdCache() {
        return adCache;
    }

    /** The lock-screen display permission (shows the call theme over the lock screen). */
    public static final class LockScreenPermissionProvider {
        public boolean isGranted(Context context) {
            return context != null
                    && PermissionFixUtil.getPermissionState(context, TYPE_LOCK_SCREEN, 2) == PermissionFixUtil.STATUS_GRANTED;
        }

        public void requestPermission(Activity activity) {
            if (activity != null) {
                PermissionFixUtil.openSettings(activity, TYPE_LOCK_SCREEN);
            }
        }
    }

    /** Keeps the downloaded video of the WeChat video theme. */
    public final class AdCache {
        private SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(AdCache.class.getName(), Context.MODE_PRIVATE);
        }

        /**
         * Sets the video as the WeChat video theme. Without the lock-screen permission the theme can't show:
         * the permission page opens and the result is false.
         *
         * @param requestCode the caller's request code, kept with the video
         * @return whether the theme is set and can show
         */
        public boolean show(Activity activity, int requestCode, String videoPath) {
            if (activity == null || videoPath == null) {
                return false;
            }
            prefs(activity).edit().putString(AdCache.class.getSimpleName(), videoPath)
                    .putInt(Integer.class.getSimpleName(), requestCode).apply();
            if (!permissionProvider.isGranted(activity)) {
                permissionProvider.requestPermission(activity);
                return false;
            }
            return true;
        }
    }
}
