/*
 * Keeps one timestamp in private SharedPreferences to tell whether something was already shown on
 * the current calendar day. markShownToday writes the current time, and isShownToday compares it
 * with now. Before AdCoreConfig has an Application, the check returns false and the mark is
 * dropped.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdCoreConfig;

import java.util.Calendar;

/**
 * 记录并判断当天是否已展示
 */
public class DailyShowGuard {

    private static final String prefsName = StringDecoder.decode("");
    private static final String lastShownKey = StringDecoder.decode("");

    /**
     * 当天是否加载过
     *
     * @return 当天已记录过返回 true，未记录或无法获取 Application 时返回 false
     */
    public static boolean isShownToday() {
        if (AdCoreConfig.getApplication() == null) {
            return false;
        }
        final SharedPreferences preferences = AdCoreConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final long lastShownTime = preferences.getLong(lastShownKey, 0);
        // A stored 0, which is also the default when nothing was written, means never shown.
        if (lastShownTime == 0) {
            return false;
        }
        final Calendar lastShown = Calendar.getInstance();
        lastShown.setTimeInMillis(lastShownTime);
        final Calendar currentShow = Calendar.getInstance();
        // Both calendars use the device's default time zone. The year is compared as well because
        // DAY_OF_YEAR repeats every year. A mark made at 23:59 reads false at 00:01 the next day.
        return currentShow.get(Calendar.YEAR) == lastShown.get(Calendar.YEAR)
                && currentShow.get(Calendar.DAY_OF_YEAR) == lastShown.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 标记为当天已显示
     */
    public static void markShownToday() {
        if (AdCoreConfig.getApplication() != null) {
            final Calendar now = Calendar.getInstance();
            final long currentTimeMillis = now.getTimeInMillis();
            final SharedPreferences preferences = AdCoreConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so an isShownToday call right after sees the new value.
            preferences.edit().putLong(lastShownKey, currentTimeMillis).apply();
        }
    }
}
