/*
 * Base category page that creates its pager adapter, then observes the view model's category list
 * through FakeCategoryListObserver and requests that list once the view exists.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeCategoryFragment<VB : ViewBinding, A: BaseFakeCategoryPagerAdapter> : AbstractFragment<VB>() {
    private val viewModel: FakeCallShowListViewModel by viewModels()
    lateinit var adapter: A

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first so the lateinit adapter is set before any later step here can read it.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so observation stops when the view is destroyed.
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner, FakeCategoryListObserver(this))
        viewModel.loadCategoryList(11)
    }

    abstract fun createAdapter(): A

    companion object {
        const val defaultCode = 0
    }
}
