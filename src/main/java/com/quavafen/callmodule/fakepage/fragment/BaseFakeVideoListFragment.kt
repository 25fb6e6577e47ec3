/*
 * Shows theme videos in a vertical ViewPager2, with pull-to-refresh and load-more, fed by LiveData
 * from FakeCallShowListViewModel. Callers set the companion state (themes, sourceId,
 * selectedCategoryId) before the fragment is created. initView reads that state and shows the
 * cached themes at once. initData wires the observers and, only when no themes are cached,
 * requests the categories; the matching category then triggers a theme request whose result passes
 * through handleVideoList. Message-bus events switch paging and refresh gestures off and on while
 * the view lifecycle is active.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.MessageBus

abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> : AbstractFragment<FragmentBaseFakeVideoListBinding>() {

    companion object {
        //禁用侧滑事件
        @JvmField
        val disableEvent = StringDecoder.decode("")

        @JvmField
        val enableEvent = StringDecoder.decode("")

        val themes: ArrayList<ThemeData> = ArrayList()

        var currentPosition = -1

        var sourceId = -1

        /**
         * 默认分类id
         */
        var selectedCategoryId = -1

        fun disableInput(fragment: BaseFakeVideoListFragment<*>, unused: String?) {
            // Turns off paging swipes and both refresh gestures so the list cannot move while the
            // disabling event applies; the string argument is ignored.
            fragment.binding!!.viewPager.isUserInputEnabled = false
            fragment.binding!!.refreshLayout.setEnableRefresh(false)
            fragment.binding!!.refreshLayout.setEnableLoadMore(false)
        }

        /**
         * 处理视频列表
         */
        fun handleVideoList(fragment: BaseFakeVideoListFragment<*>, list: List<ThemeData>) {
            // pendingRefresh decides whether results replace the list or are appended to it. An
            // empty result keeps the current items but still ends the matching spinner, so the
            // layout does not stay in its loading state.
            if (fragment.pendingRefresh) {
                if (list.isNotEmpty()) {
                    fragment.adapter!!.refresh(list)
                }
                fragment.pendingRefresh = false
                fragment.binding!!.refreshLayout.finishRefresh()
            } else {
                if (list.isNotEmpty()) {
                    fragment.adapter!!.loadMore(list)
                }
                fragment.binding!!.refreshLayout.finishLoadMore()
            }
        }

        /**
         * 处理分类列表
         */
        fun handleCategoryList(fragment: BaseFakeVideoListFragment<*>, list: List<CategoryBean>) {
            if (list.isNotEmpty()) {
                // Only the category whose id equals selectedCategoryId is used. For example, with
                // selectedCategoryId = -1 and categories with ids 3 and 5, this returns without
                // requesting themes or finishing load-more.
                val item = list.firstOrNull { it.id == selectedCategoryId }
                    ?: return
                fragment.categoryId = item.id
                // Requests page 1, using the subclass page size and business type 11, the same
                // type passed to the category request in initData.
                fragment.viewModel.requestThemeList(fragment.categoryId, 1, fragment.getPageSize(), businessType = 11)
            } else {
                fragment.binding!!.refreshLayout.finishLoadMore()
            }
        }

        fun enableInput(fragment: BaseFakeVideoListFragment<*>, unused: String?) {
            fragment.binding!!.viewPager.isUserInputEnabled = true
            fragment.binding!!.refreshLayout.setEnableRefresh(true)
            fragment.binding!!.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * Fragment-scoped, so the observers in initData and the requests here share one instance.
     */
    private val viewModel by viewModels<FakeCallShowListViewModel>()

    /**
     * Assigned in initView; handleVideoList reads it, so theme results must arrive after initView
     * has run.
     */
    private lateinit var adapter: A

    private var pendingRefresh = false

    private var categoryId = -1

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup): FragmentBaseFakeVideoListBinding {
        return createBinding(inflater)
    }

    override fun initData() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.getThemeList().observe(viewLifecycleOwner, { list ->
            handleVideoList(this, list)
        })
        viewModel.getCategoryList().observe(viewLifecycleOwner, { list ->
            handleCategoryList(this, list)
        })

        //请求分类列表
        if (themes.size <= 0) {
            viewModel.requestCategoryList(11)
        }

        MessageBus.observe<String>(disableEvent, viewLifecycleOwner) {
            disableInput(this, it)
        }

        MessageBus.observe<String>(enableEvent, viewLifecycleOwner) {
            enableInput(this, it)
        }
    }

    override fun initView() {

        //设置来源
        viewModel.setSource(sourceId)

        // Starts from the companion default and is replaced once a matching category arrives.
        categoryId = selectedCategoryId

        adapter = createAdapter()

        binding!!.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding!!.viewPager.adapter = adapter

        adapter.refresh(themes)
    }

    /**
     * Used as the page size for theme requests.
     */
    abstract fun getPageSize(): Int

    abstract fun createAdapter(): A

    protected open fun createBinding(layoutInflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(layoutInflater)
    }
}
