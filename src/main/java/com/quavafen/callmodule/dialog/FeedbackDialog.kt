/*
 * Shows a feedback dialog with its options in a two-column grid, and lets the user close it, open
 * a feedback screen, or submit checked options. initView wires it all up: click listeners, the
 * grid layout, the spacing decoration and the adapter. One lazily built adapter is shared by the
 * span lookup, the RecyclerView and the submit handler.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class FeedbackDialog : BaseFragmentDialog<DialogFeedbackBinding>() {
    /**
     * Created on first use with no locking, so it must only be read on the main thread, as every
     * use here is.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) {
        FeedbackAdapter()
    }
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogFeedbackBinding =
        DialogFeedbackBinding.inflate(inflater)

    /**
     * Insets of base_dp_32 on the left and right, and none on the top or bottom.
     */
    override fun getPadding(): Rect {
        return Rect(resources.getDimensionPixelSize(R.dimen.base_dp_32), 0, resources.getDimensionPixelSize(R.dimen.base_dp_32), 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackPage(StringDecoder.decode(""))
        binding.closeButton.setOnClickListener(DismissClickListener(this))
        binding.feedbackButton.setOnClickListener(FeedbackClickListener(this))
        // With a span count of 2, a full-row item takes 2 spans and a type-2 item takes 1.
        val layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // items of view type 2 take one of the two columns, all others the full row
            setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getFeedbackAdapter().getItemViewType(position) == 2) 1 else spanCount
                }
            })
        }
        binding.recyclerView.layoutManager = layoutManager

        //item间隔
        val gapSize = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        // With gap g, a type-2 item in column 0 gets right = g and one in column 1 gets left = g,
        // so a pair sits 2g apart. Types 2 and 3 also get bottom = 2g; other types get no offset.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val viewType = layoutManager.getItemViewType(view)
                // spanIndex is the column (0 or 1) the item landed in, not its adapter position.
                val position = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
                if (viewType == 2 || viewType == 3) {
                    if (viewType == 2) {
                        if (position == 0) {
                            outRect.right = gapSize
                        } else {
                            outRect.left = gapSize
                        }
                    }
                    outRect.bottom = gapSize * 2
                }
            }
        })
        binding.recyclerView.adapter = getFeedbackAdapter()
        binding.submitButton.setOnClickListener { _ ->
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
            val list = getFeedbackAdapter().getCheckedItems()
            // If nothing is checked, the user is warned and the dialog stays open.
            if (list.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                list.forEach {
                    // Only items with their checked flag set are recorded, each with its title as
                    // the value.
                    if (it.checked) {
                        EventTracker.trackExpose(StringDecoder.decode(""), value = it.title)
                    }
                }
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                ToastUtils.showLong(StringDecoder.decode(""))
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initData() {
    }

    @JvmName("feedbackAdapterOf")
    private fun getFeedbackAdapter() = feedbackAdapter
}
