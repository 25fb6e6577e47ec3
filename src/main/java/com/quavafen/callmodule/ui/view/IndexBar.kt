/*
 * Draws a vertical column of index labels as a custom View, maps a touch on that column to one
 * label, and scrolls a LinearLayoutManager to the first contact whose tag equals that label. While
 * the finger is down it also shows the label in a TextView for a moment. onMeasure sizes the view
 * from the label text bounds. onSizeChanged then splits the height into equal per-label slots
 * (mIndexH), which onDraw and onTouchEvent both rely on. setToastView, setLayoutManager and
 * setDataSource fill lateinit fields, so all three must be called before the first touch.
 * setDataSource also sorts the caller's contact list in place.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import callshow.common.util.NameLetterUtils

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import kotlin.math.max

import unnamed.AdSwitch

/**
 * @description 联系人快速索引条
 */
class IndexBar : View {
    /**
     * The 27 labels, in drawing order; an entry's position here is the index that onTouchEvent
     * computes for it.
     */
    private val INDEX_STRING = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * One paint, configured in initPaint, is used both for measuring text bounds in onMeasure and
     * for drawing in onDraw, so both work with the same text size.
     */
    private lateinit var mPaint: Paint

    private var mTextSize: Int = 0

    private var mTextColor: Int = 0

    //索引数据集合
    private lateinit var mIndexDatas: MutableList<String>

    //单个索引的高度
    private var mIndexH: Int = 0

    //单个索引的宽度
    private var mIndexW: Int = 0

    // 用于记录索引上下左右之间的间隔
    private var mIndexPaddingTop: Int = 0
    private var mIndexPaddingBottom: Int = 0
    private var mIndexPaddingLeft: Int = 0
    private var mIndexPaddingRight: Int = 0

    //宽
    private var mWidth: Int = 0

    //高
    private var mHeight: Int = 0

    /**
     * A scratch rectangle that every getTextBounds call overwrites; onMeasure and onDraw read it
     * right after filling it.
     */
    private val indexBounds = Rect()

    //显示当前索引的TextView
    private lateinit var mToastView: TextView

