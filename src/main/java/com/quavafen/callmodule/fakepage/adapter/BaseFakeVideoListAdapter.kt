package com.quavafen.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.ThemeData

/**
 * 仿来电秀竖向视频列表的适配器：refresh 替换数据，loadMore 追加数据，条目由子类创建和绑定
 */
abstract class BaseFakeVideoListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val themes = ArrayList<ThemeData>()

    fun refresh(list: List<ThemeData>) {
        themes.clear()
        themes.addAll(list)
        notifyDataSetChanged()
    }

    fun loadMore(list: List<ThemeData>) {
        val start = themes.size
        themes.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getItem(position: Int): ThemeData? = themes.getOrNull(position)

    override fun getItemCount(): Int = themes.size
}
