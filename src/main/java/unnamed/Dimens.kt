package unnamed

import android.content.res.Resources

/** Dp to pixels on the screen's density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
