package callshow.common.function.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri

/**
 * Plays a ringtone (for example the default one on the fake incoming-call screen) until [stop].
 */
class CallPlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, uri: Uri?, looping: Boolean) {
        stop()
        if (uri == null) return
        try {
            MediaPlayer().also { player = it }.apply {
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                setDataSource(context, uri)
                isLooping = looping
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            stop()
        }
    }

    fun stop() {
        val current = player ?: return
        player = null
        try {
            if (current.isPlaying) current.stop()
        } catch (e: IllegalStateException) {
            // not prepared yet
        }
        current.release()
    }
}
