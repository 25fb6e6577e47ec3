package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainBackPressed
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdSwitch

class BackPressAdViewModel(application: Application) : AndroidViewModel(application) {

    @Volatile
    private var adLoaded = false

    private val delayMillis = 3000L

    private var adWorker: AdWorker? = null

    fun loadBackPressFlowAd(activity: Activity, container: ViewGroup, block: () -> Unit) {
        val request = SceneAdRequest(StringDecoder.decode(""))
        val params = AdWorkerParams()
        params.setBannerContainer(container)

        // Set up a fallback action to execute after a delay if the ad is not loaded in time
        viewModelScope.launch(Dispatchers.Main) {
            AdSwitch.delay(delayMillis)
            // Execute the block if the ad is not loaded and the activity is not finishing
            if (!adLoaded && !activity.isFinishing) {
                block()
            }
        }

        // Initialize the AdWorker with the activity, request, and parameters, and set up event listener
        adWorker = AdWorker(activity, request, params, object : AdEventListener() {
            override fun onAdLoaded() {
                // Set the adLoaded flag to true
                adLoaded = true

                // If the activity is not finishing, show the ad when MainBackPressed allows it
                if (!activity.isFinishing && MainBackPressed.isAdShown()) {
                    adWorker?.show(activity)
                }
            }

            override fun onAdFailed(msg: String?) {
                // Execute the block when the ad fails to load
                block()
            }

            override fun onAdShowFailed() {
                // Execute the block when the ad show failed
                block()
            }
        })

        adWorker?.load()
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }
}
