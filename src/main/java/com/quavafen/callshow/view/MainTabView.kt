/*
 * Turns TabLayout into a tab bar driven by a list of MainTabBean items. setupWithPager picks
 * colors and background from AdSwitch and RomTypeChecker, installs its own selection listener,
 * then links the tabs to a ViewPager2 through TabLayoutMediator, whose callback inflates one
 * custom view per tab and stores its bean in the tab's tag. Selection changes flow from that
 * listener into dispatchTabSelection and updateTab, which recolor the title, swap icons through
 * Glide and start or stop the red-point animation, before being forwarded to an optional outside
 * listener. The showRedPoint flag is shared by all tabs and is cleared once any red-point tab is
 * selected.
 */
package com.quavafen.callshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.PrefDelegate
import callshow.common.util.RomTypeChecker

import com.bumptech.glide.Glide
import com.escalate.enmity.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean

import unnamed.AdSwitch
import unnamed.CurrentStepHandle
import unnamed.EventTracker

class MainTabView : TabLayout {

    /**
     * Outside listener that gets events after this view has redrawn the tab; when null, nothing is
     * forwarded.
     */
    private var onTabSelectListener: OnTabSelectedListener? = null
    /**
     * Both color strings go through Color.parseColor in updateTab, so each must be a valid color
     * string or that call throws.
     */
    private var selectedColor: String = StringDecoder.decode("")
    private var unselectColor: String = StringDecoder.decode("")

    /**
     * While false, no unselected tab plays its red-point animation; applyTabBean sets it false.
     */
    private var showRedPoint by PrefDelegate(StringDecoder.decode(""), true)
    private var currentTabName = ""
    /**
     * Set false only in applyTabBean's skip branch and never reset, so at most one selection is
     * skipped.
     */
    private var firstTabAdded = true

    /**
     * Index drawn as selected at bind time; setupWithPager sets it before the mediator attaches.
     */
    private var selectPosition: Int = 0

    constructor(
        context: Context
    ) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet, defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    companion object {
        // Runs once per position from TabLayoutMediator. The bean goes into the tag so listener
        // callbacks and selectTabByUrl can read it back. Example: with selectPosition 2, only the
        // tab at position 2 is first drawn in the selected state.
        private fun bindTab(list: List<MainTabBean>, mainView: MainTabView, tab: Tab, position: Int) {
            val bean = list[position]
            val layoutId = if (bean.isCenter()) R.layout.bb_l else R.layout.bb1p
            tab.setCustomView(layoutId)
            tab.tag = bean
            mainView.run {
                updateTab(tab, bean, position == selectPosition, selectedColor)
            }
        }

        private fun getOnTabSelectListener(mainView: MainTabView): OnTabSelectedListener? {
            return mainView.onTabSelectListener
        }

        // A null tab is ignored, and every tag must be a MainTabBean. On selection, applyTabBean
        // runs before the redraw, so the red-point flag is already cleared when updateTab reads
        // it.
        private fun dispatchTabSelection(
            mainView: MainTabView,
            tab: Tab?,
            selected: Boolean,
            selectedColor: String
        ) {
            mainView.run {
                tab?.apply {
                    val bean = tag as MainTabBean
                    if (selected) {
                        applyTabBean(bean)
                    }
                    updateTab(this, bean, selected, selectedColor)
                }
            }
        }
    }

    private fun updateTab(
        tab: Tab,
        bean: MainTabBean,
        selected: Boolean,
        selectedColor: String
    ) {
        // Views are looked up in the tab's custom view, and a missing id leaves that step skipped.
        val tvTabName = tab.customView?.findViewById<TextView>(R.id.tab_name)

        val ivRedPoint = tab.customView?.findViewById<View>(R.id.red_point)
        val ivIcon2 = tab.customView?.findViewById<ImageView>(R.id.tab_icon)

        if (selected) {
            val color = Color.parseColor(selectedColor)
            tvTabName?.setTextColor(color)
            ivIcon2?.let {
                Glide.with(it).load(bean.getIconSelected()).into(it)
            }

            // Stopped when selected and played only when unselected, so a tab's red point does not
            // animate while it is current.
            ivRedPoint?.let {
                LottieAnimationPlayer.stop(it)
            }
        } else {
            // Both the bean and the shared flag must allow it. Example: after one red-point tab is
            // selected the flag is false, so no tab starts playing again.
            val currentRedPoint = bean.isShowRedPoint() && showRedPoint
            if (currentRedPoint) {
                ivRedPoint?.let {
                    LottieAnimationPlayer.play(it)
                }
            }
            ivIcon2?.let { Glide.with(it).load(bean.getIconUnSelect()).into(it) }
            tvTabName?.setTextColor(Color.parseColor(unselectColor))
        }
        tvTabName?.text = bean.getTitle()
    }

    private fun updateTabColors() {
        // When restricted, selectedColor keeps its initial value.
        if (!AdSwitch.isRestricted()) {
            selectedColor = if (AdSwitch.isAlternateStyle()) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        }
    }

