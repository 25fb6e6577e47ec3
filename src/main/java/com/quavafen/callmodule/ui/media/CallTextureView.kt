/*
 * Scales a TextureView's content so that a video of known size fills the view while keeping its
 * aspect ratio, cropping the overflowing axis equally on both sides.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView : TextureView {
    constructor(context: Context) : super(context)

    fun onVideoSizeChanged(width: Int, height: Int) {
        val layoutWidth = this.width
        val layoutHeight = this.height
        val matrix = Matrix()
        //让视频充满全屏，所以要满屏播放的话是视频等比例缩放的倍数
        val widthRatio: Double = (layoutWidth * 1f / width).toDouble()
        val heightRatio: Double = (layoutHeight * 1f / height).toDouble()
        // TextureView stretches content to the view's bounds, and taking the larger ratio makes
        // the video cover the view. Example: a 1080x1920 view with a 1920x1080 video gives
        // widthRatio 0.5625 and heightRatio 1.778, so xScale is 3.16 and yScale is 1, widening the
        // frame to about 3413 px around the centre.
        val multiplier = widthRatio.coerceAtLeast(heightRatio)

        //控件宽高分别要缩放到原来的宽高对应屏幕宽高的倍数
        val xScale: Float = (multiplier / widthRatio).toFloat()
        val yScale: Float = (multiplier / heightRatio).toFloat()

        //获取中心点
        val px: Float = (layoutWidth / 2).toFloat()
        val py: Float = (layoutHeight / 2).toFloat()
        matrix.setScale(xScale, yScale, px, py)
        setTransform(matrix)

        if(67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
