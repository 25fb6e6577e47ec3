/*
 * Runs when a new-user unlock finishes: posts exactly one MessageBus event chosen by the guide
 * state, then finishes the unlock activity.
 */
package com.quavafen.callmodule.guide.unlock

import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.MessageBus

/**
 * 引导解锁完成后的动作
 *
 * 职责：
 * 1. 根据当前引导状态发送对应的事件
 * 2. 关闭解锁页面
 *
 */
internal class UnlockCompleteAction(private val activity: NewUserUnlockActivity) : () -> Unit {
    override fun invoke() {
        // Branches are checked in order, so when promo is enabled the home-guide event is never
        // posted, even if isHomeGuide is also true.
        when {
            GuideManager.isPromoEnabled() -> {
                MessageBus.post(
                    StringDecoder.decode(""),
                    ""
                )
            }

            GuideManager.isHomeGuide() -> {
                MessageBus.post(
                    StringDecoder.decode(""),
                    ""
                )
            }

            else -> {
                MessageBus.post(
                    StringDecoder.decode(""),
                    ""
                )
            }
        }
        // 关闭 Activity
        activity.finish()
    }
}
