/*
 * Lists the user's liked themes, loading each detailCoverUrl with Glide, and lets the user either
 * remove a like or open the theme detail screen. setData fills mData, and binding reads rows from
 * it. Removing a like runs on the adapter's IO scope: it calls ThemeDao.cancelLike, removes the
 * item from CallShowPaths.getThemeList(), then switches to Main to drop it from mData and redraw.
 * Tapping a row launches ThemeDetailAct with extras that include the bound position, then sets the
 * source on ThemeListViewModel. Both click handlers report the tapped view to
 * SensorsDataAutoTrackHelper.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.PlaceholderUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CallShowPaths
import unnamed.IntentExtrasLauncher

class MineLikeAdapter(val context: Context) :
    RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {

    /**
     * Deletion coroutines run here, so DAO work and the shared theme list update happen off the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * getItemCount and binding read this list, while setData and the main-thread part of deletion
     * change it.
     */
    private var mData: MutableList<ThemeData> = arrayListOf()

    /**
     * Copies the entries into mData instead of keeping dataList, so later changes by the caller
     * don't reach the adapter, then redraws every row.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        return ThemeViewHolder(
            LayoutInflater.from(context).inflate(R.layout.mine_like_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val data = mData[position] ?: return
        GlideApp.with(holder.itemView.context).asBitmap()
            .load(data.detailCoverUrl)
            .fitCenter()
            .placeholder(PlaceholderUtil.getPlaceholder())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(holder.mIvTheme)
        holder.mIvDelete.setOnClickListener {
            // Drop the like in the background, then refresh the list on the main thread
            val item = mData.getOrNull(holder.adapterPosition)
            // The item is read through adapterPosition at click time rather than the bound
            // position, so it still matches the row after earlier removals. getOrNull returns null
            // for NO_POSITION (-1), and then nothing is launched.
            if (item != null) scope.launch {
                ThemeDao.cancelLike(item)
                CallShowPaths.getThemeList().remove(item)
                withContext(Dispatchers.Main) {
                    // Removes by equality, so the first entry equal to item is the one dropped.
                    mData.remove(item)
                    notifyDataSetChanged()
                }
            }
            // Tracking runs right after launch, without waiting for the deletion to finish.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.mItemView.setOnClickListener {
            // The extras carry the position captured when this row was bound.
            IntentExtrasLauncher.launch(
                context, ThemeDetailAct::class.java,
                arrayOf<Pair<String, Any?>>(
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to position
                )
            )
            // The source is set only after the launch call returns.
            ThemeListViewModel.setSource(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
        var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }
}
