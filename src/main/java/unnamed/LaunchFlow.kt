package unnamed

import android.app.Activity
import com.quavafen.callshow.application.part.ActivityLifecycleObserver

/**
 * 启动页流程：[start] 判断是否首次启动，交给 [applyFlag] 按首次 / 非首次走不同的启动步骤。
 */
abstract class LaunchFlow {

    var activity: Activity? = null
        private set

    fun start(activity: Activity) {
        this.activity = activity
        applyFlag(ActivityLifecycleObserver.isFirstLaunch())
    }

    open fun applyFlag(isFirstLaunch: Boolean) {
    }
}
