package callshow.common.util

import com.quavafen.callmodule.R

/** 图片加载时的占位图 */
object ImagePlaceholders {
    @JvmStatic
    fun defaultPlaceholder(): Int = R.drawable.call_show_bg_default

    @JvmStatic
    fun placeholder(): Int = defaultPlaceholder()

    @JvmStatic
    fun getPlaceholder(): Int = defaultPlaceholder()
}

/** 同 [ImagePlaceholders] */
object PlaceholderUtil {
    @JvmStatic
    fun getPlaceholder(): Int = ImagePlaceholders.defaultPlaceholder()
}
