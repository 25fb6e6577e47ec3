/*
 * Style 1 variant of the category detail page: it inflates its own layout binding and exposes that
 * layout's refresh view to BaseFakeCategoryDetailFragment. Concrete subclasses still supply the
 * adapter type A.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> : BaseFakeCategoryDetailFragment<FragmentFakeCategoryDetailStyle1Binding, A>() {

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup): FragmentFakeCategoryDetailStyle1Binding {
        return createBinding(inflater)
    }

    /**
     * The cast assumes binding holds the style 1 binding produced by createBinding; an override
     * returning another binding type would fail here.
     */
    override fun getRefreshLayout(): SmartRefreshLayout = (binding as FragmentFakeCategoryDetailStyle1Binding).refreshLayout


    protected open fun createBinding(layoutInflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(layoutInflater)
    }
}
