/*
 * Fills a dialog's list of recommended themes through BaseQuickAdapter's convert. For each row it
 * loads coverUrl into the content image with Glide and shows the type badge when isNew is set.
 * Taps on the image or on the OK button call clickEvent.enter() and report the view to
 * SensorsDataAutoTrackHelper.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import callshow.common.util.PlaceholderUtil
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter(
    data: MutableList<ThemeData>,
    private val clickEvent: RecommendDialogClick
) : BaseQuickAdapter<ThemeData, BaseViewHolder>(
    R.layout.dialog_old_user_call_show_recommend_item,
    data
) {
    /**
     * convert reassigns these on every call, so they hold the views of the most recently bound
     * row.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button
    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        // When helper is null nothing is bound, and when item is null the views are looked up but
        // nothing is loaded.
        helper?.apply {
            val ivType = getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = getView(R.id.btn_dialog_old_user_call_show_recommend_ok)
            item?.run {
                GlideApp.with(ivContent.context).asBitmap()
                    .load(item.coverUrl)
                    .fitCenter()
                    .placeholder(PlaceholderUtil.getPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(ivContent)
                // Visibility is only switched on here, never off.
                if (item.isNew) {
                    ivType.visibility = View.VISIBLE
                }
                // Both listeners call the same enter() with no item argument, so the callback is
                // not told which theme was tapped.
                ivContent.setOnClickListener {
                    clickEvent.enter()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                btnOk.setOnClickListener {
                    clickEvent.enter()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

        }
    }
}
