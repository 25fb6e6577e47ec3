/*
 * Shows one wallpaper and lets the user apply it as a theme. The route-injected fields hold the
 * id, the title, the dynamic flag and the two source URLs. For a static wallpaper, initView loads
 * sourceUrl into the image view with Glide while a loading view is shown. The set button shows
 * loading again, builds a ThemeData from the same fields and passes it to the lazily created
 * helper. The helper's callback then hides the loading view on the main thread.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperSettingHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils
import callshow.common.function.permission.notification.gone
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.CustomViewTarget
import android.widget.ImageView

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    /**
     * These defaults stay in place when the launching intent lacks the matching extra.
     */
    @Autowired
    @JvmField
    var id: Long = 0

    @Autowired
    @JvmField
    var isDynamicWallpaper: Boolean = false

    @Autowired
    @JvmField
    var title: String = StringDecoder.decode("")

    @Autowired
    @JvmField
    var sourceUrl: String = StringDecoder.decode("")

    @Autowired
    @JvmField
    var sourceUrlSmall: String = StringDecoder.decode("")

    // Reports the result of setting the wallpaper on the main thread and hides the loading view
    private val wallpaperSettingHelper by lazy {
        WallpaperSettingHelper().apply {
            // The callback may arrive off the main thread, so the toast and the view change are
            // posted to it.
            resultCallback = { success ->
                ThreadUtils.runOnMainThread {
                    // A failure shows no toast; the loading view is hidden in both cases.
                    if (success) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                    binding.permissions.gone()
                }
            }
        }
    }

    /**
     * Type 2 marks a wallpaper theme. A dynamic wallpaper uses sourceUrl as the video and
     * sourceUrlSmall as the cover, while a static one uses sourceUrl as the cover and leaves
     * videoUrl unset.
     */
    private fun createNewThemeData(): ThemeData {
        return ThemeData().also {
            it.id = id.toString()
            it.isTheme = true
            it.title = title
            it.type = 2
            if (isDynamicWallpaper) {
                it.videoUrl = sourceUrl
                it.detailCoverUrl = sourceUrlSmall
            } else {
                it.detailCoverUrl = sourceUrl
            }
        }
    }

    override fun initView() {
        binding.theme.setOnClickListener { finish() }
        binding.setButton.setOnClickListener {
            startSetWallpaper()
        }

        // Only static wallpapers fetch a preview bitmap here, so only they show the loading view
        // at this point.
        if (!isDynamicWallpaper) {
            binding.permissions.showLoading(StringDecoder.decode(""))

            // DiskCacheStrategy.DATA caches the downloaded source bytes rather than a decoded,
            // resized result.
            Glide
                .with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomViewTarget<ImageView, Bitmap>(binding.wallpaperImage) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.wallpaperImage.setImageBitmap(resource)
                        // This hide, together with the one in onLoadFailed, removes the loading
                        // view whichever way the request ends.
                        binding.permissions.hideLoading()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.permissions.hideLoading()
                        ToastUtils.showLong(R.string.wallpaper_load_failed)
                    }

                    // Nothing happens when Glide clears the target, so the view keeps the last
                    // bitmap it received.
                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    private fun startSetWallpaper() {
        // Only the helper's resultCallback hides this loading view, so it stays on screen until
        // requestWallpaper reports a result.
        binding.permissions.showLoading(StringDecoder.decode(""))
        wallpaperSettingHelper.requestWallpaper(
            this,
            lifecycleScope,
            "",
            createNewThemeData(),
            isDynamicWallpaper
        )

    }

    override fun initData() {
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }
}
