/*
 * A step in a task chain that either hands control straight to the next task or waits on events.
 * It waits only when the cinema guide flag is on and the day check fails; then it registers two
 * observers tied to the lifecycle owner and may request an A/B group, whose answer selects which
 * analytics event is reported. A stored timestamp and a count compared with the guide mode decide
 * whether the request is made.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.ext.dayStartMillis
import com.quavafen.callmodule.guide.DailyTimeStore
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

/**
 * 每日引导步骤
 */
class DayFirstGuideStep(private val lifecycleOwner: LifecycleOwner, private val isDayFirst: Boolean) : Task() {

    private fun requestPopupGroup() {
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        // Group 388 is requested asynchronously; the callback only reports events and does not
        // advance the chain.
        CommonABTestManager.requestGroup(388) { _, code ->
            val matched = StringDecoder.decode("").equals(code, true)
            if (!isDayFirst && matched) {
                LottieAnimationPlayer.reportEvent(StringDecoder.decode(""))
            } else {
                LottieAnimationPlayer.reportEventWithParams(StringDecoder.decode(""), StringDecoder.decode("") to false, StringDecoder.decode("") to isDayFirst)
            }
        }
    }

    override fun execute() {
        val isDialogGuide = GuideManager.getCinemaGuide()
        if (!isDialogGuide || DailyTimeStore.isWithinToday()) {
            getNext()?.execute()
            return
        }

        EventBus.observe(StringDecoder.decode(""), lifecycleOwner, ProgressObserver(this))
        EventBus.observe(StringDecoder.decode(""), lifecycleOwner, ActionObserver(this))

        val launchCount = MmkvStore.getLongOr(StringDecoder.decode(""), 0)
        val todayStartTime = Calendar.getInstance().dayStartMillis()
        // The stored long is compared as a timestamp: a value of 0, or any time before today's
        // midnight, is below todayStartTime, so the count is reset.
        if (launchCount < todayStartTime) {
            // 还没统计，或者不是今天的，重置后重新请求接口
            GuideManager.setLaunchCount(0)
            requestPopupGroup()
        } else {
            val penetrate = GuideManager.getLaunchCount()
            val guideMode = GuideManager.getGuideMode()
            // Example: a count of 1 with mode 3 requests the group again, while a count of 3 with
            // mode 3 moves on to the next task.
            if (penetrate < guideMode) {
                requestPopupGroup()
            } else {
                getNext()?.execute()
            }
        }
    }
}
