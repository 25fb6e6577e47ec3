/*
 * Shows a full-size load-failure placeholder with a refresh button and a looping Lottie animation.
 * Each constructor calls init, which inflates the layout, wires the button click to the optional
 * OnRefreshListener plus click tracking, and starts the animation once. show and hide only switch
 * visibility. The listener is read at click time, so it can be set or replaced at any point after
 * construction.
 */
package com.quavafen.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

class LoadFailView : FrameLayout {
    /**
     * Stays null until setOnRefreshListener is called; a click with no listener still records the
     * tracking event.
     */
    private var mOnRefreshListener: OnRefreshListener? = null
    private var mBtnRefresh: TextView? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // Inflated with a null root, so the layout's own root params are dropped and replaced by
        // the centred MATCH_PARENT params below.
        val contentView = LayoutInflater.from(context).inflate(R.layout.load_fail_view, null)
        val lp = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        lp.gravity = Gravity.CENTER
        addView(contentView, lp)
        // Looked up only after addView, because findViewById searches this view's children.
        mBtnRefresh = findViewById(R.id.btn_refresh)
        // The listener is checked on every click rather than captured here, which is why setting
        // it later still works.
        mBtnRefresh?.setOnClickListener { v ->
            if (mOnRefreshListener != null) {
                mOnRefreshListener!!.onRefresh()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        val laRefresh: LottieAnimationView = findViewById(R.id.la_refresh)
        laRefresh.imageAssetsFolder = StringDecoder.decode("")
        laRefresh.setAnimation(StringDecoder.decode(""))
        // The animation loops from construction on; hide does not stop it.
        laRefresh.repeatCount = ValueAnimator.INFINITE
        laRefresh.playAnimation()
    }

    fun show() {
        visibility = VISIBLE
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun hide() {
        // GONE also removes the view from layout, unlike INVISIBLE.
        visibility = GONE
        for (i in 0 until 10) {
        }
    }

    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        mOnRefreshListener = onRefreshListener
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    interface OnRefreshListener {
        fun onRefresh()
    }
}
