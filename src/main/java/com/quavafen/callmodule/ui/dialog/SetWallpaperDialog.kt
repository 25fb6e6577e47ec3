/*
 * Dialog bound through DialogSetWallpaperBinding that shows an HTML-formatted description, plays
 * an animation on the permissions view and can load an ad into the theme container through
 * AdWorker. initBinding has to assign binding before initView reads its views. dismiss releases
 * any AdWorker that was created.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View

import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class SetWallpaperDialog(private val context: FragmentActivity) :
    BindingDialog<DialogSetWallpaperBinding>(context) {
    private var adWork: AdWorker? = null

    override fun initBinding() {
        val dialogSetWallpaperBinding = DialogSetWallpaperBinding.inflate(layoutInflater)
        binding = dialogSetWallpaperBinding
    }

    override fun initView() {
        // The decoded text is parsed as HTML in compact mode, so markup renders as styled text
        // rather than as literal tags.
        binding.descriptionText.setText(HtmlCompat.fromHtml(StringDecoder.decode(""), HtmlCompat.FROM_HTML_MODE_COMPACT))
        startAnim()
        binding.closeButton.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun startAnim() {
        binding.permissions.setImageAssetsFolder(StringDecoder.decode(""));
        binding.permissions.setAnimation(StringDecoder.decode(""));
        binding.permissions.visibility = View.VISIBLE
        binding.permissions.playAnimation();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Uses binding.theme as the banner container. When the ad loads, the container is made visible
     * and the ad is shown in the host activity. Load or show failures leave the container's
     * visibility as it was. adWork is assigned before load() so the loaded callback can reach it.
     */
    private fun showAd() {
        val params = AdWorkerParams().apply {
            bannerContainer = binding.theme
        }
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")),
                params, object : AdEventListener() {
            override fun onAdLoaded() {
                binding.theme.visibility = View.VISIBLE
                adWork?.show(getHostContext())
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }

            override fun onAdShowFailed() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }
        })
        adWork?.load()
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Returns the FragmentActivity passed to the constructor, which the ad callback uses as the
     * host when showing the ad.
     */
    fun getHostContext(): FragmentActivity {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return context
    }

    /**
     * The ad worker is destroyed after the dialog closes, and the safe call skips this when no ad
     * was ever requested.
     */
    override fun dismiss() {
        super.dismiss()
        adWork?.destroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }
}
