package callshow.common.util.videoringtone

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.RomUtils
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import java.io.File

/**
 * 视频铃声：华为、荣耀、小米（Android 8 及以上）系统支持把视频设为来电视频铃声。
 * 记录本应用设置的视频铃声文件；是否已设置以记录的文件仍然存在为准。
 */
object VideoRingtoneHelper {

    private val KEY_PATH = StringDecoder.decode("")

    @JvmStatic
    fun isSupported(context: Context?): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi())

    @JvmStatic
    fun isVideoRingtoneSupported(context: Context?): Boolean = isSupported(context)

    /** 是否已设置视频铃声 */
    @JvmStatic
    fun isRingtoneSet(context: Context?): Boolean {
        val path = MmkvStore.getStringOrEmpty(KEY_PATH)
        return path.isNotEmpty() && File(path).exists()
    }

    @JvmStatic
    fun isVideoRingtoneSet(context: Context?): Boolean = isRingtoneSet(context)

    @JvmStatic
    fun isEnabled(context: Context?): Boolean = isSupported(context) && isRingtoneSet(context)

    @JvmStatic
    fun isVideoRingtoneEnabled(context: Context?): Boolean = isEnabled(context)

    @JvmStatic
    fun isVideoRingtoneOn(context: Context?): Boolean = isEnabled(context)

    /** 把视频文件设为视频铃声，结果回调 */
    @JvmStatic
    fun setVideoRingtone(context: Context?, path: String, callback: (Boolean) -> Unit) {
        val ok = isSupported(context) && File(path).exists()
        if (ok) MmkvStore.putString(KEY_PATH, path)
        callback(ok)
    }
}
