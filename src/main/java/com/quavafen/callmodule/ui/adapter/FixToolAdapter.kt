package com.quavafen.callmodule.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callshow.StringDecoder

/**
 * 权限修复列表：分组为“未开启”“已开启”，每项显示图标、名称，未开启的项有“去开启”按钮
 */
class FixToolAdapter(private val activity: Activity) : BaseExpandableListAdapter() {

    private val groups = ArrayList<String>()
    private val children = ArrayList<List<PermissionItemInfo>>()
    private var onPermissionClickOpen: ((PermissionItemInfo) -> Unit)? = null

    /** 分组标题的高度（像素） */
    val headerHeight: Int
        get() = dp(44)

    private val itemHeight: Int
        get() = dp(60)

    fun setOnPermissionClickOpenListener(listener: (PermissionItemInfo) -> Unit) {
        onPermissionClickOpen = listener
    }

    fun setData(groupList: List<String>, childList: List<List<PermissionItemInfo>>) {
        groups.clear()
        groups.addAll(groupList)
        children.clear()
        children.addAll(childList)
        notifyDataSetChanged()
    }

    private fun dp(value: Int): Int = (value * activity.resources.displayMetrics.density + 0.5f).toInt()

    override fun getGroupCount(): Int = groups.size

    override fun getChildrenCount(groupPosition: Int): Int = children.getOrNull(groupPosition)?.size ?: 0

    override fun getGroup(groupPosition: Int): String = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): PermissionItemInfo =
        children[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val textView = convertView as? TextView ?: TextView(activity).apply {
            layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(16), 0, dp(16), 0)
            typeface = Typeface.DEFAULT_BOLD
            textSize = 15f
        }
        textView.text = getGroup(groupPosition)
        return textView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder = (convertView?.tag as? ChildHolder) ?: ChildHolder(createChildView())
        val info = getChild(groupPosition, childPosition)
        if (info.resId != 0) holder.icon.setImageResource(info.resId) else holder.icon.setImageDrawable(null)
        holder.name.text = info.name
        if (info.isGranted) {
            holder.open.visibility = View.GONE
            holder.root.setOnClickListener(null)
        } else {
            holder.open.visibility = View.VISIBLE
            holder.open.text = StringDecoder.decode("")
            val click = View.OnClickListener { onPermissionClickOpen?.invoke(info) }
            holder.open.setOnClickListener(click)
            holder.root.setOnClickListener(click)
        }
        return holder.root
    }

    private fun createChildView(): LinearLayout = LinearLayout(activity).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        setPadding(dp(16), 0, dp(16), 0)
        addView(ImageView(activity), LinearLayout.LayoutParams(dp(36), dp(36)))
        addView(TextView(activity).apply {
            setPadding(dp(12), 0, dp(12), 0)
            textSize = 14f
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(activity).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0xFFFF5A5F.toInt())
            setPadding(dp(12), dp(4), dp(12), dp(4))
            textSize = 13f
        })
    }

    private class ChildHolder(val root: LinearLayout) {
        val icon = root.getChildAt(0) as ImageView
        val name = root.getChildAt(1) as TextView
        val open = root.getChildAt(2) as TextView

        init {
            root.tag = this
        }
    }
}
