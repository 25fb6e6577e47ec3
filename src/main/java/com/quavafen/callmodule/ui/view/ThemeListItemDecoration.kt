package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callshow.StringDecoder

/**
 * Spaces items in a GridLayoutManager list using an outer padding and an inner gap.
 */
class ThemeListItemDecoration constructor(
    /**
     * padding
     */
    private val padding: Int,
    /**
     * 间隙
     */
    private val space: Int
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams
        // A view without layout params cannot be placed, so it throws at once instead of failing
        // on the cast below.
        if (lp == null) {
            //找不到 LayoutParams
            val e = NullPointerException(StringDecoder.decode(""))
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            throw e
        }

        // The cast needs a GridLayoutManager; any other manager throws ClassCastException. With
        // padding 16 and space 10, span 0 gets left 16 and right 5, and other spans get left 5 and
        // right 16.
        if ((lp as GridLayoutManager.LayoutParams).getSpanIndex() == 0) {
            outRect.left = padding
            // Integer division: an odd space of 11 gives 5 per side, so the gap is 10.
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }
        outRect.bottom = space
        for (i in 0 until 10) {
        }
    }

    fun getPadding(): Int {
        val padding = this.padding
        for (i in 0 until 10) {
        }
        return padding
    }

    fun getSpace(): Int {
        val space = this.space
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return space
    }
}
