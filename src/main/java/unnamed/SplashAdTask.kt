/*
 * Runs as one step of the Task chain: it loads a splash ad for the given activity. When the ad
 * closes, fails or cannot be loaded, it destroys the worker and hands control to the next task.
 * The worker lives in mWorker, which the listener callbacks and the companion helpers read.
 */
package unnamed

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest

class SplashAdTask(val activity: Activity) : Task() {
    private var mWorker: AdWorker? = null

    override fun execute() {
        loadAd()
    }

    private fun loadAd() {
        mWorker = createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {

                // The ad is shown only while the ad switch is on and the activity is neither
                // destroyed nor finishing. Otherwise this callback does nothing and does not
                // advance the chain.
                override fun onAdLoaded() {
                    mWorker?.let {
                        if (AdSwitch.isAdOpen() &&
                            !activity.isDestroyed &&
                            !activity.isFinishing
                        ) {
                            it.show(activity)
                        }
                    }
                }

                // Every failure and close path funnels through destroyAd, so the chain continues
                // after the ad.
                override fun onAdFailed(errorInfo: String?) {
                    destroyAd(this@SplashAdTask)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    destroyAd(this@SplashAdTask)
                }

                override fun onAdShowFailed() {
                    destroyAd(this@SplashAdTask)
                }

                override fun onAdClosed() {
                    destroyAd(this@SplashAdTask)
                }
            }
        )

        // A null worker or a closed ad switch skips loading and advances the chain at once.
        mWorker?.let {
            if (AdSwitch.isAdOpen()) {
                it.load()
            } else {
                destroyAd(this)
            }
        } ?: destroyAd(this)
    }

    companion object {
        fun getAdWorker(task: SplashAdTask): AdWorker? {
            return task.mWorker

        }

        /**
         * Destroys the worker but leaves mWorker set. The next task runs even when there is no
         * worker.
         */
        fun destroyAd(task: SplashAdTask) {
            task.mWorker?.destroy()
            task.getNext()?.execute()
        }
    }


}
