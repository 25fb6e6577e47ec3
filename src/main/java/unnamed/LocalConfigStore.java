/*
 * Reads per-product string values from small text files and keeps them in static caches. Each
 * value comes from a line that begins with the product id supplied by the router's provider; the
 * part after the delimiter is kept. Values A to C are read through readPrdValue from files named
 * by their keys under the app storage path, while D is read from a fixed path under external
 * storage. When the flag captured at class load is false, each getter returns an empty string
 * without reading anything.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.NetworkFlag;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LocalConfigStore {

    private static final String keyForA = StringDecoder.decode("");
    private static String cachedValueA;

    private static final String keyForB = StringDecoder.decode("");
    private static String cachedValueB;

    private static final String keyForC = StringDecoder.decode("");
    private static String cachedValueC;

    static {
        StringDecoder.decode("");
    }

    private static final String delimiter = StringDecoder.decode("");
    private static final String storageFilePath = Environment.getExternalStorageDirectory().toString() +
            StringDecoder.decode("");

    private static String cachedValueD;

    /**
     * Read once during class initialization, so later changes to the flag are not seen by these
     * getters.
     */
    private static boolean enabled = NetworkFlag.getFlag();

    public static String getCachedValueA() {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // An empty result leaves the cache empty, so a missing file or an unmatched id makes every
        // call read the file again.
        if (TextUtils.isEmpty(cachedValueA)) {
            cachedValueA = readPrdValue(keyForA);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedValueA;
    }

    public static String getCachedValueB() {
        if (!enabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return "";
        }
        if (TextUtils.isEmpty(cachedValueB)) {
            cachedValueB = readPrdValue(keyForB);
        }
        for (int i = 0; i < 10; i++) {
        }
        return cachedValueB;
    }

    public static String getCachedValueC() {
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        // Unlike A and B, this checks for null, so an empty result is cached and the file is never
        // read again.
        if (cachedValueC == null) {
            cachedValueC = readPrdValue(keyForC);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachedValueC;
    }

    /**
     * Returns the value from the last matching line, or an empty string when the file is absent,
     * nothing matches or reading fails.
     */
    private static String readPrdValue(String key) {
        String ret = "";
        File storageFile = new File(StringBuilderUtils.concat(new StringBuilder(), StoragePaths.appStoragePath,
                key));
        // A missing file returns immediately without being created, unlike the D path.
        if (!storageFile.exists()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }
        // This call sits outside the try block, so an exception from the provider reaches the
        // caller.
        String prdId = RouterServices.getInstance().getPdProvider().getPrdId();
        if (!storageFile.exists()) {
            File parent = storageFile.getParentFile();
            parent.mkdirs();
            try {
                storageFile.createNewFile();
            } catch (IOException e) {
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(storageFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The match is a prefix test, so id "12" also matches a line for "123"; the loop
                // keeps going, and a later match replaces an earlier one.
                if (line.startsWith(prdId)) {
                    // String.split treats the delimiter as a regular expression; lines without it
                    // give one element and are skipped, and fields past the second are dropped.
                    String[] pairs = line.split(delimiter);
                    if (pairs.length >= 2) {
                        ret = pairs[1];
                    }
                }
            }
        } catch (Exception e) {
            // A read error keeps whatever value was matched before the failure.
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return ret;
    }

    /**
     * 缓存读取结果
     */
    public static String getCachedValueD() {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        // Checked for emptiness, so an empty stored result causes a fresh read on the next call.
        if (TextUtils.isEmpty(cachedValueD)) {
            String ret = "";
            String prdId = RouterServices.getInstance().getPdProvider().getPrdId();
            File storageFile = new File(storageFilePath);
            // The first call creates the parent directories and an empty file when missing; an
            // IOException from createNewFile is ignored, and the reader below then fails and is
            // caught.
            if (!storageFile.exists()) {
                File parent = storageFile.getParentFile();
                parent.mkdirs();
                try {
                    storageFile.createNewFile();
                } catch (IOException e) {
                }
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(storageFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith(prdId)) {
                        String[] pairs = line.split(delimiter);
                        if (pairs.length >= 2) {
                            ret = pairs[1];
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Stored even when empty, but the emptiness check above means it is not served as a
            // cached hit.
            cachedValueD = ret;
        }
        String value = cachedValueD;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

}
