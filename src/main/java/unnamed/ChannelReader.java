/*
 * Finds the app's channel string and caches it in the public static field channel. It first asks
 * ChannelUtils. If that gives nothing, it scans the installed APK's zip entries for a name that
 * starts with a decoded prefix, splits that name on a decoded separator and takes the second
 * piece. The result is kept only if it parses as an integer; otherwise the channel is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道获取
 */
public class ChannelReader {
    private static String channelEntryName;
    public static String channel;

    static {
        StringDecoder.decode("");
    }

    public static String getChannel(Context context) {
        // A non-empty cached value skips every lookup, but an empty one runs the whole lookup
        // again.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        channel = ChannelUtils.getChannelName(context);
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }

        if(channelEntryName == null) {
            synchronized (ChannelReader.class) {

                String sourceDir = context.getApplicationInfo().sourceDir;
                String prefix = StringDecoder.decode("");
                ZipFile zipFile = null;
                try {
                    zipFile = new ZipFile(sourceDir);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(prefix)) {
                            // If several entries match, the last one in enumeration order wins.
                            channelEntryName = entry;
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
                    // Empty means the scan is done, so a failed scan or one with no match is not
                    // repeated on later calls.
                    if (channelEntryName == null) {
                        channelEntryName = "";
                    }
                }
            }
        }

        String[] split = channelEntryName.split(StringDecoder.decode(""));
        channel = "";
        // A name without the separator gives only one piece, so the channel stays empty.
        if (split.length >= 2) {
            channel = split[1];
        }
        try {
            // Used only as a check, and its result is ignored: empty or non-numeric text makes it
            // throw, which resets the channel to empty.
            Integer.parseInt(channel);
        }catch (Exception e){
            channel = "";
        }
        return channel;
    }

}
