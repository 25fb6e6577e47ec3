package callshow.common.util

import java.nio.charset.Charset

/**
 * 联系人姓名的字母索引：汉字取拼音首字母（按 GB2312 一级汉字的区位范围），字母转大写，其余字符丢弃；
 * 索引标签为首字母，非字母开头的归到 "#"。
 */
object NameLetterUtils {

    private const val OTHER_TAG = "#"

    /** GB2312 一级汉字各拼音首字母的起始区位码（A…Z，无 I、U、V），最后一项为结束 */
    private val BOUNDARIES = intArrayOf(
        45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062, 49324, 49896, 50371,
        50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290
    )
    private val LETTERS = charArrayOf(
        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
        'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'
    )

    private val gb2312: Charset? = try {
        Charset.forName("GB2312")
    } catch (e: Exception) {
        null
    }

    private fun firstLetter(c: Char): Char? {
        if (c in 'a'..'z') return c.uppercaseChar()
        if (c in 'A'..'Z') return c
        val charset = gb2312 ?: return null
        val bytes = c.toString().toByteArray(charset)
        if (bytes.size < 2) return null
        val code = (bytes[0].toInt() and 0xff) * 256 + (bytes[1].toInt() and 0xff)
        for (i in LETTERS.indices) {
            if (code >= BOUNDARIES[i] && code < BOUNDARIES[i + 1]) return LETTERS[i]
        }
        return null
    }

    /** 姓名转首字母串，如 "张三" -> "ZS" */
    @JvmStatic
    fun toLetters(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        val sb = StringBuilder()
        for (c in name) {
            firstLetter(c)?.let { sb.append(it) }
        }
        return sb.toString()
    }

    /** 字母串统一为大写 */
    @JvmStatic
    fun formatLetters(letters: String?): String = letters?.uppercase() ?: ""

    /** 姓名的索引标签：首字母，无法取得时为 "#" */
    @JvmStatic
    fun getNameTag(name: String?): String {
        val letters = toLetters(name)
        return if (letters.isEmpty() || name.isNullOrEmpty() || firstLetter(name[0]) == null) OTHER_TAG
        else letters.substring(0, 1)
    }

    /** 标签对应的索引字符：A-Z 原样，其余为 "#" */
    @JvmStatic
    fun getTagChar(tag: String?): String =
        if (tag != null && tag.length == 1 && tag[0] in 'A'..'Z') tag else OTHER_TAG
}
