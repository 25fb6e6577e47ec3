/*
 * Draws a circular progress ring made of three parts: a full grey-style track circle, a gradient
 * arc whose sweep is proportional to progress, and a dot at the end of that arc. onMeasure forces
 * a square size, and onSizeChanged derives the stroke width, dot radius, inset arc bounds and
 * vertical gradient from that size. onDraw only reads these values. It rebuilds both paths on each
 * frame, so nothing is drawn correctly before the first size change. Assigning progress schedules
 * a redraw, and progress is used as a fraction of the full circle.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import kotlin.math.max

class RingtonePlayProgressView : View {

    /**
     * Follows the parent's spec. EXACTLY returns the spec size, AT_MOST caps the preferred size
     * (preferred 200 with AT_MOST 150 gives 150), and UNSPECIFIED returns the preferred size
     * unchanged.
     */
    private fun resolveViewSize(preferredSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        return when (specMode) {
            MeasureSpec.EXACTLY -> {
                specSize
            }
            MeasureSpec.AT_MOST -> {
                if (preferredSize > specSize) specSize else preferredSize
            }
            else -> preferredSize
        }
    }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    }

    private val progressPath = Path()
    private val trackPath = Path()
    private var arcBounds = RectF()

    private var progressGradient: LinearGradient? = null
    private val pathMeasure = PathMeasure()
    private val trackColor = Color.parseColor(StringDecoder.decode(""))
    private val dotColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientStartColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor = Color.parseColor(StringDecoder.decode(""))

    private var strokeWidth = 0f
    private var dotRadius = 0f

    private var centerX = 0f
    private var centerY = 0f

    private var position = FloatArray(2)
    private var tangent = FloatArray(2)

    /**
     * The value is multiplied by 360 degrees and by the track length in onDraw, so 0.25 sweeps 90
     * degrees. Every assignment triggers invalidate, even when the value does not change.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {
        val progressDegrees = 360f
        trackPaint.color = trackColor
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeWidth = strokeWidth
        trackPath.reset()
        trackPath.moveTo(centerX, centerY)
        // Starts at -90 degrees, the top of the circle, and sweeps clockwise for a full turn, so
        // the progress arc and the dot share the same origin and direction.
        trackPath.addArc(arcBounds, -90f, progressDegrees)
        canvas.drawPath(trackPath, trackPaint)

        progressPath.reset()
        // The gradient is null until onSizeChanged runs. The shader supplies the colour of the
        // progress stroke.
        progressPaint.shader = progressGradient
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPath.addArc(arcBounds, -90f, progressDegrees * progress)
        canvas.drawPath(progressPath, progressPaint)

        // The dot sits at the end of the progress arc, measured along the full track
        pathMeasure.setPath(trackPath, true)
        // Maps progress onto the distance along the track. At 0.5 the dot lands halfway round from
        // the top, at the bottom of the ring.
        pathMeasure.getPosTan(pathMeasure.length * progress, position, tangent)
        dotPaint.color = dotColor
        canvas.drawCircle(position[0], position[1], dotRadius, dotPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses the larger of the two resolved sizes for both sides. For example, width EXACTLY 300
        // with height AT_MOST 150 gives max(300, 150) = 300, which measures as 300x300.
        var size = max(resolveViewSize(200, widthMeasureSpec), resolveViewSize(200, heightMeasureSpec))
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        dotRadius = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        centerX = width / 2f
        centerY = height / 2f
        // Insets the arc so that half the stroke plus half the dot radius stays inside the view.
        // If the dimension resolves to 3px, the inset is 1.5 + 1.5 = 3px on every side.
        val paddingInPx = strokeWidth / 2 + dotRadius / 2
        arcBounds.set(paddingInPx, paddingInPx, width - paddingInPx, height - paddingInPx)
        // The gradient runs top to bottom, from y 0 to the bottom of the arc, and repeats beyond
        // that. It is rebuilt here because it depends on the measured size.
        progressGradient = LinearGradient(0f, 0f, 0f, arcBounds.bottom, gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT)
    }
}
