package callshow.common.function.permission.notification

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.core.os.bundleOf

/**
 * 通知权限、路由跳转、入口上报、Intent 参数与 View 显隐的顶层工具函数。
 */

/** 应用通知是否开启 */
fun isNotificationEnabled(context: Context): Boolean = LottieAnimationPlayer.isNotificationEnabled(context)

/** 按 ARouter 路径跳转并带上参数 */
fun navigate(path: String, vararg extras: Pair<String, Any?>) = LottieAnimationPlayer.navigate(path, *extras)

/** 上报入口点击：入口名、日期、配置 id */
fun reportEntry(entry: String, date: String, id: String) = LottieAnimationPlayer.reportPushEvent(entry, date, id)

/** 把键值对放进 Intent 的 extras */
fun Intent.extras(vararg pairs: Pair<String, Any?>): Intent = putExtras(bundleOf(*pairs))

/** dp 转 px */
fun dp2px(dp: Int): Number = dp * Resources.getSystem().displayMetrics.density + 0.5f

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

/** View 显隐工具 */
object ViewHelper {
    @JvmStatic
    fun show(view: View?) = view.visible()

    @JvmStatic
    fun hide(view: View?) = view.gone()
}