    /**
     * Bound to the main looper so the delayed hide in showToastView runs on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the same list object passed to setDataSource, not a copy, so its positions are the
     * ones handed to the layout manager.
     */
    private lateinit var mContactThemeList: MutableList<ContactInfo>
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Every constructor routes to init, so the label list and paint exist whatever way the view is
     * inflated or created.
     */
    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // With a null context the XML attributes are skipped and text size and color keep their
        // zero defaults, but initData and initPaint still run.
        context?.run {
            val typeArray = obtainStyledAttributes(attrs, R.styleable.IndexBar)
            val count = typeArray.indexCount
            // Only attributes actually present in XML are visited, so each branch runs at most
            // once.
            for (i in 0 until count) {
                val attr = typeArray.getIndex(i)
                when (attr) {
                    R.styleable.IndexBar_bar_textSize -> {
                        mTextSize =
                            typeArray.getDimensionPixelSize(
                                attr,
                                AdSwitch.dp2px(
                                    this@IndexBar.context,
                                    12
                                )
                            )
                    }
                    R.styleable.IndexBar_bar_textColor -> {
                        mTextColor = typeArray.getColor(attr, Color.BLACK)
                    }
                }
            }
            typeArray.recycle()
        }
        initData()
        initPaint()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // A fresh mutable list copied from INDEX_STRING, so the fixed array itself is never
        // modified.
        mIndexDatas = mutableListOf()
        mIndexDatas.addAll(INDEX_STRING)
        mIndexPaddingTop = AdSwitch.dp2px(context, 5)
        mIndexPaddingBottom = AdSwitch.dp2px(context, 5)
        mIndexPaddingLeft = AdSwitch.dp2px(context, 1)
        mIndexPaddingRight = AdSwitch.dp2px(context, 1)
    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        mPaint = Paint()
        mPaint.apply {
            isAntiAlias = true
            isDither = true
            textSize = mTextSize.toFloat()
            color = mTextColor
        }
    }

    /**
     * 显示当前的索引View
     */
    private fun showToastView(currIndex: String) {
        // Cancels any hide still pending from an earlier touch, so while the finger keeps moving
        // the toast stays visible and disappears 1000 ms after the last touch.
        mHandler.removeCallbacksAndMessages(null)
        mToastView.visibility = View.VISIBLE
        mToastView.text = currIndex
        mHandler.postDelayed({
            mToastView.visibility = View.GONE
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }, 1000)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Draws each label centred in its own mIndexH-tall slot, stepping down from paddingTop.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // View 的左上角为起点(原点)
        var indexY = paddingTop
        mIndexDatas.forEach {
            val indexStr = it
            // 获取索引string的rect
            mPaint.getTextBounds(indexStr, 0, indexStr.length, indexBounds)
            // 获取索引文本画笔的 fontMetrics 对象
            val fontMetrics = mPaint.fontMetrics
            // 获取当前Y坐标的微调量(目的是使文本居中显示)
            val scrollY = ((mIndexH - fontMetrics.bottom - fontMetrics.top) / 2).toInt()
            //通过文字的宽度计算X坐标
            val scrollX = ((mWidth - indexBounds.width()) / 2).toFloat()
            // 通过与索引高度相乘累加获得当前的Y坐标
            val currY = (indexY + scrollY).toFloat()
            canvas.drawText(it, scrollX, currY, mPaint)
            indexY += mIndexH
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The natural width is the widest label plus horizontal padding. The natural height gives
     * every label the tallest label's height plus 5 dp above and below.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var maxW: Int = 0
        var maxH: Int = 0
        // 计算正确的宽高
        mIndexDatas.forEach {
            val indexStr = it
            // 获取索引string的rect
            mPaint.getTextBounds(indexStr, 0, indexStr.length, indexBounds)
            maxW = max(maxW, indexBounds.width())
            maxH = max(maxH, indexBounds.height())
        }
        var reallyW = maxW + paddingLeft + paddingRight
        // 按照唯一的index高度乘以个数计算高度
        var reallyH = mIndexDatas.size * (maxH + mIndexPaddingTop + mIndexPaddingBottom)
        // Under AT_MOST the natural size is capped at the spec size; under any other mode the spec
        // size is used unchanged.
        this.setMeasuredDimension(
            if (widthSpecMode == MeasureSpec.AT_MOST) reallyW.coerceAtMost(widthSpecSize) else widthSpecSize,
            if (heightSpecMode == MeasureSpec.AT_MOST) reallyH.coerceAtMost(heightSpecSize) else heightSpecSize
        )
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Stores the final size and derives the slot height used for both drawing and hit testing.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h
        val indexActualH = mHeight - paddingTop - paddingBottom
        // 指示条实际高度除以索引个数得到唯一的索引高度(并且有整除的风险会有个padding)
        mIndexH = indexActualH / mIndexDatas.size
        mIndexW = mWidth - paddingLeft - paddingRight
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returning true keeps this view receiving MOVE and UP after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                //根据Y轴坐标获取字母的位置
                var index = ((event.y - paddingTop) / mIndexH).toInt()
                if (index < 0) index = 0
                if (index >= mIndexDatas.size) index = mIndexDatas.size - 1
                mIndexTouchListener.onIndexTouch(index)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                mIndexTouchListener.onMotionEnd()
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return true
    }

    /**
     * Handles each touch index: shows the label, then scrolls so the first matching contact sits
     * at the top.
     */
    private val mIndexTouchListener = object : OnIndexTouchListener {
        override fun onIndexTouch(index: Int) {
            val currIndex = mIndexDatas[index]
            showToastView(currIndex)
            getPositionByIndex(currIndex).let {
                // A -1 result (no match) or a position beyond the adapter's itemCount leaves the
                // scroll unchanged.
                if (it >= 0 && it < mLayoutManager.itemCount) {
                    mLayoutManager.scrollToPositionWithOffset(it, 0)
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        override fun onMotionEnd() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    interface OnIndexTouchListener {
        fun onIndexTouch(index: Int)
        fun onMotionEnd()
    }

    /**
     * Sorts the given list in place before keeping it, so the caller's list order changes too.
     */
    fun setDataSource(source: MutableList<ContactInfo>) {
        mContactThemeList = source
        sortData(mContactThemeList)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun setToastView(toastView: TextView) {
        mToastView = toastView
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    // 通过索引字符找到对应 mContactThemeList 的第一个item的position
    private fun getPositionByIndex(index: String): Int {
        // A linear scan that returns the first position whose tag matches; TextUtils.equals treats
        // two nulls as equal and null versus non-null as different.
        for (i in 0 until mContactThemeList.size) {
            if (TextUtils.equals(index, mContactThemeList[i].tag)) {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return i
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return -1
    }

    // 数据重排
    private fun sortData(data: MutableList<ContactInfo>) {
        // The sort key comes from each contact's name through NameLetterUtils, while
        // getPositionByIndex matches on the stored tag field.
        data.sortWith(
            Comparator { o1, o2 ->
                val nameTag1 = NameLetterUtils.getNameTag(o1.name)
                val nameTag2 = NameLetterUtils.getNameTag(o2.name)
                val nameTag1Char = NameLetterUtils.getTagChar(nameTag1)
                val nameTag2Char = NameLetterUtils.getTagChar(nameTag2)
                // A contact whose tag char equals the StringDecoder.decode result is placed after
                // every contact whose tag char differs.
                if (TextUtils.equals(nameTag1Char, StringDecoder.decode("")) && !TextUtils.equals(nameTag2Char, StringDecoder.decode(""))) {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    1
                } else if (!TextUtils.equals(nameTag1Char, StringDecoder.decode("")) && TextUtils.equals(nameTag2Char, StringDecoder.decode(""))) {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    -1
                } else {
                    // When neither tag char or both tag chars equal that decoded value, the order
                    // is plain String.compareTo on the tag chars.
                    val result = nameTag1Char.compareTo(nameTag2Char)
                    for (i in 0 until 10) {
                    }
                    result
                }
            }
        )
        for (i in 0 until 10) {
        }
    }
}
