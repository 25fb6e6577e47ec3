/*
 * On every observed value, this decides whether the launch is the first of the day by comparing a
 * time read from MmkvStore (0 when absent) with a value derived from the current Calendar. It then
 * links four guide steps in an order chosen by that result and executes the head of the chain. The
 * observed string is ignored. The lifecycle owner must be an Activity, because it is cast to one.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.toMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.DayFirstGuideStep
import unnamed.LaunchGuideStep
import unnamed.LifecycleGuideStep
import unnamed.SplashAdTask

/**
 * 引导流程观察者
 *
 * 职责：
 * 1. 判断是否为同一天第一次启动
 * 2. 根据判断结果决定引导步骤的执行顺序
 *
 * 设计模式：
 * - 责任链模式：各引导步骤依次串联执行
 */
class GuideFlowObserver(
    val guideManager: GuideManager,
    val lifecycleOwner: LifecycleOwner
) : Observer<String> {

    override fun onChanged(t: String?) {
        val activity = lifecycleOwner as Activity
        val lastTime = MmkvStore.getLongOr(StringDecoder.decode(""), 0L)
        val todayStart = Calendar.getInstance().toMillis()

        // 判断是否为同一天第一次启动
        val isFirstTimeToday = lastTime < todayStart

        // 构建引导步骤链
        val lifecycleGuideStep = LifecycleGuideStep(lifecycleOwner)
        val splashAdTask = SplashAdTask(activity)
        val dayFirstGuideStep = DayFirstGuideStep(lifecycleOwner, isFirstTimeToday)
        val launchGuideStep = LaunchGuideStep(activity)

        // On a first launch the order is lifecycle, day-first, splash ad, launch; otherwise the
        // splash ad and day-first steps swap places.
        if (isFirstTimeToday) {
            // 同一天第一次启动
            lifecycleGuideStep.setNext(dayFirstGuideStep)
            dayFirstGuideStep.setNext(splashAdTask)
            splashAdTask.setNext(launchGuideStep)
        } else {
            // 非同一天第一次启动
            lifecycleGuideStep.setNext(splashAdTask)
            splashAdTask.setNext(dayFirstGuideStep)
            dayFirstGuideStep.setNext(launchGuideStep)
        }

        // 执行流程
        lifecycleGuideStep.execute()
    }
}
