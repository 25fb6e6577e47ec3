/*
 * Shows banner images, with a badge toggled per item. Tapping a banner routes through ARouter to a
 * decoded path with an int extra, reports the click through CachedAdEntry, and then records it for
 * analytics. The banner's type drives both the extra and the report label.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.CachedAdEntry
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

class MainBannerAdapter(list: List<Banner>) : BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {

    override fun convert(helper: BaseViewHolder?, item: Banner?) {
        // A null holder or item skips binding, so a recycled row keeps its previous content.
        if (helper == null || item == null) return

        val bannerView = helper.getView<ImageView>(R.id.item_iv_banner)
        bannerView.load {
            source(item.bg)
        }
        val badgeView = helper.getView<View>(R.id.item_iv_badge)
        if (item.badge) {
            badgeView.show()
        } else {
            // The badge is hidden explicitly so that a recycled row does not keep an earlier
            // badge.
            badgeView.hide()
        }
        val rootView = helper.getView<ConstraintLayout>(R.id.root_container)
        // With the safe call, a missing root_container leaves the row without a click handler.
        rootView?.setOnClickListener {
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), if (item.type == 0) 1 else 2).navigation()
            CachedAdEntry.report(StringDecoder.decode(""), StringDecoder.decode(if (item.type == 0) "" else ""))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
