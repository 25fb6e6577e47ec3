package unnamed

import android.content.res.Resources

/** A size written as text in dp ("8", "8.5", "8dp"), in pixels; 0 when it is not a number. */
val String.parseSize: Float
    get() {
        val dp = trim().removeSuffix("dp").trim().toFloatOrNull() ?: return 0f
        return dp * Resources.getSystem().displayMetrics.density
    }
