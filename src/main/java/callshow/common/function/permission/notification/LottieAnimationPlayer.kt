package callshow.common.function.permission.notification

import android.content.Context
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The call module's view and event helpers: shows, hides and animates views (a Lottie view plays
 * its animation), reports events to the statistics SDK and opens routes with their extras.
 */
object LottieAnimationPlayer {

    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun play(view: View?) {
        show(view)
        (view as? LottieAnimationView)?.playAnimation()
    }

    @JvmStatic
    fun playAnimation(view: View?) = play(view)

    @JvmStatic
    fun start(view: View?) = play(view)

    @JvmStatic
    fun startAnimation(view: View?) = play(view)

    @JvmStatic
    fun stop(view: View?) {
        if (view is LottieAnimationView) view.cancelAnimation() else view?.clearAnimation()
    }

    @JvmStatic
    fun stopAnimation(view: View?) = stop(view)

    @JvmStatic
    fun pauseAnimation(view: View?) {
        (view as? LottieAnimationView)?.pauseAnimation()
    }

    @JvmStatic
    fun resumeAnimation(view: View?) {
        (view as? LottieAnimationView)?.resumeAnimation()
    }

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun trackEvent(event: String, vararg params: Pair<String, Any?>) {
        val properties = JSONObject()
        params.forEach { properties.put(it.first, it.second) }
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    @JvmStatic
    fun report(event: String, vararg params: Pair<String, Any?>) = trackEvent(event, *params)

    @JvmStatic
    fun reportEvent(event: String) = trackEvent(event)

    @JvmStatic
    fun reportEventWithParams(event: String, vararg params: Pair<String, Any?>) = trackEvent(event, *params)

    @JvmStatic
    fun start(event: String, vararg params: Pair<String, Any?>) = trackEvent(event, *params)

    @JvmStatic
    fun reportPushEvent(state: String, date: String, pushId: String) =
        trackEvent(state, "date" to date, "push_id" to pushId)

    @JvmStatic
    fun navigate(path: String, vararg extras: Pair<String, Any?>) {
        if (path.isEmpty()) return // a hidden route (empty at run time) names no page; ARouter rejects it
        ARouter.getInstance().build(path).with(bundleOf(*extras)).navigation()
    }

    @JvmStatic
    fun open(path: String) = navigate(path)

    @JvmStatic
    fun openWithExtra(path: String, vararg extras: Pair<String, Any?>) = navigate(path, *extras)
}
