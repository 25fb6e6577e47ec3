package com.quavafen.callmodule.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView

/**
 * 主题详情竖向视频列表：每页一个 VideoItemView，显示封面、标题和广告，播放器由详情页挂到当前页上
 */
class ThemeDetailsAdapter(
    private val fromTab: Boolean = false,
    private val classifyTitle: String = ""
) : RecyclerView.Adapter<ThemeDetailsAdapter.ViewHolder>() {

    val data = ArrayList<ThemeData>()

    class ViewHolder(val videoView: VideoItemView) : RecyclerView.ViewHolder(videoView)

    fun setData(list: List<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getItem(position: Int): ThemeData? = data.getOrNull(position)

    /** 预览模式等状态切换后刷新所有条目 */
    fun refreshData() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = VideoItemView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val view = holder.videoView
        view.setVideoAdapter(this)
        view.setFromTabPage(fromTab)
        view.setClassifyTitle(classifyTitle)
        view.setData(item, position)
        val cover = if (item.detailCoverUrl.isNotEmpty()) item.detailCoverUrl else item.coverUrl
        Glide.with(view).load(cover).into(view.binding.coverImage)
    }

    override fun getItemCount(): Int = data.size
}
