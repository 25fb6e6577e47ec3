package com.obraren.tool.image.api

import android.widget.ImageView
import com.obraren.tool.image.glide.GlideApp

/** What an image view is to show: its source (a URL, a file, a resource id, a bitmap ...). */
class ImageRequest {
    var source: Any? = null
        private set

    fun source(source: Any?) {
        this.source = source
    }
}

/** Loads the image that [block] names into this view (through Glide). */
fun ImageView.load(block: ImageRequest.() -> Unit) {
    val request = ImageRequest().apply(block)
    GlideApp.with(context).load(request.source).into(this)
}
