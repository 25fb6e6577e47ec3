/*
 * Converts between dp and pixels using the system-wide display density rather than any particular
 * Context's.
 */
package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds non-negative values to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5, so 28.
        return (int) (dp * scale + 0.5f);
    }

    public static float pxToDp(int px) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return px / scale;
    }

}
