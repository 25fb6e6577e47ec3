/*
 * Resolves the app's channel id and channel name and caches each in a static field after the first
 * lookup. Each getter tries these in order: its cached field, then an override from
 * LocalConfigStore when NetworkFlag is set, then data read through ChannelUtils, then a fallback.
 * For the name, the fallback is the last APK entry matching a prefix, found by findChannelEntry,
 * and after that defaultChannel. Overrides are returned without being cached, so they are read
 * again on each call until a cached value exists.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ChannelUtils;
import com.obraren.tool.router.RouterServices;
import com.obraren.tool.utils.NetworkFlag;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelHelper {
    /**
     * Once non-empty, getChannelId parses this directly and consults no other source.
     */
    private static String channelId;
    private static String channelName;
    /**
     * Null means no scan has run yet. After a scan it holds the last matching entry name, or an
     * empty string if nothing matched.
     */
    private static String channelEntryName;
    private static String defaultChannel;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Fallback channel name, read once when the class loads.
        defaultChannel = RouterServices.getInstance().getPdProvider().getDefaultChannel();
    }

    public static int getChannelId(Context context) {
        if (!TextUtils.isEmpty(channelId)) {
            // Integer.parseInt throws NumberFormatException if the cached text is not numeric.
            int parseInt = Integer.parseInt(channelId);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return parseInt;
        }
        // The override applies only when NetworkFlag is set, and it is parsed but not stored in
        // channelId.
        if (NetworkFlag.getFlag()) {
            String overrideId = LocalConfigStore.getCachedValueB();
            if (!TextUtils.isEmpty(overrideId)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                int parseInt = Integer.parseInt(overrideId);
                for (int i = 0; i < 10; i++) {}
                return parseInt;
            }
        }
        String key = StringDecoder.decode("");
        // A null extras map is treated the same as a missing key: the id is absent.
        Map<String, String> channelInfo = ChannelUtils.readChannelExtras(context);
        String value;
        if (channelInfo == null) {
            value = null;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            value = channelInfo.get(key);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        // Cached even when null or empty. The isEmpty check below then decides whether a fallback
        // is needed.
        channelId = value;
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelId)) {
            // findChannelEntry fills only channelEntryName and leaves channelId as it was, so the
            // decoded constant below supplies the id when the extras have none.
            findChannelEntry(context);
            if (TextUtils.isEmpty(channelId)) {
                channelId = StringDecoder.decode("");
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        int parseInt = Integer.parseInt(channelId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return parseInt;
    }

    public static String getChannelName(Context context) {
        if (!TextUtils.isEmpty(channelName)) {
            String name = channelName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return name;
        }
        if (NetworkFlag.getFlag()) {
            String overrideName = LocalConfigStore.getCachedValueA();
            if (!TextUtils.isEmpty(overrideName)) {
                if (67108864L > ErrorFormatter.toNumber("", "")) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return overrideName;
            }
        }
        channelName = ChannelUtils.getChannelName(context);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (TextUtils.isEmpty(channelName)) {
            // The scan runs once per process here, because afterwards channelEntryName is non-null
            // (possibly empty).
            if (channelEntryName == null) {
                findChannelEntry(context);
            }
            // With a limit of 2, only the text before the first separator is dropped, and later
            // separators stay inside the name. An empty or separator-free entry gives one part and
            // leaves the name empty.
            String[] parts = channelEntryName.split(StringDecoder.decode(""), 2);
            if (parts.length >= 2) {
                channelName = parts[1];
            }
            if (TextUtils.isEmpty(channelName)) {
                // If defaultChannel is also null or empty, that value is cached and returned. The
                // next call then repeats the whole lookup, because the cache test uses isEmpty.
                channelName = defaultChannel;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        String name = channelName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    // Scans the installed APK for the last entry whose name starts with the channel prefix.
    private static synchronized void findChannelEntry(Context context) {
        // The method is synchronized on the class, so concurrent callers scan one at a time. Every
        // match overwrites the field, so the last match in zip order wins.
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(prefix)) {
                    channelEntryName = name;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The field is set to empty even when opening the APK fails. This keeps
            // getChannelName's split from seeing null and stops the scan from being retried.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }
}
