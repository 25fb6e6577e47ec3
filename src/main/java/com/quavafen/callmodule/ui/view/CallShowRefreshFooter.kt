/*
 * A SmartRefreshLayout load-more footer. It inflates view_refresh_footer into itself, plays a
 * looping Lottie animation while loading, and swaps to a "no more" text when the layout reports no
 * more data. The refresh kernel drives it through the RefreshFooter callbacks, and most of those
 * are empty here. The only state is mNoMoreData, which decides which of the two child views is
 * visible.
 */
package com.quavafen.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CallShowRefreshFooter @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Both views are looked up once in init and are non-null from then on, because the inflated
     * layout must contain these ids.
     */
    private val lottieAnimationView: LottieAnimationView
    private val tvNoMore: TextView

    /**
     * Starts false, so the first setNoMoreData(false) call changes nothing.
     */
    private var mNoMoreData = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        // The animation repeats indefinitely once started; onStartAnimator starts it.
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE)
        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getView(): View {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The footer is its own view, so the refresh layout adds this ConstraintLayout directly.
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the footer moves up together with the content while it is being
        // revealed.
        val style = SpinnerStyle.Translate
        for (i in 0 until 10) {
        }
        return style
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * A return of 0 asks the refresh layout to close the footer without extra delay after loading
     * finishes.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return 0
    }

    /**
     * Horizontal drag is declined below, so this is not expected to carry useful values.
     */
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun isSupportHorizontalDrag(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return false
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        for (i in 0 until 10) {
        }
    }

    /**
     * Visibility changes only on a real transition. For example, true then true swaps the views
     * once. Switching back to false shows the animation again but does not restart playback.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                LottieAnimationPlayer.show(tvNoMore)
                LottieAnimationPlayer.hide(lottieAnimationView)
            } else {
                LottieAnimationPlayer.show(lottieAnimationView)
                LottieAnimationPlayer.hide(tvNoMore)
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // Returning true tells the refresh layout that this footer displays the no-more-data state
        // itself.
        return true
    }
}
