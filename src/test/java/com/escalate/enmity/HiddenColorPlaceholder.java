package com.escalate.enmity;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowColor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * The app names many of its colours by hidden strings (empty at run time), and Color.parseColor("") throws, so the
 * screens that colour their views that way can't open. Like LottiePlaceholder for hidden animation names, this puts
 * a plain grey where a hidden colour name is empty (a run installs it with @Config(shadows = ...)); any other colour
 * string parses as Android parses it.
 */
@Implements(Color.class)
public class HiddenColorPlaceholder extends ShadowColor {

    @Implementation
    protected static int parseColor(String colorString) {
        if (colorString != null && colorString.isEmpty()) {
            return Color.GRAY;
        }
        return reflector(ColorReflector.class).parseColor(colorString);
    }

    @ForType(Color.class)
    interface ColorReflector {
        @Static
        @Direct
        int parseColor(String colorString);
    }
}
