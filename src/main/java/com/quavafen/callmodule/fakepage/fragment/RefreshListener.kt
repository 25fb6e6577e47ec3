/*
 * On pull-to-refresh, calls FakeCallShowListViewModel.fetchList with the fragment's view model and
 * categoryId, the constant 1, the fragment's page size and the fixed values 0, 11 and 8.
 */
package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RefreshListener(val fragment: BaseFakeCategoryDetailFragment<*, *>) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val i = BaseFakeCategoryDetailFragment.defaultCode
        FakeCallShowListViewModel.fetchList(
            fragment.viewModel,
            fragment.categoryId,
            1,
            fragment.getPageSize(),
            0,
            11,
            8
        )
    }
}
