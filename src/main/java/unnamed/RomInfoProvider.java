package unnamed;

import android.content.Context;
import android.os.Build;

import com.test.rommatch.util.RomDetector;

/**
 * Reads the version of the vendor ROM as a number (for example ColorOS 3.5.1 gives 351).
 */
public final class RomInfoProvider {
    private static RomInfoProvider instance;

    private final int romVersionCode;

    private RomInfoProvider(Context context) {
        this.romVersionCode = parseVersionCode(RomDetector.getRomValue());
    }

    public static synchronized RomInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RomInfoProvider(context);
        }
        return instance;
    }

    public int getRomVersionCode() {
        return romVersionCode;
    }

    // keeps the first three digits of the version, "V3.5.1" -> 351; 0 when there are none
    static int parseVersionCode(String romValue) {
        if (romValue == null) {
            return 0;
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < romValue.length() && digits.length() < 3; i++) {
            char c = romValue.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        if (digits.length() == 0) {
            return 0;
        }
        while (digits.length() < 3) {
            digits.append('0');
        }
        return Integer.parseInt(digits.toString());
    }
}
