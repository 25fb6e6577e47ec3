/*
 * A pull-to-refresh header for the SmartRefresh layout that shows a looping Lottie animation, a
 * state label and the time of the last update. The init block loads the stored time from
 * SharedPreferences under a key ending in the host context's class name, so each screen that hosts
 * the header keeps its own time. onStateChanged swaps the label as the user pulls and releases,
 * and onStartAnimator starts the animation when refreshing begins. onFinish shows a success or
 * failure label, stores the current time and tells the layout how long to wait before hiding the
 * header.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CallShowRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), RefreshHeader {
    /**
     * Preference key for the last update time; init appends the context class name before any read
     * or write, so the suffixed key is the one used by init, onFinish and setLastUpdateTime.
     */
    protected var KEY_LAST_UPDATE_TIME =
        StringDecoder.decode("")
        get() {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    private var mLastTime: Date? = null
    private val mShared: SharedPreferences?
    private val mLastUpdateFormat: SimpleDateFormat
    private val lottieAnimationView: LottieAnimationView
    private val mDateTv: TextView
    private val mStateTv: TextView

    init {

        // attachToRoot is true, so the inflated children become direct children of this
        // ConstraintLayout and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_header, this, true)
        lottieAnimationView = findViewById(R.id.lottieAnimationView)
        mDateTv = findViewById(R.id.date)
        mStateTv = findViewById(R.id.state)
        lottieAnimationView.setAnimation(StringDecoder.decode(""))
        // A repeat count of -1 is Lottie's infinite mode, so the animation loops once
        // onStartAnimator plays it.
        lottieAnimationView.repeatCount = -1
        mLastUpdateFormat =
            SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault())
        //把本地的时间拿到内存里
        KEY_LAST_UPDATE_TIME += context.javaClass.name
        // Mode 0 is Context.MODE_PRIVATE.
        mShared = context.getSharedPreferences(StringDecoder.decode(""), 0)
        // The key must already carry its suffix here; when nothing is stored yet the default is
        // now, so the first display shows the current time and setLastUpdateTime writes it
        // straight back.
        setLastUpdateTime(Date(mShared.getLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())))
    }

    /**
     * The layout places the returned view as its header, so this view is the one inflated above.
     */
    override fun getView(): View {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return this //真实的视图就是自己，不能返回null
    }

    /**
     * With Translate the header moves down together with the content as it is pulled, instead of
     * staying fixed behind it.
     */
    override fun getSpinnerStyle(): SpinnerStyle {
        for (i in 0..9) {
        }
        return SpinnerStyle.Translate //指定为平移，不能null
    }

    override fun setPrimaryColors(vararg colors: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Called when refreshing starts; the animation keeps looping because of the repeat count set
     * in init.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Returning false tells the layout that this header does not react to horizontal drags.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Returns 500, the delay in milliseconds during which the finished label stays visible before
     * the header retracts.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        if (success) {
            mStateTv.setText(StringDecoder.decode(""))
        } else {
            mStateTv.setText(StringDecoder.decode(""))
        }
        // Only the stored time changes here; mDateTv is not redrawn, so the new time is shown only
        // after setLastUpdateTime runs again, for example when a new header is built.
        mShared?.edit()?.putLong(KEY_LAST_UPDATE_TIME, System.currentTimeMillis())?.apply()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return 500
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // None and PullDownToRefresh share one label. States not listed here, such as the finish
        // state, leave the label as it is, so the text set in onFinish stays shown.
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> mStateTv.setText(StringDecoder.decode(""))
            RefreshState.Refreshing -> mStateTv.setText(StringDecoder.decode(""))
            RefreshState.ReleaseToRefresh -> mStateTv.setText(StringDecoder.decode(""))
            else -> {
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Shows the time and writes it under the suffixed key, skipping the write in the layout editor
     * preview; returns this so calls can be chained.
     */
    fun setLastUpdateTime(time: Date): CallShowRefreshHeader {
        mLastTime = time
        mDateTv.setText(mLastUpdateFormat.format(time))
        if (mShared != null && !isInEditMode) mShared.edit().putLong(KEY_LAST_UPDATE_TIME, time.time).apply()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return this
    }
}
