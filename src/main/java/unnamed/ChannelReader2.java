/*
 * Resolves a channel string for the app and keeps it in static fields. getChannel tries the
 * in-memory cache, then a LocalConfigStore value when NetworkFlag is set, then ChannelHelper, then
 * the name of an entry inside the installed APK, and finally falls back to a default.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.NetworkFlag;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@SuppressWarnings("unused")
public class ChannelReader2 {
  private static String defaultChannel;

  private static String cachedChannel;

  /**
   * Holds the full name of the matching APK entry, or an empty string after a scan found none;
   * once it is non-null, later calls skip the scan.
   */
  static private String apkChannelCache;

  static {
    StringDecoder.decode("");
    StringDecoder.decode("");
    defaultChannel = StringDecoder.decode("");
  }

  /**
   * 获取渠道字段
   */
  public static String getChannel(Context context) {
    if (!TextUtils.isEmpty(cachedChannel)) {
      return cachedChannel;
    }
    // This value is returned without being stored in cachedChannel, so it is read again on every
    // call while no channel is cached.
    if (NetworkFlag.getFlag()) {
      String cachedValueA = LocalConfigStore.getCachedValueA();
      if (!TextUtils.isEmpty(cachedValueA)) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        return cachedValueA;
      }
    }

    // Assigned before the empty check, so a non-empty ChannelHelper result becomes the cached
    // value and ends the lookup on later calls.
    cachedChannel = ChannelHelper.getChannelName(context);
    StringDecoder.decode("");
    StringDecoder.decode("");
    if (TextUtils.isEmpty(cachedChannel)) {
      if (apkChannelCache == null) {
        synchronized (ChannelReader2.class) {
          String apkSource = context.getApplicationInfo().sourceDir;
          String key = StringDecoder.decode("");

          // Scan the APK for a marker entry whose name carries the channel
          ZipFile zipfile = null;
          try {
            zipfile = new ZipFile(apkSource);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
              ZipEntry entry = ((ZipEntry) entries.nextElement());
              String entryName = entry.getName();
              // There is no break, so when several entries match, the last one in zip order wins.
              if (entryName.startsWith(key)) {
                apkChannelCache = entryName;
              }
            }
          } catch (IOException e) {
            e.printStackTrace();
          } finally {
            if (zipfile != null) {
              try {
                zipfile.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
            // Replacing null with an empty string means the split below never sees null and a
            // failed or fruitless scan is not repeated.
            if (apkChannelCache == null) {
              apkChannelCache = "";
            }
          }
        }
      }

      // A limit of 2 splits only at the first separator, so any further separators stay inside the
      // channel value at index 1.
      String[] channelSplits = apkChannelCache.split(StringDecoder.decode(""), 2);
      if (channelSplits.length >= 2) {
        cachedChannel = channelSplits[1];
      }

      // Also covers an entry name without the separator, where the split gives a single element
      // and index 1 is never read.
      if (TextUtils.isEmpty(cachedChannel)) {
        cachedChannel = defaultChannel;
      }

      StringDecoder.decode("");
      StringDecoder.decode("");
    }
    return cachedChannel;
  }
}
