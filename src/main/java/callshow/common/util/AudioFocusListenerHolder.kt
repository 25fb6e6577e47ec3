package callshow.common.util

import android.media.AudioManager

/**
 * 视频播放共用的音频焦点监听：申请和放弃焦点必须用同一个监听对象，这里只记下最近的焦点状态
 */
object AudioFocusListenerHolder : AudioManager.OnAudioFocusChangeListener {

    @Volatile
    private var focusState: Int = AudioManager.AUDIOFOCUS_LOSS

    override fun onAudioFocusChange(focusChange: Int) {
        focusState = focusChange
    }

    @JvmStatic
    fun hasFocus(): Boolean = focusState == AudioManager.AUDIOFOCUS_GAIN
}
