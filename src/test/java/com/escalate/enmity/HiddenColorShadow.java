package com.escalate.enmity;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The app names many colours by hidden strings (empty at run time), which Color.parseColor rejects.
 * For runs under Robolectric (robolectric.properties registers this shadow) an empty name gives a
 * plain placeholder colour, readable under black or white text; every other name parses as before.
 */
@Implements(Color.class)
public class HiddenColorShadow {

    static final int PLACEHOLDER = 0xFF8C9EFF;

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString != null && colorString.isEmpty()) return PLACEHOLDER;
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
