/*
 * Shows wallpaper categories as tabs and keeps one tab marked as selected. convert hides the icon,
 * shows the name and copies each item's isSelect flag onto the row and the text. setSelected moves
 * that flag from the old index to the new one and refreshes only those two rows.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import unnamed.hide

class TabItemAdapter(data: MutableList<WallPaperCategoryBean>) :
    BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(R.layout.item_main_tab, data) {
    /**
     * The index last passed to setSelected, or -1 before the first call.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val itemRoot  = helper.itemView.findViewById<View>(R.id.ll_content)
        val tvCoinTip  = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val ivIcon  = helper.itemView.findViewById<ImageView>(R.id.iv_icon)

        ivIcon.hide()
        tvCoinTip.text = item.name
        itemRoot.isSelected = item.isSelect
        tvCoinTip.isSelected = item.isSelect

    }


    fun setSelected(position: Int) {
        if (data == null || data.isEmpty()) {
            return
        }
        if (selectedPosition == position) {
            return
        }
        // Clearing the old tab keeps a single item flagged. Moving from 2 to 4 clears 2, sets 4
        // and refreshes both rows.
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }
}
