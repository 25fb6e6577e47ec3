/*
 * Renders top tabs and highlights a single selected one. setSelected clears the previous index,
 * marks the new one and refreshes both rows. convert then reads isSelect to set the scale and to
 * start or stop the Lottie view.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import unnamed.hide
import unnamed.show

class MainTabItemAdapter(data: List<TopTab>) : BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {
    //-1 表示尚未选中
    private var selectedPosition: Int = -1

    fun setSelected(position: Int) {
        // A null or empty list is ignored, but a position outside the list throws.
        if (data.isNullOrEmpty()) return

        // Selecting the current tab again does nothing, so its animation is not restarted.
        if (selectedPosition == position) return

        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val tvCoinTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lottieView = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)
        tvCoinTip.text = item.tabName
        tvCoinTip.isSelected = item.isSelect
        // animate() eases the change instead of jumping. Selected text grows to 1.25x and shrinks
        // back to 1x when deselected.
        tvCoinTip.animate().scaleX(if (item.isSelect) 1.25f else 1f)
            .scaleY(if (item.isSelect) 1.25f else 1f)

        if (item.isSelect) {
            lottieView.show()
            lottieView.playAnimation()
        } else {
            // The animation is cancelled before hiding, so a hidden view does not keep playing.
            lottieView.cancelAnimation()
            lottieView.hide()
        }
    }
}
