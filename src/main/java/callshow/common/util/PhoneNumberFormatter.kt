package callshow.common.util

/**
 * 手机号显示格式：11 位手机号按 3-4-4 分段，其余原样。
 */
object PhoneNumberFormatter {
    @JvmStatic
    fun format(number: String?): String {
        val digits = number?.replace(" ", "")?.replace("-", "") ?: return ""
        return if (digits.length == 11 && digits.all { it.isDigit() }) {
            digits.substring(0, 3) + " " + digits.substring(3, 7) + " " + digits.substring(7)
        } else {
            number
        }
    }
}
