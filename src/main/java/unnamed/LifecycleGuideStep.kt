/*
 * A chain step that passes control on unless three things hold: the dialog guide is on, today is
 * already within the stored day, and a stored flag is false. Only then does it observe an event,
 * record the current time and report an event, without calling the next task.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callmodule.guide.DailyTimeStore
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore

/**
 * 生命周期引导：检查当天状态和弹窗引导开关
 */
class LifecycleGuideStep(private val lifecycleOwner: LifecycleOwner) : Task() {
    override fun execute() {
        val enabled = !DailyTimeStore.isWithinToday()
        val isWxReward = MmkvStore.getBooleanOr(StringDecoder.decode(""), false)
        // Either condition on its own is enough to skip this step.
        val canShow = enabled || isWxReward
        val dialogEnabled = GuideManager.getDialogGuide()
        if (!dialogEnabled || canShow) {
            // 直接进入下一步
            getNext()?.execute()
            return
        }
        // 注册事件监听并记录时间
        EventBus.observe(StringDecoder.decode(""), lifecycleOwner, StateObserver(this))
        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
        LottieAnimationPlayer.reportEvent(StringDecoder.decode(""))
    }
}
