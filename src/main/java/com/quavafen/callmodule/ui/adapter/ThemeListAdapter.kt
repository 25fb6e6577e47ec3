/*
 * Feeds a RecyclerView from one list of ThemeData and shows each entry as either a theme cover or
 * a banner ad, depending on whether the entry has an advertisement. getItemViewType picks the
 * type, onCreateViewHolder inflates the matching binding, and onBindViewHolder either loads the
 * cover with Glide or shows the entry's ready ad worker. setData, addData, addAdData and
 * removeAdData all change the shared mData list and send the matching notify calls. An ad entry is
 * only inserted or removed at AD_POSITION.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.ImagePlaceholders

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.MmkvStore

import unnamed.AdSwitch

/**
 * The Activity is used only when showing an ad. No ad is shown once the activity is destroyed or
 * finishing.
 */
class ThemeListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List index equals adapter position, including an ad entry at AD_POSITION.
     */
    private val mData = mutableListOf<ThemeData>()
    private var fromWallpaper = false
    private var isWallpaperStatic = false

    /**
     * Called with the clicked item and the position it had when it was bound.
     */
    private var listener: ((ThemeData, Int) -> Unit)? = null

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic
    }

    inner class ThemeViewHolder(val binding: ItemThemeListBinding, var adWorker: AdWorker? = null) :
        RecyclerView.ViewHolder(binding.root) {}

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) : RecyclerView.ViewHolder(binding.root) {}

    override fun getItemCount() = mData.size

    override fun getItemViewType(position: Int): Int {
        // Any entry with a non-null advertisement is an ad row. For example, after addAdData on a
        // ten-item list, position 3 returns ITEM_TYPE_AD.
        return if (mData[position].advertisement != null) {
            ITEM_TYPE_AD
        } else {
            ITEM_TYPE_THEME
        }
    }

    private fun handleThemeTag(tag: String): String {
        return try {
            tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {
            ""
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = mData[position]

        if (holder is ThemeViewHolder) {
            // First item plays the idle animation when the stored switch is on
            if (position == 0 && MmkvStore.getBooleanOr(StringDecoder.decode(""), true)) {
                LottieAnimationPlayer.play(holder.binding.lottieWallpaperIdle)
            } else {
                // Every other position hides the animation, so a recycled view that was bound at
                // position 0 does not keep it.
                holder.binding.lottieWallpaperIdle.gone()
            }

            // Both views are reset on each bind, so recycled theme rows always show the wallpaper
            // image.
            holder.binding.ivAdDefaultBg.gone()
            holder.binding.ivWallpaper.visible()

            holder.adWorker?.destroy()

            // Decodes a bitmap sized to the root view's current width and height, cross-fades it
            // in, caches the transformed resource on disk, and encodes it at quality 80.
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(itemData.detailCoverUrl)
                .placeholder(ImagePlaceholders.placeholder())
                .override(holder.binding.root.width, holder.binding.root.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(
                    RequestOptions().encodeQuality(
                        80
                    )
                )
                .into(holder.binding.ivWallpaper)

            // The listener is read at click time, so a listener set after binding still receives
            // clicks.
            holder.binding.root.setOnClickListener {
                listener?.invoke(itemData, position)
            }
        } else if (holder is ThemeAdViewHolder) {
            // Banner Ad
            val params = AdWorkerParams()
            params.setBannerContainer(holder.binding.container)
            // 自定义广告渲染
            params.setCusStyleRenderFactory { int, context, adSpace, adBean ->
                ThemeListAdStyle(context, adSpace)
            }

            val adWorker = itemData.adWorker
            // The ad is shown only when it is ready, the switch is on and the activity is alive.
            // Otherwise the container is left unchanged.
            if (adWorker?.isReady == true) {
                val context = activity
                if (AdSwitch.isEnabled() && !context.isDestroyed && !context.isFinishing) {
                    adWorker.show(context, params)
                }
            }
        }
    }

    fun addAdData(data: ThemeData) {
        // With fewer than 3 items there is no index 3 to insert at. With 10 items, the ad goes to
        // index 3, giving 11 items, and positions 3 to 10 are rebound so their stored positions
        // update.
        if (mData.size < AD_POSITION) {
            return
        }
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    fun addData(data: List<ThemeData>) {
        val oldSize = mData.size
        mData.addAll(data)
        // Appends to the end. For example, 11 items plus 5 new ones notifies an insert of 5
        // starting at 11.
        notifyItemRangeInserted(oldSize, data.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_TYPE_AD gets a theme holder.
        return if (viewType == ITEM_TYPE_AD) {
            ThemeAdViewHolder(RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context)))
        } else {
            ThemeViewHolder(ItemThemeListBinding.inflate(LayoutInflater.from(parent.context)))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        // Replaces the whole list, including any ad entry.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    fun getDataList(): List<ThemeData> {
        // Returns a copy, so callers cannot change mData directly.
        val result = mutableListOf<ThemeData>()
        result.addAll(mData)
        return result
    }

    fun removeAdData() {
        // A list of 3 or fewer items has no index 3. If a theme entry sits at index 3, it is left
        // in place.
        if (mData.size <= AD_POSITION) {
            return
        }
        val removeData = mData[AD_POSITION]
        if (removeData.advertisement != null) {
            mData.removeAt(AD_POSITION)
            notifyItemRemoved(AD_POSITION)
            notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
        }
    }

    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    companion object {
        /**
         * 广告位置，从0开始
         */
        private const val AD_POSITION = 3

        /**
         * 主题item
         */
        private const val ITEM_TYPE_THEME = 5

        /**
         * 广告item
         */
        private const val ITEM_TYPE_AD = 6
    }

}
