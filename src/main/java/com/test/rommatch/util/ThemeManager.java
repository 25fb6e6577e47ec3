package com.test.rommatch.util;

import com.quavafen.callshow.StringDecoder;

/**
 * The highlight colour of the guide texts.
 */
public final class ThemeManager {
    private static final ThemeManager INSTANCE = new ThemeManager();

    private final String themeColor = StringDecoder.decode("");

    private ThemeManager() {
    }

    public static ThemeManager getInstance() {
        return INSTANCE;
    }

    /** The colour as a string such as "#RRGGBB". */
    public String getThemeColor() {
        return themeColor;
    }
}
