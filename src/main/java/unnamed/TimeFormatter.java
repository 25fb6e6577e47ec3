package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds with a date pattern.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(long timeMillis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat().format(new Date(timeMillis));
        }
    }
}
