/*
 * Draws a horizontal bar with rounded ends: a full-width background track with a gradient segment
 * over it, whose length is a 0..1 fraction of the track. Each constructor calls init, which builds
 * both stroke paints. onDraw paints the background and then the foreground, so the segment sits on
 * top. setProgress clamps the fraction and invalidates to schedule a redraw. Both draw methods
 * reset the stroke width to the view height, so the bar's thickness always follows the laid-out
 * height.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.quavafen.callshow.StringDecoder

class HorizontalProgressView : View {
    private var mBackgroundColor = 0x00000000
    private var mForegroundColor = 0x00000000
    private var mForegroundColorStart = 0x00000000
    private var mForegroundColorEnd = 0x00000000
    private lateinit var mBackgroundPaint: Paint
    private lateinit var mForegroundPaint: Paint
    private var mProgress = 0f
    /**
     * Overwritten with the view height at the start of each draw method, and shared by both.
     */
    private var mStrokeWidth = 0

    constructor(context: Context?) : super(context) { init(context!!, null) }
    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        init(context!!, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context!!, attrs)
    }

    private fun drawBackground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val height: Int = mStrokeWidth
        mBackgroundPaint!!.setStrokeWidth(mStrokeWidth.toFloat())
        // Both ends are inset by half a stroke because round caps extend that far past each
        // endpoint. A 200x20 view draws from x=10 to x=190, and the caps reach 0 and 200.
        canvas.drawLine(
            (mStrokeWidth / 2).toFloat(), (height / 2).toFloat(),
            (width - mStrokeWidth / 2).toFloat(), (height / 2).toFloat(),
            mBackgroundPaint!!
        )

        var i = 0
        while (i < 10) {
            ++i
        }
    }

    private fun drawForeground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val height: Int = mStrokeWidth
        mForegroundPaint!!.setStrokeWidth(mStrokeWidth.toFloat())
        // The gradient spans the whole view width, not just the filled part, so each x keeps the
        // same colour as progress grows. CLAMP holds the end colours outside that span.
        val shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            mForegroundColorStart,
            mForegroundColorEnd,
            Shader.TileMode.CLAMP
        )
        mForegroundPaint!!.setShader(shader)
        // The usable length is the width minus one stroke. Width 200, height 20 and progress 0.5
        // give 180*0.5=90, so the line runs from 10 to 100.
        val progressWidth = ((width - mStrokeWidth) * mProgress).toInt()
        canvas.drawLine(
            (mStrokeWidth / 2).toFloat(), (height / 2).toFloat(),
            (progressWidth + mStrokeWidth / 2).toFloat(), (height / 2).toFloat(),
            mForegroundPaint!!
        )

        // The current time is always larger than SDK_INT, so this never prints
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Color.parseColor throws IllegalArgumentException for text it does not recognise, which
        // makes construction fail.
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))
        mBackgroundPaint = Paint()
        mBackgroundPaint!!.setAntiAlias(true)
        mBackgroundPaint!!.setDither(true)
        mBackgroundPaint!!.setStyle(Paint.Style.STROKE)
        mBackgroundPaint!!.setStrokeCap(Paint.Cap.ROUND)
        mBackgroundPaint!!.setColor(mBackgroundColor)
        // No colour is set here because drawForeground supplies a gradient shader on every draw.
        mForegroundPaint = Paint()
        mForegroundPaint!!.setAntiAlias(true)
        mForegroundPaint!!.setDither(true)
        mForegroundPaint!!.setStyle(Paint.Style.STROKE)
        mForegroundPaint!!.setStrokeCap(Paint.Cap.ROUND)
    }

    protected override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            drawBackground(it)
            drawForeground(it)
        }
        if (0x04000000L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * For example, 1.3 becomes 1 and -0.2 becomes 0. NaN passes both checks unchanged and later
     * converts to a progress width of 0.
     */
    fun setProgress(progress: Float) {
        mProgress = progress
        if (progress < 0) mProgress = 0f
        if (mProgress > 1) mProgress = 1f
        this.invalidate()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
