/*
 * Draws grouped section headers for a contact list in a RecyclerView. contactInfos must be ordered
 * so that rows with equal tags sit next to each other. getItemOffsets reserves mItemHeight pixels
 * above each row whose tag differs from the previous row's tag, and onDraw paints a header band
 * with the tag into that gap. onDrawOver paints a pinned header for the first visible row's group
 * at the top, and shifts it up as the next group's header arrives. One Paint and one Rect are
 * reused across all draws.
 */
package com.quavafen.callmodule.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callshow.StringDecoder

import unnamed.AdSwitch

class ContactItemDecoration(context: Context, contactInfos: List<ContactInfo>) : RecyclerView.ItemDecoration() {

    val context: Context = context
    val contactInfos: List<ContactInfo> = contactInfos
    private lateinit var mPaint: Paint
    private lateinit var mBounds: Rect
    private var mItemBgColor = 0
    private var mItemHeight = 0
    private var mPaddingLeft = 0
    private var mTitleSize = 0
    private var mTitleColor = 0

    init {
        init()
    }

    /**
     * Sizes and colours are computed once at construction; mBounds is scratch space for text
     * measurement.
     */
    private fun init() {
        mItemHeight = AdSwitch.dpToPx(context, 30)
        mPaddingLeft = AdSwitch.dpToPx(context, 13)
        mTitleSize = QMUIDisplayHelper.sp2px(context, 15)
        mItemBgColor = Color.parseColor(StringDecoder.decode(""))
        mTitleColor = Color.parseColor(StringDecoder.decode(""))
        mPaint = Paint()
        mPaint.setAntiAlias(true)
        mPaint.setDither(true)
        mBounds = Rect()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Positions outside the list, such as RecyclerView.NO_POSITION (-1), get no offset.
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
            return
        }
        //如果是第一个数据或者和上一项的标签不同，则要为悬浮窗预留空间。
        if (position == 0) {
            outRect.set(0, mItemHeight, 0, 0)
        } else {
            val tag = contactInfos[position].tag
            val lastTag = contactInfos[position - 1].tag
            // Example: tags A, A, B give top offsets of mItemHeight, 0 and mItemHeight.
            if (TextUtils.equals(tag, lastTag)) {
                outRect.set(0, 0, 0, 0)
            } else {
                outRect.set(0, mItemHeight, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val layoutParams: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition
            // This check uses the layout position rather than the adapter position; the loop stops
            // at the first child that falls out of range.
            if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) {
                break
            }
            if (position == 0) { //等于0肯定要有title的
                drawItem(c, left, right, child, contactInfos[position].tag)
            } else { //其他的通过与前一个元素比较来决定是否显示title
                if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position - 1].tag)) {
                    drawItem(c, left, right, child, contactInfos[position].tag)
                }
            }
        }
    }

    private fun drawItem(c: Canvas, left: Int, right: Int, child: View, tag: String) {
        mPaint.color = mItemBgColor
        // The band fills the gap that getItemOffsets reserved, from child.top - mItemHeight down
        // to child.top.
        c.drawRect(
            left.toFloat(), (child.top - mItemHeight).toFloat(), right.toFloat(), child.top.toFloat(), mPaint
        )
        mPaint.color = mTitleColor
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The baseline sits half the text height below the band's middle, which centres the text
        // vertically. For example, with mItemHeight 90 and text 40 px high, the baseline is
        // child.top - 25.
        c.drawText(tag,
            mPaddingLeft.toFloat(),
            (child.top - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val layoutManager = parent.layoutManager as LinearLayoutManager?
        val position = layoutManager!!.findFirstVisibleItemPosition()
        if (contactInfos.isEmpty() || position < 0 || position > contactInfos.size - 1) return

        //获取该组内第一个item的的tag
        val tag = contactInfos[position].tag
        //获取该组第一个item的ViewHolder(视图持有者)
        val holder: RecyclerView.ViewHolder? = parent.findViewHolderForLayoutPosition(position)
        val child = holder!!.itemView
        //判断是否是同组tag中最后一个item或者是最后一个item
        var flag = false
        if (position + 1 < contactInfos.size) {
            // The shift applies only when the next row starts a new group and the row's bottom is
            // above mItemHeight. For example, a bottom at 20 with mItemHeight 90 translates by
            // -70, so the pinned header rises with the row.
            if (!TextUtils.equals(contactInfos[position].tag, contactInfos[position + 1].tag) &&
                child.height + child.top < mItemHeight
            ) { //当该组最后一个item自然滚动到头部并即将被顶掉时进行位移处理 实际绘制还是自己绘制上去
                // This save is paired with the restore at the end through flag, so the translation
                // does not carry into later drawing.
                c.save() //保存画布当前的状态
                flag = true
                c.translate(0f, (child.height + child.top - mItemHeight).toFloat()) //负值向上
            }
        }
        mPaint.color = mItemBgColor //重新置item的背影色
        // The band is drawn at the fixed top inside the parent's padding, over the children, so it
        // covers any scrolled header band beneath it.
        c.drawRect(
            parent.paddingLeft.toFloat(),
            parent.paddingTop.toFloat(),
            (parent.right - parent.paddingRight).toFloat(),
            (parent.paddingTop + mItemHeight).toFloat(),
            mPaint
        )
        mPaint.color = mTitleColor //重置画笔颜色
        mPaint.textSize = mTitleSize.toFloat()
        mPaint.getTextBounds(tag, 0, tag.length, mBounds)
        // The x position adds the child's left padding to mPaddingLeft, whereas onDraw uses
        // mPaddingLeft alone.
        c.drawText(tag,
            (child.paddingLeft + mPaddingLeft).toFloat(),
            (parent.paddingTop + mItemHeight - (mItemHeight / 2 - mBounds.height() / 2)).toFloat(),
            mPaint)
        if (flag) c.restore() //恢复画布到之前保存的状态
    }
}
