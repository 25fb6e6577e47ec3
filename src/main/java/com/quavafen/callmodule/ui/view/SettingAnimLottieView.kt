package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/**
 * 设置中的循环动画：startAnim 显示并循环播放，stopAnim 停止并隐藏
 */
class SettingAnimLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    fun startAnim() {
        visibility = View.VISIBLE
        repeatCount = LottieDrawable.INFINITE
        playAnimation()
    }

    fun stopAnim() {
        cancelAnimation()
        visibility = View.GONE
    }
}
