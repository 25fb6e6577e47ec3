package callshow.common.view

import android.app.Activity
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A tip laid over the reward-video page (the activity on top while the ad plays), telling the user what watching
 * the ad gives. [show] puts it on the page, [hide]/[close] take it away.
 *
 * @param style 1 a bar, 2 a rounded label (the styles the ad view models ask for)
 */
class RewardVideoAdTipView @JvmOverloads constructor(
    private val activity: Activity,
    attrs: AttributeSet? = null,
    private val style: Int = 1
) : FrameLayout(activity, attrs) {

    private val textView = TextView(activity).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        val pad = (12 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad / 2, pad, pad / 2)
        setBackgroundColor(if (style == 2) Color.argb(160, 0, 0, 0) else Color.argb(200, 0, 0, 0))
    }

    init {
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL))
    }

    /** Sets the text and shows the tip, at the top of the page when [atTop], else at the bottom. */
    fun setText(text: String, atTop: Boolean) = show(text, atTop)

    fun showTip(text: String, atTop: Boolean) = show(text, atTop)

    fun show(text: String, atTop: Boolean) {
        textView.text = text
        val root = activity.window?.decorView as? ViewGroup ?: return
        if (parent == null) {
            val margin = (48 * resources.displayMetrics.density).toInt()
            val params = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                if (atTop) Gravity.TOP else Gravity.BOTTOM
            )
            if (atTop) params.topMargin = margin else params.bottomMargin = margin
            root.addView(this, params)
        }
        visibility = VISIBLE
    }

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    fun close() = hide()
}
