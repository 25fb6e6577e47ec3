package com.quavafen.callmodule.simple.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.R

/**
 * 底部tab栏：每个 TabState 一个 BottomTabView，点击切换选中项并把对应 Fragment 显示到内容容器
 */
class BottomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnTabChangeListener {
        /** 返回 true 表示已自行处理，不再切换 */
        fun onTabChange(position: Int, tabs: MutableList<TabState>): Boolean
    }

    private var activity: FragmentActivity? = null
    private var containerId = 0
    private var tabs: MutableList<TabState> = mutableListOf()
    private var listener: OnTabChangeListener? = null
    private val tabViews = ArrayList<BottomTabView>()
    private var currentPosition = -1

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setup(
        activity: FragmentActivity,
        containerId: Int,
        tabs: MutableList<TabState>,
        backgroundColor: Int,
        textColors: IntArray?,
        listener: OnTabChangeListener?
    ) {
        this.activity = activity
        this.containerId = if (containerId != 0) containerId else R.id.content_container
        this.tabs = tabs
        this.listener = listener
        setBackgroundColor(backgroundColor)
        removeAllViews()
        tabViews.clear()
        val clickListener = TabClickListener(this)
        tabs.forEachIndexed { index, tab ->
            val view = BottomTabView(context)
            if (textColors != null && textColors.size >= 2) {
                view.setTextColors(textColors[0], textColors[1])
            }
            if (tab.normalIcon.isNotEmpty() && tab.focusIcon.isNotEmpty()) {
                view.setIconPaths(tab.normalIcon, tab.focusIcon)
            } else {
                view.setIconRes(tab.normalRes, tab.focusRes)
            }
            view.setTabText(tab.label)
            view.setBottomSpacing(tab.spacing)
            view.tag = index
            view.setOnClickListener(clickListener)
            addView(view, LayoutParams(0, tab.height, 1f))
            tabViews.add(view)
        }
        currentPosition = -1
        if (tabs.isNotEmpty()) {
            setPosition(0)
        }
    }

    fun setPosition(position: Int) {
        if (position < 0 || position >= tabs.size || position == currentPosition) return
        if (listener?.onTabChange(position, tabs) == true) return
        val activity = activity ?: return
        val transaction = activity.supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { index, tab ->
            val fragment: Fragment = tab.fragment ?: return@forEachIndexed
            if (index == position) {
                if (!fragment.isAdded) transaction.add(containerId, fragment, index.toString())
                transaction.show(fragment)
            } else if (fragment.isAdded) {
                transaction.hide(fragment)
            }
        }
        transaction.commitAllowingStateLoss()
        tabViews.forEachIndexed { index, view -> view.setTabSelected(index == position) }
        currentPosition = position
    }
}
