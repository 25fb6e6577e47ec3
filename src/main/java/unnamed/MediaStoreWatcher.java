package unnamed;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the shared image store and keeps the time of its last change (a new picture, such as a
 * screenshot or a saved ad image).
 */
public class MediaStoreWatcher {
    private static volatile long lastChangeTime;
    private boolean registered;

    public void register(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        try {
            application.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                    new ContentObserver(new Handler(Looper.getMainLooper())) {
                        @Override
                        public void onChange(boolean selfChange, Uri uri) {
                            lastChangeTime = System.currentTimeMillis();
                        }
                    });
        } catch (SecurityException ignored) {
            registered = false;
        }
    }

    public static long getLastChangeTime() {
        return lastChangeTime;
    }
}
