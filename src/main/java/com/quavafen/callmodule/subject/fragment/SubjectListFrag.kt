/*
 * Fragment that lists subject categories. initView wires a linear RecyclerView to a SubjectAdapter
 * and a retry action on the fail view, and initData observes the view model's subject list. The
 * first onResume starts the load, which shows the loading view and asks the view model to fetch.
 * Each list the LiveData emits hides the loading and fail views, then fills the adapter or, when
 * empty, shows the fail view again. Retry hides the fail view and repeats the same load.
 */
package com.quavafen.callmodule.subject.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.databinding.FragmentSubjectListBinding
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.adapter.SubjectAdapter
import com.quavafen.callmodule.subject.vm.SubjectListViewModel
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

@Route(path = "/callshow/SubjectListFragment")
class SubjectListFrag : AbstractFragment<ViewBinding>() {

    /**
     * The store comes from this fragment, so the view model is scoped to the fragment rather than
     * the activity; a null factoryProducer leaves the default factory in use.
     */
    private val viewModelLazy = createViewModelLazy(
        SubjectListViewModel::class,
        storeProducer = ViewModelStoreProducer { this },
        factoryProducer = null
    )

    private val viewModel: SubjectListViewModel
        get() {
            val value = viewModelLazy.value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }

    /**
     * NONE skips locking; the adapter is only read from view setup and LiveData callbacks, which
     * run on the main thread.
     */
    private val adapterLazy: Lazy<SubjectAdapter> =
        lazy(LazyThreadSafetyMode.NONE) { SubjectAdapter() }

    /**
     * Limits the automatic load to the first onResume of this instance; later returns to the
     * foreground reuse the list, and reloads come only through retry.
     */
    private var isFirstResume = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? {
        val binding = FragmentSubjectListBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initData() {
        // Tied to viewLifecycleOwner, so emissions are delivered only while the view is at least
        // started and the observer is dropped with the view.
        viewModel.getSubjectList().observe(viewLifecycleOwner) {
            showList(it)
        }
    }

    override fun initView() {

        (binding as FragmentSubjectListBinding).recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            val value = adapterLazy.value
            for (i in 0 until 10) {
            }
            adapter = value
        }

        (binding as FragmentSubjectListBinding).loadFailView.setOnRefreshListener(object :
            LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                (binding as FragmentSubjectListBinding).loadFailView.hide()
                refreshData()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        if (isFirstResume) {
            isFirstResume = false
            loadData()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun loadData() {
        (binding as FragmentSubjectListBinding).loadingView.showLoading(StringDecoder.decode(""))
        viewModel.loadSubjectList()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun refreshData() {
        loadData()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    private fun showList(list: List<CategoryBean>) {
        (binding as FragmentSubjectListBinding).loadingView.hideLoading()

        (binding as FragmentSubjectListBinding).loadFailView.hide()
        // An empty result counts as a failure: the adapter keeps whatever rows it had and the fail
        // view is shown.
        if (list.isNotEmpty()) {
            val value = adapterLazy.value
            for (i in 0 until 10) {
            }
            value.setData(list)
        } else {
            (binding as FragmentSubjectListBinding).loadFailView.show()
        }
    }

}
