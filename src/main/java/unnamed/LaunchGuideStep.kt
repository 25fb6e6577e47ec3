/*
 * Runs at launch to set two guide flags and, once per process, tell a first install from a later
 * start. On a first install it only clears a stored flag; on later starts it reports an event and
 * plays a pull-in transition on the given activity.
 */
package unnamed

import android.app.Activity
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callmodule.R
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

/**
 * 启动时引导步骤
 */
class LaunchGuideStep(private val activity: Activity) : Task() {

    companion object {
        /** 是否首次执行 */
        private var firstRun = true
        private val flagKey = StringDecoder.decode("")
    }

    override fun execute() {
        GuideManager.setNeedsRefresh(true)
        GuideManager.setSplashEnabled(false)

        if (firstRun) {
            firstRun = false
            val key = flagKey
            val isFirst = MmkvStore.getBooleanOr(key, true)
            if (isFirst) {
                // 首次安装，标记为非首次
                MmkvStore.putBoolean(key, false)
            } else {
                // 非首次，上报事件并设置转场动画
                LottieAnimationPlayer.reportEventWithParams(StringDecoder.decode(""), StringDecoder.decode("") to 2)
                activity.overridePendingTransition(R.anim.pull_in, 0)
            }
        }
    }
}
