package callshow.common.util

import com.blankj.utilcode.util.RomUtils

/** OPPO 系统判断（权限引导动画按此选择） */
object RomVersionChecker {
    @JvmStatic
    fun isOppo(): Boolean = RomUtils.isOppo()
}

/** 同 [RomVersionChecker] */
object RomChecker {
    @JvmStatic
    fun isOppoRom(): Boolean = RomUtils.isOppo()
}
