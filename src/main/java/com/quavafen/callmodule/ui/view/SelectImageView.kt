/*
 * Shows an image loaded from a URL, with a second image shown or hidden to mark selection. The
 * init block inflates the layout and keeps both image views. setData loads into iv through Glide,
 * and setSelect toggles ivAfter through the base show and hide extensions. The two calls are
 * independent and can run in any order.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.ImagePlaceholders
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

class SelectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    private var iv: ImageView? = null
    private var ivAfter: ImageView? = null

    init {
        // With attachToRoot true the children are added to this layout, and the returned view is
        // this layout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        ivAfter = view.findViewById(R.id.select_iv_before_img)
        iv = view.findViewById(R.id.select_iv)
    }

    fun setData(url: String) {
        // If the select_iv lookup failed, iv is null and nothing is loaded.
        iv?.let {
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(ImagePlaceholders.defaultPlaceholder())
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(it)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setSelect(select: Boolean) {
        if (select) {
            ivAfter.show()
        } else {
            ivAfter.hide()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
