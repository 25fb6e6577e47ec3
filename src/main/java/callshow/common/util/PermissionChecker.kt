package callshow.common.util

import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.Utils

/**
 * 是否可以（且需要）向 OPPO 推送申请通知权限：OPPO 设备且通知尚未开启。
 */
object PermissionChecker {
    @JvmStatic
    fun isPermitted(): Boolean =
        RomUtils.isOppo() && !NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()
}
