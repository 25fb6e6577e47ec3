/*
 * View helpers: three builders turn color strings and four corner-size strings into a
 * DrawableCreator background, a generic helper runs a block only for two present, non-zero
 * numbers, and show and hide change visibility on a possibly null view. Each builder parses colors
 * with Color.parseColor, and any exception it raises is caught so the view keeps its previous
 * background.
 */
package unnamed

import android.graphics.Color
import android.view.View
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.StringDecoder

fun View.setSolidBackground(
    @Size(min = 1) color: String,
    leftTop: String,
    rightTop: String,
    leftBottom: String,
    rightBottom: String
) {
    try {
        DrawableCreator.Builder().apply {
            // Corners are passed in the order left-top, right-top, left-bottom, right-bottom,
            // matching the parameter order.
            setCornersRadius(leftTop.parseSize, rightTop.parseSize, leftBottom.parseSize, rightBottom.parseSize)
            // Color.parseColor throws IllegalArgumentException for text such as "red-ish" or
            // "#12", which the catch below absorbs.
            setSolidColor(Color.parseColor(color))
        }.build().let { background = it }
    } catch (e: Exception) {
        // The failure ends here; nothing is rethrown and the background stays as it was.
        StringDecoder.decode("") + e.message
    }
}

fun View.setStrokeBackground(
    strokeColor: String,
    leftTop: String,
    rightTop: String,
    leftBottom: String,
    rightBottom: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        DrawableCreator.Builder().apply {
            setCornersRadius(leftTop.parseSize, rightTop.parseSize, leftBottom.parseSize, rightBottom.parseSize)
            setStrokeWidth(strokeWidth.parseSize)
            setStrokeColor(Color.parseColor(strokeColor))
        }.build().let { background = it }
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

fun View.setGradientBackground(
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    leftTop: String,
    rightTop: String,
    leftBottom: String,
    rightBottom: String,
    strokeWidth: String = StringDecoder.decode("")
) {
    try {
        DrawableCreator.Builder().apply {
            setCornersRadius(leftTop.parseSize, rightTop.parseSize, leftBottom.parseSize, rightBottom.parseSize)
            setStrokeWidth(strokeWidth.parseSize)
            setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
        }.build().let { background = it }
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
}

/**
 * Returns null when a value is missing or an Int zero; for example (3, 4) with a multiply block
 * gives 12, while (0L, 4) still runs, since a Long zero does not equal the Int 0.
 */
inline fun <T1 : Number, T2 : Number, R> applyIfBothPresent(a: T1?, b: T2?, block: (data1: T1, data2: T2) -> R): R? {
    if (a == null || b == null) {
        return null
    }
    // An Int zero on either side also skips the block
    if (a == 0 || b == 0) {
        return null
    }
    return block.invoke(a, b)
}

fun View?.show() {
    if (this == null) return
    // Checking first avoids reassigning a visibility the view already has.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View?.hide() {
    if (this == null) return
    // GONE also removes the view from layout, unlike INVISIBLE.
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}
