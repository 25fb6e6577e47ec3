/*
 * Holds the main screen's tabs and the fragments built from them as observable Live values.
 * loadTabs fetches the tab list, and TabListResponse falls back to a cached copy. A non-empty list
 * is sorted by index and posted to tabsLive; otherwise emptyLive is set to true. Callers then pass
 * the tabs to buildFragments, which turns each tab into a fragment by its type and url and
 * publishes the list to fragmentsLive.
 */
package com.quavafen.callshow.main

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callshow.common.error.ErrorFragment
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.web.FakeFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.tiger.wxshow.fragment.CallShowTabFragment
import com.tiger.wxshow.fragment.WallpaperShowFragment
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.tool.base.live.Live
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.utils.NetworkFlag

class MainViewModel : AbstractViewModel() {

    private val lock = MainViewModelLock()
    private val tabsLive = Live<List<MainTabBean>>()
    private val emptyLive = Live<Boolean>()
    private val fragmentsLive = Live<List<Fragment>>()

    fun getTabs() = tabsLive

    fun getEmpty() = emptyLive

    /**
     * The request URL is the base URL that NetworkFlag selects plus a decoded path.
     */
    fun loadTabs() {
        (NetworkHelper.newRequest(NetworkHelper.getBaseUrl(NetworkFlag.getFlag()) + StringDecoder.decode("")) as RequestBuilderImpl)
            .execute(TabListResponse(successHandler = { list ->
                if (list.isNotEmpty()) {
                    // Sorted ascending by index rather than kept in server order, e.g. indices 3,
                    // 1, 2 become 1, 2, 3.
                    tabsLive.postValue(list.sortedWith(TabIndexComparator()).toMutableList())
                } else {
                    // An empty list is handled like a failure, so observers see only the empty
                    // state.
                    emptyLive.value = true
                }
            },
                failureHandler = {
                    emptyLive.value = true
                }))
    }

    fun getFragments() = fragmentsLive

    /**
     * tabs must really be a MutableList at runtime because it is cast and sorted in place, which
     * also reorders the caller's list.
     */
    fun buildFragments(launchInfo: ShortcutParcel?, tabs: List<MainTabBean>) {
        val list = ArrayList<Fragment>()
        (tabs as MutableList<MainTabBean>).apply { sortWith(TabIndexComparator()) }.forEach { tab ->
            val fragment: Fragment? = when (tab.type) {
                1 -> {
                    // Only type-1 tabs with id 31 get a web fragment; any other type-1 tab becomes
                    // a placeholder.
                    if (tab.id == 31) {
                        SceneWebFragment().apply {
                            setUrl(tab.url)
                        }
                    } else {
                        null
                    }
                }
                2 -> {
                    // The url checks run top to bottom and the first match wins, so a url is never
                    // tested against a later prefix once an exact case has matched.
                    when {
                        tab.url == StringDecoder.decode("") -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }
                        tab.url == StringDecoder.decode("") -> {
                            // 来电秀相关
                            CallShowTabFragment().apply {
                                val bundle = Bundle().apply {
                                    // This flag is what tells this CallShowTabFragment apart from
                                    // the one built further down with true.
                                    putBoolean("isFromWallpaper", false)
                                }
                                arguments = bundle
                            }
                        }
                        tab.url == StringDecoder.decode("") -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }
                        tab.url == StringDecoder.decode("") -> {
                            ARouter.getInstance().build(StringDecoder.decode("")).navigation() as Fragment?
                        }
                        tab.url == StringDecoder.decode("") -> {
                            //来电秀Fragment
                            CallShowTabFragment().apply {
                                val bundle = Bundle().apply {
                                    putBoolean("isFromWallpaper", true)
                                }
                                arguments = bundle
                            }
                        }
                        tab.url == StringDecoder.decode("") -> {
                            WallpaperShowFragment.newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 3, false)
                        }
                        tab.url == StringDecoder.decode("") -> {
                            WallpaperShowFragment.newInstance(StringDecoder.decode(""), 2, 56, StringDecoder.decode(""), 2, true)
                        }

                        // 通过ARouter路由地址创建
                        tab.url?.startsWith(StringDecoder.decode("")) == true -> {
                            try {
                                // Treats the url as a route; any exception from the lookup or the
                                // cast gives null, which becomes a placeholder below.
                                ARouter.getInstance().build(Uri.parse(tab.url)).navigation() as Fragment?
                            } catch (e: Exception) {
                                null
                            }
                        }

                        // Either of the two prefixes loads the url in a FakeFragment; a url
                        // matching nothing gets an ErrorFragment.
                        tab.url?.startsWith(StringDecoder.decode("")) == true || tab.url?.startsWith(StringDecoder.decode("")) == true -> {
                            FakeFragment().apply {
                                setUrl(tab.url)
                            }
                        }
                        else -> ErrorFragment()
                    }
                }
                else -> {
                    // Types other than 1 and 2 fall through to a placeholder.
                    null
                }
            }
            if (fragment != null) {
                // Reuses existing arguments so that values set above, such as isFromWallpaper,
                // survive; launch extra info is added, or an empty string when launchInfo is null.
                val bundle = fragment.arguments ?: Bundle()
                bundle.apply {
                    putString(StringDecoder.decode(""), launchInfo?.getExtraInfo() ?: "")
                }
                fragment.arguments = bundle
                list.add(fragment)
            } else {
                // 展示占位Fragment
                list.add(ErrorFragment())
            }

        }
        // Each tab adds exactly one fragment, so list positions line up with the sorted tabs.
        fragmentsLive.value = list
    }

    class TabIndexComparator : Comparator<MainTabBean> {
        override fun compare(o1: MainTabBean, o2: MainTabBean): Int {
            // Both sortedWith and sortWith are stable, so tabs with equal index keep their
            // relative order.
            return compareValues(o1.index, o2.index)
        }
    }

}
