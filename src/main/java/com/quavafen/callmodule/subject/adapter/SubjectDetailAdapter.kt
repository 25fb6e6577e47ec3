package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding

/**
 * 专题详情的两列主题网格：显示封面，点击回调位置和主题
 */
class SubjectDetailAdapter(
    private val onItemClick: (Int, ThemeData) -> Unit
) : RecyclerView.Adapter<SubjectDetailAdapter.ThemeViewHolder>() {

    private val items = ArrayList<ThemeData>()

    var data: List<ThemeData>
        get() = items
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            items.clear()
            items.addAll(value)
            notifyDataSetChanged()
        }

    fun addData(list: List<ThemeData>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    class ThemeViewHolder(val binding: ItemThemeListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.layoutParams.height = parent.resources.getDimensionPixelOffset(R.dimen.base_dp_62) * 5
        return ThemeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val item = items[position]
        val context = holder.binding.root.context
        holder.binding.lottieWallpaperIdle.visibility = View.GONE
        holder.binding.ivAdDefaultBg.visibility = View.GONE
        holder.binding.ivWallpaper.visibility = View.VISIBLE
        Glide.with(context)
            .load(item.coverUrl)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(context.resources.getDimensionPixelOffset(R.dimen.base_dp_8))
                )
            )
            .into(holder.binding.ivWallpaper)
        holder.binding.root.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos, items[pos])
        }
    }

    override fun getItemCount(): Int = items.size
}
