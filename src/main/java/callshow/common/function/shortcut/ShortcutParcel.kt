package callshow.common.function.shortcut

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 入口参数：入口类型、名称、跳转路由（ARouter 路径）、要选中的 tab 地址，以及入口配置 id。
 * 由快捷方式、小组件、通知的 Intent 带给启动页，再交给主页。
 */
@Parcelize
data class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    val jumpPath: String,
    val jumpTab: String,
    val id: Int = 0
) : Parcelable {

    /** 主页要选中的 tab 地址 */
    fun getTargetUri(): String? = jumpTab

    /** 交给各 tab 页面的附加信息（入口名） */
    fun getExtraInfo(): String? = name
}
