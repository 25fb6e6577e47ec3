package callshow.common.util

import com.blankj.utilcode.util.RomUtils

/**
 * 机型 / 产品判断：主题栏样式与权限引导按机型区分。
 * isAiXuan 等是同一套代码打出的姊妹产品，本应用不是其中任何一个。
 */
object RomTypeChecker {

    /** 华为、荣耀 */
    @JvmStatic
    fun isPrimaryRom(): Boolean = RomUtils.isHuawei() || "HONOR".equals(android.os.Build.BRAND, ignoreCase = true)

    /** 小米 */
    @JvmStatic
    fun isSecondaryRom(): Boolean = RomUtils.isXiaomi()

    /** vivo */
    @JvmStatic
    fun isTargetRom(): Boolean = RomUtils.isVivo()

    @JvmStatic
    fun useColorBackground(): Boolean = isTargetRom()

    @JvmStatic
    fun useDrawableBackground(): Boolean = RomUtils.isOppo()

    @JvmStatic
    fun skipDefaultBackground(): Boolean = false

    @JvmStatic fun isAixin(): Boolean = false
    @JvmStatic fun isAiXuan(): Boolean = false
    @JvmStatic fun isAiXiu(): Boolean = false
    @JvmStatic fun isSiJi(): Boolean = false
    @JvmStatic fun isQingKong(): Boolean = false
    @JvmStatic fun isLiuXing(): Boolean = false
    @JvmStatic fun isXingGuang(): Boolean = false
    @JvmStatic fun isChenLu(): Boolean = false
    @JvmStatic fun isWeiLan(): Boolean = false
    @JvmStatic fun isDuoTing(): Boolean = false
    @JvmStatic fun isBeiXiang(): Boolean = false
}
