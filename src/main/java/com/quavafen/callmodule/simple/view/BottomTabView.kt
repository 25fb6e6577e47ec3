/*
 * A bottom-navigation tab made of an icon, a label, a count badge and a spacer, all inflated from
 * ui_view_bottom_tab into this ConstraintLayout. Each setter configures one part. setTabSelected
 * then switches the label color and the icon state using colors stored earlier by setTextColors
 * and images handed to ImageBottomView. Child views are looked up once in init and reached only
 * through safe calls, so a layout lacking an id makes the matching setter do nothing.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R

class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This class only passes normal and focus images to the icon and tells it which one to show.
     */
    private var iconView: ImageBottomView? = null
    private var nameView: AppCompatTextView? = null
    private var countView: AppCompatTextView? = null

    private var spacingView: View? = null

    private var normalRes = 0
    private var focusRes = 0

    /**
     * Both start black, so calling setTabSelected before setTextColors leaves the text black in
     * either state.
     */
    private var normalColor = Color.BLACK
    private var selectedColor = Color.BLACK

    init {
        // With this as the root, the layout is attached to this view and findViewById searches
        // inside it.
        View.inflate(context, R.layout.ui_view_bottom_tab, this).apply {
            iconView = findViewById(R.id.iv_icon)
            nameView = findViewById(R.id.tv_name)
            countView = findViewById(R.id.tv_count)
            spacingView = findViewById(R.id.view_spacing)
        }
    }

    /**
     * The normal color is applied at once, as for an unselected tab; selectedColor only shows up
     * on setTabSelected(true).
     */
    fun setTextColors(normalColor: Int, selectedColor: Int) {
        nameView?.setTextColor(normalColor)
        this.normalColor = normalColor
        this.selectedColor = selectedColor

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setIconRes(normalRes: Int, focusRes: Int) {
        this.normalRes = normalRes
        this.focusRes = focusRes
        // -1 means not set: if either id is -1 nothing reaches the icon and it keeps its earlier
        // images, though both fields are still overwritten.
        if (normalRes != -1 && focusRes != -1) {
            iconView?.setNormalRes(normalRes)
            iconView?.setFocusRes(focusRes)

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    fun setIconPaths(normalPath: String, focusPath: String) {
        // Both paths must be non-empty; a single empty path leaves both icon states unchanged.
        if (normalPath.isNotEmpty() && focusPath.isNotEmpty()) {
            iconView?.setNormalRes(normalPath)
            iconView?.setFocusRes(focusPath)
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setBottomSpacing(bottomSpacing: Int) {
        // Zero keeps the spacer at its height from the layout file; any other value is written
        // into its layout params.
        if (bottomSpacing == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            spacingView?.layoutParams?.apply {
                height = bottomSpacing
            }?.let {
                // The params are assigned back so the view requests a new layout with the changed
                // height.
                spacingView?.layoutParams = it
            }

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    fun setCountText(count: Int?) {
        // Zero hides the badge but keeps its space, because it uses INVISIBLE rather than GONE;
        // any other value, including negatives, is shown as text, for example 5 shows "5".
        if (count == null || count != 0) {
            countView?.text = count.toString()
            countView?.visibility = VISIBLE
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            countView?.visibility = INVISIBLE
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Width and height both get size in pixels, so the icon area is always square.
     */
    fun setIconSize(size: Int) {
        iconView?.layoutParams?.apply {
            width = size
            height = size
        }?.let {
            iconView?.layoutParams = it
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Swaps the label color and the icon state together so both always match the same selection.
     */
    fun setTabSelected(selected: Boolean) {
        if (selected) {
            nameView?.setTextColor(selectedColor)
            iconView?.showFocus()
        } else {
            iconView?.showNormal()
            nameView?.setTextColor(normalColor)
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setTabText(text: String?) {
        // Null or empty text leaves the label as it was, including its visibility; this method
        // never hides the label.
        if (!TextUtils.isEmpty(text)) {
            nameView?.apply {
                visibility = VISIBLE
                this.text = text
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


}
