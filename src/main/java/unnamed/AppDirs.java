package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * The app's storage root and small file helpers.
 */
public final class AppDirs {

    private AppDirs() {
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static String getRootDir() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir", ".")).getAbsolutePath();
        }
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /** Makes the folder (and its parents). */
    public static boolean ensureDir(String dir) {
        if (dir == null) {
            return false;
        }
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    /**
     * Makes a path usable: for a file name (with an extension) its folder, else the folder itself.
     */
    public static boolean ensureExists(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        if (f.getName().contains(".")) {
            File parent = f.getParentFile();
            return parent == null || parent.isDirectory() || parent.mkdirs();
        }
        return ensureDir(path);
    }

    /** Makes the file's folder and removes an old file of that name. */
    public static boolean prepareFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        File parent = f.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        return !f.exists() || f.delete();
    }

    /** The title the media store holds for a sound, or null. */
    public static String queryTitle(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.TITLE}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }
}
