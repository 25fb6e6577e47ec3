package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * 铃声分类 tab：按分类列表生成 tab 并与 ViewPager2 联动，选中项加粗放大
 */
class RingtoneTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private var mediator: TabLayoutMediator? = null
    private var tabSelectedListener: OnTabSelectedListener? = null
    private var currentPosition = 0
    private val selectionListener = RingtoneTabSelectionListener(this)

    init {
        tabMode = MODE_SCROLLABLE
        addOnTabSelectedListener(selectionListener)
    }

    /** 外部的 tab 选中监听 */
    fun setRingtoneTabSelectedListener(listener: OnTabSelectedListener?) {
        tabSelectedListener = listener
    }

    fun setUpTabs(viewPager: ViewPager2, categories: List<CategoryBean>, defaultIndex: Int) {
        mediator?.detach()
        mediator = TabLayoutMediator(this, viewPager) { tab, position ->
            val textView = TextView(context)
            textView.text = categories.getOrNull(position)?.name ?: ""
            tab.customView = textView
            updateTabState(this, tab, position == currentPosition)
        }.also { it.attach() }
        if (defaultIndex in categories.indices) {
            viewPager.setCurrentItem(defaultIndex, false)
            getTabAt(defaultIndex)?.select()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediator?.detach()
        mediator = null
        removeOnTabSelectedListener(selectionListener)
    }

    companion object {
        fun getTabSelectedListener(tabView: RingtoneTabView): OnTabSelectedListener? = tabView.tabSelectedListener

        fun setCurrentPosition(tabView: RingtoneTabView, position: Int) {
            tabView.currentPosition = position
        }

        fun updateTabState(tabView: RingtoneTabView, tab: Tab?, selected: Boolean) {
            val textView = tab?.customView as? TextView ?: return
            textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textView.textSize = if (selected) 17f else 15f
        }
    }
}
