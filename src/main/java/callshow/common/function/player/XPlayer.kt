package callshow.common.function.player

import android.content.Context
import android.media.MediaPlayer

/**
 * 权限引导语音：播放 raw 资源里的一段音频，同一时间只播一段。
 */
object XPlayer {

    private var player: MediaPlayer? = null

    @JvmStatic
    fun play(context: Context, rawRes: Int) {
        stop()
        try {
            player = MediaPlayer.create(context.applicationContext, rawRes)?.apply {
                setOnCompletionListener { stop() }
                start()
            }
        } catch (e: Exception) {
            player = null
        }
    }

    @JvmStatic
    fun stop() {
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
    }
}
