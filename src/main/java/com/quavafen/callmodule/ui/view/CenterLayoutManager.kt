/*
 * A LinearLayoutManager whose smooth scrolls bring the target item to the middle of the
 * RecyclerView instead of just into view. Each smoothScrollToPosition call builds a
 * CenterSmoothScroller. Its calculateDtToFit returns the offset between the item's center and the
 * box's center, and its calculateSpeedPerPixel sets a fixed speed based on screen density. Layout
 * passes swallow IndexOutOfBoundsException.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import unnamed.ErrorFormatter

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {}

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // If the super layout throws IndexOutOfBoundsException, that pass is dropped without an
        // error and the children stay where the failed pass left them.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A new scroller is built on each call and given the target position before it is started.
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * Ignores snapPreference and returns how far the view must move so its center meets
         * boxCenter. For example, a view spanning 100 to 300 has viewCenter 200, and if boxCenter
         * is 500 the result is 300.
         */
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            val viewCenter = (viewEnd - viewStart) / 2 + viewStart
            val boxCenter = ErrorFormatter.divideDifferencePlus(boxEnd, boxStart, 2, boxStart)
            val dt = boxCenter - viewCenter
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return dt
        }

        protected override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // 45 divided by densityDpi gives milliseconds per pixel, which is 45 ms per inch on
            // any screen; at 450 dpi that is 0.1 ms per pixel, so a 1000 px scroll takes about 100
            // ms.
            val speed = 45f / displayMetrics.densityDpi
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return speed
        }
    }
}
