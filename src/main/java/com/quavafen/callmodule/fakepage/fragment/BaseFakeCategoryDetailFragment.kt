/*
 * Base category detail page that loads theme pages into a pull-to-refresh list. onViewCreated
 * builds the adapter, sets the refresh and load-more listeners, observes the view model's theme
 * list and starts the first load. Every result goes through handleListResult, which reads the
 * isLoadMore flag set by onLoadMore to decide whether to append or replace.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> :
    AbstractFragment<VB>() {

    val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to 0 when the arguments or the key are missing.
        arguments?.getInt(CATEGORY_ID) ?: 0
    }

    private val name by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(NAME) ?: ""
    }

    val viewModel: FakeCallShowListViewModel by viewModels()

    protected lateinit var adapter: A

    /**
     * Set by onLoadMore and cleared by the next result, so any result that arrives while it is
     * true is appended.
     */
    private var isLoadMore = false

    private fun handleListResult(data: List<ThemeData>) {
        if (isLoadMore) {
            if (data.isNotEmpty()) {
                // With 20 items shown and 20 returned, the list grows to 40.
                adapter.addData(data)
            }
            isLoadMore = false
            getRefreshLayout().finishLoadMore()
        } else {
            if (data.isNotEmpty()) {
                // An empty refresh result keeps the old items on screen, and only the refresh
                // indicator stops.
                adapter.setData(data)
            }
            getRefreshLayout().finishRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first because reading a lateinit property before assignment throws.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        getRefreshLayout().setOnRefreshListener(RefreshListener(this))
        getRefreshLayout().setOnLoadMoreListener { onLoadMore() }
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner) {
            handleListResult(it)
        }
        // Leaves page and page size at the view model's defaults for the first load.
        viewModel.loadThemeList(categoryId, type = 11)
    }

    abstract fun getRefreshLayout(): SmartRefreshLayout
    abstract fun getPageSize(): Int
    abstract fun createAdapter(): A
    private fun onLoadMore() {
        isLoadMore = true
        viewModel.loadThemeList(categoryId, viewModel.getCurrentPage(), getPageSize(), type = 11)
    }

    companion object {
        const val defaultCode = 0
        private val CATEGORY_ID = StringDecoder.decode("")
        private val NAME = StringDecoder.decode("")
    }
}
