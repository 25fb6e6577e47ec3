package com.quavafen.callmodule.ringtone.adapter

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callshow.StringDecoder

/**
 * 铃声列表：每行显示歌名、作者、播放/暂停按钮和“设为铃声”按钮。
 * 铃声分类页用 setOnItemClickListener（PLAY_MUSIC/STOP_MUSIC/SET_RING/OPEN_DETAIL），
 * 每日专属歌曲页用 setItemClickListener（ITEM/PLAY/PAUSE/SETTING）。
 */
class RingtoneItemAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<RingtoneItemAdapter.ViewHolder>() {

    /**
     * 条目点击类型。两个页面各用一组取值（分类页：PLAY_MUSIC/STOP_MUSIC/SET_RING/OPEN_DETAIL；
     * 每日专属页：ITEM/PLAY/PAUSE/SETTING），所以不用枚举，各页面的 when 只需处理自己那一组。
     */
    class RingtoneItemClickType private constructor(val id: Int) {
        override fun toString(): String = id.toString()

        companion object {
            @JvmField val PLAY_MUSIC = RingtoneItemClickType(0)
            @JvmField val STOP_MUSIC = RingtoneItemClickType(1)
            @JvmField val SET_RING = RingtoneItemClickType(2)
            @JvmField val OPEN_DETAIL = RingtoneItemClickType(3)
            @JvmField val ITEM = RingtoneItemClickType(4)
            @JvmField val PLAY = RingtoneItemClickType(5)
            @JvmField val PAUSE = RingtoneItemClickType(6)
            @JvmField val SETTING = RingtoneItemClickType(7)
        }
    }

    val data: MutableList<ThemeData> = ArrayList()

    private var listCallback: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null
    private var dailyCallback: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null
    private var playingPosition = -1
    private var settingPosition = -1

    fun setOnItemClickListener(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) {
        listCallback = listener
    }

    fun setItemClickListener(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) {
        dailyCallback = listener
    }

    fun setData(list: MutableList<ThemeData>) {
        data.clear()
        data.addAll(list)
        playingPosition = -1
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun updatePlayingState(state: PlayingState) {
        val old = playingPosition
        playingPosition = if (state.isPlaying) state.position else -1
        data.forEachIndexed { index, item -> item.isPlayingRingtone = index == playingPosition }
        if (old in data.indices) notifyItemChanged(old)
        if (playingPosition in data.indices) notifyItemChanged(playingPosition)
    }

    fun clearPlayingState() {
        val old = playingPosition
        playingPosition = -1
        data.forEach { it.isPlayingRingtone = false }
        if (old in data.indices) notifyItemChanged(old)
    }

    fun resetPlayingState() = clearPlayingState()

    /** 最近一次点击“设为铃声”的条目设置成功 */
    fun markRingtoneSet() {
        data.forEachIndexed { index, item -> item.isCurrentTheme = index == settingPosition }
        notifyDataSetChanged()
    }

    fun notifySettingSuccess() = markRingtoneSet()

    private fun dispatch(position: Int, listType: RingtoneItemClickType, dailyType: RingtoneItemClickType) {
        val item = data.getOrNull(position) ?: return
        listCallback?.invoke(position, listType, item)
        dailyCallback?.invoke(position, dailyType, item)
    }

    class ViewHolder(
        val root: LinearLayout,
        val title: TextView,
        val author: TextView,
        val playButton: ImageView,
        val setButton: TextView
    ) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val density = parent.resources.displayMetrics.density
        fun dp(v: Int) = (v * density + 0.5f).toInt()
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(dp(16), dp(10), dp(16), dp(10))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val playButton = ImageView(parent.context)
        root.addView(playButton, LinearLayout.LayoutParams(dp(36), dp(36)))
        val texts = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(parent.context).apply { textSize = 15f; typeface = Typeface.DEFAULT_BOLD }
        val author = TextView(parent.context).apply { textSize = 12f }
        texts.addView(title)
        texts.addView(author)
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
            marginStart = dp(12)
        })
        val setButton = TextView(parent.context).apply {
            setPadding(dp(12), dp(6), dp(12), dp(6))
            textSize = 13f
        }
        root.addView(setButton)
        return ViewHolder(root, title, author, playButton, setButton)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        val playing = position == playingPosition
        holder.title.text = if (item.songName.isNotEmpty()) item.songName else item.title
        holder.author.text = item.author
        holder.playButton.setImageResource(if (playing) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause)
        holder.setButton.text = StringDecoder.decode("")
        holder.setButton.isSelected = item.isCurrentTheme
        holder.playButton.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (pos == playingPosition) {
                dispatch(pos, RingtoneItemClickType.STOP_MUSIC, RingtoneItemClickType.PAUSE)
            } else {
                dispatch(pos, RingtoneItemClickType.PLAY_MUSIC, RingtoneItemClickType.PLAY)
            }
        }
        holder.setButton.setOnClickListener { view ->
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            settingPosition = pos
            listCallback?.invoke(pos, RingtoneItemClickType.SET_RING, data[pos])
            SingleClickListener(view, 1000L, dailyCallback, pos, data[pos]).onClick(view)
        }
        holder.root.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            dispatch(pos, RingtoneItemClickType.OPEN_DETAIL, RingtoneItemClickType.ITEM)
        }
        holder.root.visibility = if (item.adWorker != null && item.songName.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = data.size
}
