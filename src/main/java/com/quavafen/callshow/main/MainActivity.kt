/*
 * Hosts the main screen: a pager of fragments driven by a tab bar, with the tabs and fragments
 * supplied as LiveData by MainViewModel. initData starts the tab load and wires the observers. The
 * tab list picks the starting index and requests fragments, the empty signal swaps in the
 * load-fail view, and the fragment list fills the adapter and binds the tab bar. selectedTabIndex
 * is shared between these observers: it is set in selectInitialTab before fragments are built and
 * read when they arrive. Message bus subscriptions let other code switch tabs, reload the
 * back-press ad or start the guide, and back presses go through MainBackPressed.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.util.RomTypeChecker
import callshow.common.util.StatReporter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.databinding.ActivityMainBinding
import com.quavafen.callshow.main.ad.MainAdViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.MessageBus
import com.obraren.tool.utils.SystemUtils
import org.json.JSONObject
import unnamed.AdSwitch
import unnamed.EventTracker
import unnamed.hide
import unnamed.show

@Route(path = "/app/MainActivity")
class MainActivity : AbstractActivity<ActivityMainBinding>(), TabLayout.OnTabSelectedListener {

    private val mainViewModel: MainViewModel by viewModels()
    private val mainAdViewModel: MainAdViewModel by viewModels()
    /**
     * Added as a lifecycle observer in initView, with its timer started at the end of initData;
     * its handleBackPressed decides whether the activity actually finishes.
     */
    private val mainBackPressed = MainBackPressed()
    /**
     * Created in initView, so the observers check it for null before starting the guide.
     */
    private var guideManager: GuideManager? = null
    /**
     * Stays -1 until the first tab list arrives; after selectInitialTab it is never -1 again, so
     * later tab emissions keep the first chosen index.
     */
    private var selectedTabIndex = -1  //默认没有初始tab下标，如果异常，则默认为0

    /**
     * ARouter传入的shortcutParcel
     */
    @Autowired(name = "shortcut_parcel")
    @JvmField
    var shortcutParcel: ShortcutParcel? = null

    /**
     * Created lazily without locking, on first use from initView, which attaches it to the pager
     * before any data arrives.
     */
    private val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        MainPagerAdapter(this@MainActivity)
    }

    override fun getBinding(inflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater)
    }

    override fun initData() {
        StatReporter.report(StringDecoder.decode(""))

        //加载tab配置
        mainViewModel.loadTabs()
        // Each emission picks the start index before calling buildFragments, so the index is ready
        // when the fragments observer reads it.
        mainViewModel.getTabs().observe(this) { arrayList: List<MainTabBean> ->
            selectInitialTab(arrayList)
            mainViewModel.buildFragments(shortcutParcel, arrayList)
            binding.loadFailView.hide() //数据初始化后，加载失败的布局应当隐藏

            //设置TabView的显示
            binding.tabView.show()
        }
        // The Boolean value is ignored; any emission shows the load-fail view and hides the tab
        // bar.
        mainViewModel.getEmpty().observe(this) { b: Boolean ->
            binding.loadFailView.show()
            binding.tabView.hide()
        }
        mainViewModel.getFragments().observe(this) { fragments: List<Fragment> ->
            if (guideManager != null) {
                // Each fragment emission passes true, while the bus-triggered guide further down
                // passes false.
                guideManager!!.startGuide(this@MainActivity, true)
            }

            pagerAdapter.setFragments(fragments)
            // Keeps every page alive offscreen, e.g. 4 fragments give a limit of 4; an empty list
            // falls back to 1 because ViewPager2 rejects a limit of 0.
            binding.viewPager.offscreenPageLimit = if (fragments.size > 0) fragments.size else 1
            // When the tab LiveData has no value the tab bar stays unbound, but the pager still
            // moves to selectedTabIndex.
            val tabsValue = mainViewModel.getTabs().value
            if (null != tabsValue) {
                // 初始下标越界时直接抛出
                tabsValue[selectedTabIndex]
                binding.tabView.setupWithPager(binding.viewPager, tabsValue, selectedTabIndex)
                binding.tabView.setOnTabSelectListener(this@MainActivity)
            }
            // Uses the same index as the tab bar, so the fragment list must be in tab order.
            binding.viewPager.currentItem = selectedTabIndex
        }

        //刷新返回广告
        MessageBus.subscribeInt(
            StringDecoder.decode(""),
            this
        ) { integer: Int? ->
            mainAdViewModel.loadBackPressAd(
                this@MainActivity
            )
        }
        //切换到固定的tab
        MessageBus.subscribeString(
            StringDecoder.decode(""),
            this
        ) { character: String? ->
            binding.tabView.selectTabByUrl(StringDecoder.decode(""))
        }
        //切换到指定url的tab
        MessageBus.subscribeString(
            StringDecoder.decode(""),
            this
        ) { tabUrl -> binding.tabView.selectTabByUrl(tabUrl) }
        //引导流程
        MessageBus.subscribeString(StringDecoder.decode(""), this) { tabUrl: String? ->
            if (guideManager != null) {
                guideManager!!.startGuide(this@MainActivity, false)
            }
        }

        //初始化返回退出的计时
        mainBackPressed.initLastShowTime()
    }

    override fun initView() {
        //首页的沉浸式
        val needWhiteFont =
            AdSwitch.isEnabled() || !RomTypeChecker.isPrimaryRom() && !RomTypeChecker.isSecondaryRom()
        // && binds tighter than ||, so white font is used when the switch is on, or when the ROM
        // is neither of the two checked types.
        SystemUtils.setStatusBarStyle(this, needWhiteFont)

        //神策数据上报事件
        val title =
            StringDecoder.decode("")
        // Any failure while building or sending the event is caught, so view setup continues.
        try {
            val properties = JSONObject()
            properties.put("title", title)
            properties.put("screen_name", this.localClassName)
            properties.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", properties)
        } catch (e: Exception) {
            "异常" + e.message
        }
        guideManager = GuideManager()
        lifecycle.addObserver(mainBackPressed)

        //禁止滑动事件
        binding.viewPager.isUserInputEnabled = false
        // With swiping disabled above, pages change only through the tab bar or currentItem.
        binding.viewPager.adapter = pagerAdapter

        //加载失败，重新加载点击事件
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Reloading refires the tab LiveData, whose observer hides this view again.
                mainViewModel.loadTabs()
            }
        })
    }

    /**
     * 上报当前选中的tab
     */
    fun reportCurrentTab() {
        val curTabUrl = binding.tabView.mCurrentTabName
        EventTracker.track(
            curTabUrl, StringDecoder.decode(
                ""
            )
        )
    }

    //点击两次后退
    override fun onBackPressed() {
        //最后兜底上传tab
        EventTracker.track(
            binding.tabView.mCurrentTabName, StringDecoder.decode(
                ""
            )
        )
        // super runs only when handleBackPressed returns true; otherwise the press is consumed.
        if (mainBackPressed.handleBackPressed(this)) {
            super.onBackPressed()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null) {
            if (tab.tag == null) {
                // Every tab must carry its MainTabBean as its tag; a tab without one throws here.
                throw NullPointerException(StringDecoder.decode(""))
            }
            val curTitle = tab.tag as MainTabBean
            // Tabs whose url contains the decoded marker skip ad loading; every other selection
            // loads an ad.
            if (curTitle.url?.contains(StringDecoder.decode("")) == true) {
                //匹配的Tab不需要加载广告
            } else {
                mainAdViewModel.loadAd(this)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // nothing
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // nothing
    }

    /**
     * The shortcut is applied only while the index is still -1. Matching uses only the path of the
     * target URI, and the last tab whose url contains it wins, e.g. path /a matching tabs 1 and 3
     * gives index 3.
     */
    private fun selectInitialTab(list: List<MainTabBean>) {
        //未被处理
        if (selectedTabIndex == -1 && shortcutParcel != null) {
            //匹配处理ARouter传进来的ShortcutParcel
            MainAdViewModel.logCallPage(true)
            val shortcutPath = shortcutParcel!!.getTargetUri()
            if (!TextUtils.isEmpty(shortcutPath)) {
                // A parse failure is swallowed, leaving the index at -1 so the fallback below
                // picks 0.
                try {
                    val standardPath = Uri.parse(shortcutPath).path
                    if (standardPath != null) {
                        for ((idx, tabBean) in list.withIndex()) {
                            if (tabBean.url?.contains(standardPath) == true) {
                                selectedTabIndex = idx
                            }
                        }
                    }
                } catch (ignore: Exception) {
                }
            }

        }

        //第一次进入APP或者shortcutPath找不到的情况下，使用第一个Tab(index为0)展示
        if (selectedTabIndex == -1) {
            selectedTabIndex = 0
        }
    }
}
