/*
 * Supplies the theme-list feed ad layout to BaseFeedRender. It names the container layout, and it
 * looks up the title, description, icon, ad tag, close button and banner container by id inside
 * mAdContainer. It returns null for the button and banner image views. initBannerRender builds an
 * AdvancedBannerRender on the banner container, using the base_dp_8 dimension converted to pixels.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

open class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout(): Int {
        return R.layout.layout_theme_list_ad
    }

    /**
     * Returning the whole container makes any tap inside the ad layout count as a click.
     */
    override fun getClickView(): View {
        return mAdContainer
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    override fun getIconIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.advence_container)
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    /**
     * The render is built from bannerContainer, so it depends on getBannerContainer finding
     * advence_container in the inflated layout.
     */
    override fun initBannerRender() {
        val bannerRender = AdvancedBannerRender(bannerContainer, context.resources.getDimensionPixelSize(R.dimen.base_dp_8))
        bannerRender.setImageStyle(2)
        bannerRender.setVideoMode(0)
        setBannerRender(bannerRender)
    }
}
