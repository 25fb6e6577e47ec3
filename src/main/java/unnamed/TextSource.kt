package unnamed

import com.quavafen.callshow.StringDecoder

/**
 * 权限修复弹窗使用的提示文字来源
 */
object TextSource {

    @JvmStatic
    fun getText(): String = StringDecoder.decode("")
}
