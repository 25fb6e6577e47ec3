package callshow.common.util

import com.blankj.utilcode.util.RomUtils

/**
 * OPPO（HeyTap）设备专属的功能开关：通知权限申请与其埋点只在这类设备上走。
 */
object FeatureSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = RomUtils.isOppo()
}
