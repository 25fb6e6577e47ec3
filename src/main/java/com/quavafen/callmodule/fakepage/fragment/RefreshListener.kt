package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import unnamed.OnRefreshListener
import unnamed.RefreshLayout

class RefreshListener(val fragment: BaseFakeCategoryDetailFragment) : OnRefreshListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        val i = BaseFakeCategoryDetailFragment.defaultCode
        FakeCallShowListViewModel.fetchList(
            fragment.getViewModel(),
            fragment.getCategoryId(),
            1,
            fragment.getPageSize(),
            0,
            11,
            8
        )
    }
}
