/*
 * Draws a guide overlay: a filled background with a rounded rectangle erased out of it, framed by
 * a dashed rounded outline. Callers pass a target's edges to locationShadeView. onDraw derives
 * both rectangles from those edges, scaled and placed at fixed left margins, then shrunk by the
 * vertical and horizontal offsets. Setting either offset triggers a redraw, but locationShadeView
 * only stores values, so new edges appear at the next draw. The paints are built lazily on first
 * use, and the view draws in software.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

import com.quavafen.callshow.StringDecoder

import unnamed.AdSwitch

import kotlin.jvm.JvmOverloads

class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /*
     * 各尺寸说明：
     * - innerLeftMargin：最内侧矩形（中空的）的左侧边距
     * - outerLeftMargin：外侧虚线框的左侧边距
     * - interval：中空矩形与虚线框矩形顶、底、左、右的间隔距离
     * - dashInterval：虚线框的虚线间隔
     * - radius：内外两个矩形的圆角
     * */
    private var finalTop = 0f

    private var finalStar = 0f

    private var finalEnd = 0f

    private var finalBottom = 0f
    private val innerLeftMargin = AdSwitch.dp(12)
    private val outerLeftMargin = AdSwitch.dp(10)

    // 中空的矩形与虚线框矩形顶、底、左、右的间隔距离
    private val interval = AdSwitch.dp(2)
    private val dashInterval = AdSwitch.dp(5)
    private val radius = AdSwitch.dp(10)
    var vertical = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * This is half of finalTop. For example, 200 gives 100, and with vertical 40 onDraw places the
     * hole's top at 100 + 20 = 120.
     */
    private val originTop: Float
        get() = 0.5f * finalTop
    /**
     * This is 1.5 times finalBottom. For example, 300 gives 450, and with vertical 40 the hole's
     * bottom is 410.
     */
    private val originBottom: Float
        get() = finalBottom * 1.5f
    /**
     * This is 1.5 times finalEnd. For example, 200 gives 300, and with horizontal 20 the hole's
     * right edge is 280.
     */
    private val originEnd: Float
        get() = finalEnd * 1.5f
    private val innerPaintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            // CLEAR sets every pixel the rectangle covers to transparent, which erases the
            // background color and forms the hole.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }
    private val innerPaint: Paint
        get() = innerPaintLazy.value
    private val outerPaintLazy = lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = AdSwitch.dp2px(1f)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            // Dashes and gaps are both dashInterval long, and the pattern's phase is shifted by
            // the same amount.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }
    private val outerPaint: Paint
        get() = outerPaintLazy.value
    var horizontal = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * The edges are stored without calling invalidate, so nothing changes on screen until
     * something else causes a redraw, such as setting vertical or horizontal.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        println(
            StringDecoder.decode("") + finalStar + StringDecoder.decode("") + finalEnd +
                StringDecoder.decode("") + finalBottom + StringDecoder.decode("") + finalTop
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 绘制镂空区域
        canvas?.drawRoundRect(
            innerLeftMargin,
            (originTop + vertical * 0.5).toFloat(),
            originEnd - horizontal,
            originBottom - vertical,
            radius,
            radius,
            innerPaint
        )
        // 绘制虚线框
        canvas?.drawRoundRect(
            outerLeftMargin,
            (originTop + vertical * 0.5 - interval).toFloat(),
            originEnd + interval - horizontal,
            originBottom + interval - vertical,
            radius,
            radius,
            outerPaint
        )
    }

    init {
        // 关闭硬件加速，使用软件绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
    }
}
