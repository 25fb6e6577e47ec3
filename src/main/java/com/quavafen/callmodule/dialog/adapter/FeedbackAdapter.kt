/*
 * Builds the rows of a feedback dialog list from a fixed in-memory list of FeedbackItem objects,
 * which also hold each option's checked state. RecyclerView asks getItemViewType for each
 * position, onCreateViewHolder picks a title or option holder by that type, and onBindViewHolder
 * binds by holder class. Option holders flip the checked flag of the item they are bound to when
 * clicked and redraw its check icon. getCheckedItems later reads those flags, so the items list is
 * where selections are kept.
 */
package com.quavafen.callmodule.dialog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogItemBinding
import com.quavafen.callmodule.databinding.RecycleItemFeedbackDialogTitleBinding
import com.quavafen.callshow.StringDecoder

/**
 * 反馈弹窗内 RecyclerView 适配器。
 *
 * 同时支持「分类标题行」（[TYPE_TITLE]）和「可选项行」，
 * 通过 [FeedbackItem.type] 区分；除标题行外的类型都以可选项行展示。
 */
class FeedbackAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These values double as RecyclerView view-type keys; any value other than TYPE_TITLE falls
     * into the option-row branch of onCreateViewHolder.
     */
    companion object {
        private const val TYPE_TITLE = 1
        private const val TYPE_ITEM = 2
    }

    /** 表示单个反馈条目（标题行或可选项行）。 */
    data class FeedbackItem(
        val type: Int,
        val title: String,
        var checked: Boolean = false
    )

    /**
     * List order is display order and every entry starts unchecked. The entry with type 3 gets its
     * own view-type pool but is still created and bound as an option row.
     */
    private val items = arrayListOf(
        FeedbackItem(TYPE_TITLE, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(3, StringDecoder.decode("")),
        FeedbackItem(TYPE_TITLE, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode("")),
        FeedbackItem(TYPE_ITEM, StringDecoder.decode(""))
    )

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than on the view type, which is how the type-3
        // entry reaches FeedbackItemViewHolder.bind.
        when (holder) {
            is FeedbackTitleViewHolder -> holder.bind(items[position])
            is FeedbackItemViewHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_TITLE) {
            FeedbackTitleViewHolder(
                RecycleItemFeedbackDialogTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            FeedbackItemViewHolder(
                RecycleItemFeedbackDialogItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

            )
        }
    }

    /**
     * 获取当前已勾选的反馈条目列表
     *
     * 直接读 `item.checked` 即可，无需扫描 ImageView drawable
     */
    fun getCheckedItems(): List<FeedbackItem> {
        // Returns a new list in display order that holds the same FeedbackItem objects, so
        // changing checked on a result also changes the adapter's state; it is empty when nothing
        // is selected.
        val result = arrayListOf<FeedbackItem>()
        result.addAll(items
            .filter { it.checked })
        return result
    }

    /** 标题行 ViewHolder。 */
    class FeedbackTitleViewHolder(
        private val binding: RecycleItemFeedbackDialogTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 根据传入的 [FeedbackItem] 数据进行绑定。
         * 仅将文本内容设置到 [binding.titleText]，无其他交互逻辑。
         *
         * @param item 标题项数据，其 [FeedbackItem.title] 字段将被赋值到 TextView
         */
        fun bind(item: FeedbackItem) {
            binding.titleText.text = item.title
        }
    }

    class FeedbackItemViewHolder(
        private val binding: RecycleItemFeedbackDialogItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * 根据传入的 [FeedbackItem] 数据进行绑定，并设置根布局的点击切换能力。
         *
         * 此方法完成三件事：
         * 1. 绑定根布局的点击事件，实现 [FeedbackItem.checked] 在 true / false 之间切换
         * 2. 将 [FeedbackItem.title] 设置到文本
         * 3. 根据 [FeedbackItem.checked] 调用 [updateCheckIcon] 同步 icon 显示状态
         *
         * @param item 当前要绑定的反馈条目，包含标题和已勾选状态
         */
        fun bind(item: FeedbackItem) {
            // The listener is replaced on every bind, so a recycled holder toggles only the item
            // it currently shows. No notify call is needed because the holder redraws its own
            // icon.
            binding.root.setOnClickListener {
                item.checked = !item.checked   // true ↔ false 来回切换

                // 刷新勾选 icon 显示
                updateCheckIcon(item.checked)
                // Reports the click to the Sensors Data auto-track helper after the state change.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.titleText.text = item.title

            // 根据 checked 同步 icon 显示
            updateCheckIcon(item.checked)
        }

        /**
         * 根据当前勾选状态更新勾选 icon 的显示。
         *
         * @param checked true 已勾选 / false 未勾选
         */
        private fun updateCheckIcon(checked: Boolean) {
            // Called from bind as well as from clicks, so a recycled view takes the icon state of
            // its new item instead of keeping the previous item's state.
            if (checked) {
                LottieAnimationPlayer.start(binding.checkIcon)
            } else {
                LottieAnimationPlayer.stop(binding.checkIcon)
            }
        }
    }
}