    /**
     * Loads both icon states into Glide's cache ahead of time, so selection swaps do not wait on
     * loading.
     */
    private fun preloadIcons(list: List<MainTabBean>) {
        for (bean in list) {
            Glide.with(context).load(bean.getIconSelected()).preload()
            Glide.with(context).load(bean.getIconUnSelect()).preload()
        }
    }

    /**
     * Branches are tried in order, and at most one background is set. When all fail, or the switch
     * is restricted, the current background stays.
     */
    private fun updateBackground() {
        if (!AdSwitch.isRestricted()) {
            if (RomTypeChecker.useColorBackground() && AdSwitch.isAlternateStyle()) {
                setBackgroundColor(Color.parseColor(StringDecoder.decode("")))
            } else if (RomTypeChecker.useDrawableBackground() && !AdSwitch.isAlternateStyle()) {
                setBackgroundResource(R.drawable.sd_l)
            } else if (!RomTypeChecker.skipDefaultBackground()) {
                setBackgroundResource(R.drawable.qrqg)
            }
        }
    }

    private fun applyTabBean(bean: MainTabBean) {
        // The first selection made while attaching is skipped when another tab is preselected
        if (firstTabAdded && selectPosition != 0) {
            firstTabAdded = false
            return
        }
        // The record call happens only for URLs containing the decoded marker.
        bean.getUrl()?.let { url ->
            if (url.contains(StringDecoder.decode(""))) {
                CurrentStepHandle.record(10737, StringDecoder.decode(""))
            }
        }
        // The title is exposed through mCurrentTabName and sent to EventTracker.
        bean.getTitle()?.let { title ->
            currentTabName = title
            EventTracker.track(title)
        }
        if (bean.isShowRedPoint()) {
            showRedPoint = false
        }
    }

    val mCurrentTabName: String
        get() = currentTabName

    /**
     * Calls selectTab on every tab whose bean URL contains url. If several match, the last one
     * stays selected.
     */
    fun selectTabByUrl(url: String) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            if (tab?.tag is MainTabBean) {
                val bean = tab.tag as MainTabBean
                bean.getUrl()?.let {
                    if (it.contains(url)) {
                        selectTab(tab)
                    }
                }
            }
        }
    }

    /**
     * Order matters. Colors are set before the listener captures selectedColor, and selectPosition
     * is set before binding reads it. setClipTabLayout runs last because it needs the custom views
     * created during attach.
     */
    fun setupWithPager(
        viewPager: ViewPager2,
        list: List<MainTabBean>,
        currentSelectPosition: Int
    ) {
        updateBackground()
        updateTabColors()
        if (!AdSwitch.isRestricted()) {
            unselectColor = if (AdSwitch.isAlternateStyle()) {
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
            }
        }
        setTabLayoutListener(selectedColor)
        selectPosition = currentSelectPosition
        preloadIcons(list)
        // autoRefresh true rebinds tabs when the adapter changes, and smoothScroll false makes tab
        // clicks jump to the page.
        TabLayoutMediator(
            this,
            viewPager,
            true, false
        ) { tab, position -> bindTab(list, this, tab, position) }.attach()
        setClipTabLayout(list)
    }

    /**
     * Turns off child clipping from the centre tab's view up through this layout's parent, so that
     * view can draw outside its slot. With no centre bean nothing changes; cast failures are
     * printed and ignored.
     */
    fun setClipTabLayout(beanList: List<MainTabBean>) {
        val index = beanList.indexOfFirst { it.isCenter() }
        if (index == -1) return
        val tab = getTabAt(index)
        try {
            if (tab != null) {
                val customView = tab.customView
                if (customView != null) {
                    (customView.parent as ViewGroup).clipChildren = false
                    val viewGroupParent = customView.parent.parent
                    (viewGroupParent as ViewGroup).clipChildren = false
                    clipChildren = false
                    (getParent() as ViewGroup).clipChildren = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * selectedColor is captured here as a parameter, so later changes to the field do not reach
     * the listener.
     */
    private fun setTabLayoutListener(selectedColor: String) {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            // A reselection is forwarded as onTabSelected, without redrawing or tracking.
            override fun onTabReselected(tab: Tab?) {
                getOnTabSelectListener(this@MainTabView)?.onTabSelected(tab)
            }

            @SensorsDataInstrumented
            override fun onTabSelected(tab: Tab?) {
                dispatchTabSelection(this@MainTabView, tab, selected = true, selectedColor)
                getOnTabSelectListener(this@MainTabView)?.onTabSelected(tab)
                // Reports the selection to the analytics helper after the outside listener has
                // run.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: Tab?) {
                dispatchTabSelection(this@MainTabView, tab, selected = false, selectedColor)
                getOnTabSelectListener(this@MainTabView)?.onTabUnselected(tab)
            }

        })
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        onTabSelectListener = listener
    }
}
