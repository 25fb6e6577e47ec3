package callshow.common.util

/** 系统品牌判断（权限弹窗的 OPPO 分支按此选择），同 [RomVersionChecker] */
object RomUtils {
    @JvmStatic
    fun isOppo(): Boolean = com.blankj.utilcode.util.RomUtils.isOppo()
}
