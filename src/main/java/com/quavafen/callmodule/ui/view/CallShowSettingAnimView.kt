/*
 * An overlay that plays a looping Lottie animation, with an optional message, while a call show is
 * being set. startSettingAnim loads the animation, shows the overlay and starts playback, and
 * stopSettingAnim cancels it and sets the view to GONE, which undoes the start.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

/**
 * 设置来电秀时播放的动画
 */
class CallShowSettingAnimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val mRootViewBinding: LayoutCallShowSettingAnimBinding

    init {
        // Inflated with attachToRoot false and then added explicitly, so the binding root becomes
        // this FrameLayout's only child.
        mRootViewBinding = LayoutCallShowSettingAnimBinding.inflate(LayoutInflater.from(context), this, false)
        addView(mRootViewBinding.root)
    }

    fun startSettingAnim(content: String? = null) {
        // A null content keeps whatever text tvContent already shows.
        content?.run {
            mRootViewBinding.tvContent.setText(this)
        }

        // The image folder is set before the animation is loaded, because the animation's images
        // are looked up in that folder.
        mRootViewBinding.animView.setImageAssetsFolder(StringDecoder.decode(""))
        mRootViewBinding.animView.setAnimation(StringDecoder.decode(""))
        mRootViewBinding.animView.repeatCount = -1
        mRootViewBinding.animView.visibility = View.VISIBLE
        this.setVisibility(View.VISIBLE)
        // A click listener makes the overlay clickable, so taps are consumed here and do not reach
        // views underneath; the listener only reports the click for tracking.
        this.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        mRootViewBinding.animView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun stopSettingAnim() {
        mRootViewBinding.animView.cancelAnimation()
        // GONE hides the overlay and also removes it from layout.
        this.setVisibility(View.GONE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
