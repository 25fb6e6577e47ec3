/*
 * Passes each list the observed data emits to the category fragment's adapter through setData.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class FakeCategoryListObserver(private val categoryFragment: BaseFakeCategoryFragment<*, *>) : Observer<List<Any?>> {
    override fun onChanged(list: List<Any?>) {
        categoryFragment.adapter.setData(list)
    }

}
