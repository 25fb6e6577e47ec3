package com.quavafen.callmodule.ui.fragment

import android.graphics.Color
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 通话中的拨号键盘：按键显示在上方并播放按键音
 */
class KeyboardFragment : Fragment() {

    private var toneGenerator: ToneGenerator? = null
    private lateinit var inputView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        inputView = TextView(context).apply {
            setTextColor(Color.WHITE)
            textSize = 28f
            gravity = Gravity.CENTER
        }
        root.addView(inputView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val grid = GridLayout(context)
        grid.columnCount = 3
        val size = (72 * resources.displayMetrics.density).toInt()
        KEYS.forEachIndexed { index, key ->
            val keyView = TextView(context).apply {
                text = key.toString()
                setTextColor(Color.WHITE)
                textSize = 26f
                gravity = Gravity.CENTER
                setOnClickListener { onKey(key, TONES[index]) }
            }
            grid.addView(keyView, GridLayout.LayoutParams().apply {
                width = size
                height = size
            })
        }
        root.addView(grid)
        return root
    }

    private fun onKey(key: Char, tone: Int) {
        inputView.append(key.toString())
        try {
            if (toneGenerator == null) {
                toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, 80)
            }
            toneGenerator?.startTone(tone, 150)
        } catch (e: RuntimeException) {
            // 无法播放按键音时只显示按键
        }
    }

    override fun onDestroyView() {
        toneGenerator?.release()
        toneGenerator = null
        super.onDestroyView()
    }

    companion object {
        private val KEYS = charArrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '0', '#')
        private val TONES = intArrayOf(
            ToneGenerator.TONE_DTMF_1, ToneGenerator.TONE_DTMF_2, ToneGenerator.TONE_DTMF_3,
            ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_6,
            ToneGenerator.TONE_DTMF_7, ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_9,
            ToneGenerator.TONE_DTMF_S, ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_P
        )
    }
}
