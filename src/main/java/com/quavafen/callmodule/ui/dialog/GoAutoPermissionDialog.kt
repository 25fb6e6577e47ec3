/*
 * A dialog built through view binding that shows and plays an animation view once its view is set
 * up. The animation's asset folder and animation name are decoded strings resolved at run time.
 * initView reads binding, so it depends on initBinding having assigned it first. Dismissing the
 * dialog also destroys any ad worker it holds.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(val context: FragmentActivity) : BindingDialog<DialogGoAutopermissionBinding>(context) {

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()
    }

    private fun startAnim() {
        // The image folder is assigned before the animation is set, and the view is made visible
        // before playback starts.
        binding.animationView.imageAssetsFolder =
            StringDecoder.decode("")
        binding.animationView.setAnimation(StringDecoder.decode(""))
        binding.animationView.visibility = View.VISIBLE
        binding.animationView.playAnimation()
    }

    /**
     * Stays null unless an ad worker has been created, which is why dismiss checks it first.
     */
    private var adWork: AdWorker? = null

    /**
     * The dialog closes first; any ad worker is destroyed afterwards so it does not outlive the
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        if (null != adWork) {
            adWork?.destroy()
        }
    }

    private fun showAd() {
        var adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.bannerContainer)
        adWork = AdWorker(context, SceneAdRequest(StringDecoder.decode("")), adWorkerParams, object : AdEventListener() {
            override fun onAdShowFailed() {
            }

            override fun onAdLoaded() {
                binding.bannerContainer.visibility = View.VISIBLE
                adWork?.show(context)
            }

            override fun onAdFailed(errorInfo: String) {
                super.onAdFailed(errorInfo)
            }
        })
        adWork?.load()
    }

}
