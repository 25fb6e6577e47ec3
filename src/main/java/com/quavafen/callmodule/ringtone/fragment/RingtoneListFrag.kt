/*
 * Shows one category's ringtones in a pull-to-refresh list and sends each item tap to playback,
 * ringtone setting or a detail screen. Pages arrive through RingtoneViewModel's list LiveData.
 * onDataLoaded then uses the isRefreshing and isLoadingMore flags to decide whether the page
 * replaces or extends the adapter data, and passes the result to an activity-scoped playing view
 * model. Playback state returns through that shared model and is applied only when its category
 * matches this fragment's. Setting a ringtone runs as reward ad, then permission check, then
 * download, and the outcome comes back through settingState.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter.RingtoneItemClickType
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.Bus
import unnamed.EventTracker
import unnamed.IntentExtrasLauncher

/**
 * 描述: 按分类展示来电铃声列表
 */
class RingtoneListFrag : AbstractFragment<FragmentRingtoneListBinding>() {

    companion object {
        init { StringDecoder.decode("") }
    }

    /**
     * Read once on first use. If the fragment has no arguments bundle, the elvis operator gives 0.
     * The unsynchronized lazy assumes access from the main thread only.
     */
    private val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt(StringDecoder.decode("")) ?: 0 }

    // ViewModel
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Scoped to the activity, so every fragment in the same activity shares one player state. The
     * value is null if the fragment has no activity the first time this is read, and because lazy
     * caches it, it then stays null and every playback call below is skipped.
     */
    private val playingViewModel: RingtonePlayingViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        activity?.let { ViewModelProvider(requireActivity())[RingtonePlayingViewModel::class.java] }
    }

    // 数据
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext()) }
    /**
     * Built once and reused across refreshes. The click listener receives the adapter position,
     * the action type and the item, and dispatches to one private handler per action.
     */
    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setOnItemClickListener { position, actionType, item ->

                when (actionType) {

                    // 播放/暂停
                    RingtoneItemClickType.PLAY_MUSIC -> {
                        // 埋点
                        EventTracker.trackRingtoneClick(item.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playRingtone(position, item)
                    }

                    // 停止播放
                    RingtoneItemClickType.STOP_MUSIC -> {
                        stopPlaying()
                    }

                    // 设置铃声
                    RingtoneItemClickType.SET_RING   -> {
                        // 埋点
                        EventTracker.trackRingtoneClick(item.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        setRingtone(position, item)
                    }

                    // 打开详情页
                    RingtoneItemClickType.OPEN_DETAIL -> {
                        // 埋点
                        EventTracker.trackRingtoneClick(item.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        openThemeDetail(position, item)
                    }
                }
            }
        }
    }

    // 状态
    private var isLoadingMore = false
    /**
     * Set by onRefresh or onLoadMore and cleared when the next list arrives. onDataLoaded checks
     * isRefreshing first, so if both are set, that delivery is treated as a refresh and
     * isLoadingMore stays set for the following one.
     */
    private var isRefreshing = false

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentRingtoneListBinding {
        return FragmentRingtoneListBinding.inflate(inflater)
    }

    /**
     * Registers all three observers before requesting data, so the first page is not missed. The
     * initial request passes no page, which is the same call load-more uses; the view model
     * decides which page that is.
     */
    override fun initData() {
        // 观察铃声列表数据
        ringtoneViewModel.ringtoneList.observe(viewLifecycleOwner) { list ->
            onDataLoaded(list)
        }

        // 观察播放状态
        playingViewModel?.playingStateData?.observe(viewLifecycleOwner) { state ->
            onPlayingStateChanged(state)
        }

        // Listen for ringtone setting results
        ringtoneViewModel.settingState.observe(viewLifecycleOwner) { state ->
            onRingtoneSettingResult(state)
        }

        // 加载数据
        ringtoneViewModel.getRingtoneItemList(categoryId)
    }

    override fun initView() {

        // 初始化 RecyclerView
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // 禁用条目变化动画
        (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // 添加底部间距 (仅最后一项)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Only the last adapter item gets the 62dp bottom inset, so the list can scroll
                // clear of whatever overlaps the bottom. For example, with 20 items, position 19
                // is padded and positions 0 to 18 get 0.
                val position = parent.getChildAdapterPosition(view)
                if (position == adapter.data.size - 1) {
                    outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                } else {
                    outRect.bottom = 0
                }

            }
        })

        // 设置刷新头部
        val refreshHeader = CallShowRefreshHeader(requireContext())
        binding.refreshLayout.setRefreshHeader(refreshHeader)

        // 设置刷新尾部
        val refreshFooter = CallShowRefreshFooter(requireContext())
        binding.refreshLayout.setRefreshFooter(refreshFooter)

        // 监听下拉刷新
        binding.refreshLayout.setOnRefreshListener { onRefresh(it) }

        // 监听上拉加载更多
        binding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }

    }

    /**
     * 播放铃声
     */
    private fun playRingtone(position: Int, item: ThemeData) {
        // 通知 adapter 播放状态改变
        adapter.updatePlayingState(PlayingState(categoryId = categoryId, isPlaying = true, position = position))

        // 设置播放列表并播放
        val list = adapter.data
        playingViewModel?.setPlaylistDefault(categoryId, list, position)
        playingViewModel?.playTheme(categoryId, item)
    }

    /**
     * 停止播放
     */
    private fun stopPlaying() {
        // Pausing lets the player's state observer clear the row through onPlayingStateChanged.
        playingViewModel?.pausePlayback()
    }

    /**
     * 设置铃声
     */
    private fun setRingtone(position: Int, item: ThemeData) {
        // 埋点
        EventTracker.trackRingtoneEvent(StringDecoder.decode(""), item.songName, StringDecoder.decode(""))

        // Value 1 is posted when setting starts. Value 2 is posted when the ad fails, when
        // permission is denied, or when a setting result arrives in onRingtoneSettingResult.
        Bus.post(StringDecoder.decode(""), 1)

        // The rest of the flow runs only in this callback, after the reward ad finishes, and only
        // continues when the ad reports success.
        ringtoneViewModel.handleShowSettingRewardAd(requireActivity()) { isSuccess ->
            if (isSuccess) {
                val permissionImpl = RingtonePermissionImpl()
                permissionImpl.checkAndRequestPermission(requireActivity()) {
                    if (it) {
                        // 请求获得权限，下载铃声
                        ringtoneViewModel.downloadRingtone(position, item)
                    } else {
                        // 拒绝授予权限
                        EventTracker.trackRingtoneEvent(StringDecoder.decode(""), item.songName, StringDecoder.decode(""))
                        // When permission is denied, the event is tracked and a scene ad is loaded
                        // instead of downloading.
                        themeShowAdViewModel.loadSceneAd(requireActivity())
                        Bus.post(StringDecoder.decode(""), 2)
                    }
                }
            } else {
                Bus.post(StringDecoder.decode(""), 2)
            }

        }
    }

    /**
     * 打开视频详情
     */
    private fun openThemeDetail(position: Int, item: ThemeData) {

        // 获取所有非广告主题来传递
        ThemeListViewModel.detailList().clear()
        val list = mutableListOf<ThemeData>()
        var adCount = 0
        // 重新计算 position (去掉其前面的广告)
        var newPosition = position
        // Copies only non-ad items and moves the tapped position back by the number of ads before
        // it. Example: for data [A, ad, B, ad, C] and a tap on C at index 4, two ads have been
        // counted when index 4 is reached, so newPosition becomes 2, which is C's index in [A, B,
        // C].
        adapter.data.forEachIndexed { index, itemData ->
            if (index == position)
                newPosition -= adCount
            if (itemData.advertisement == null) {
                list.add(itemData)
            } else
                adCount++
        }

        ThemeListViewModel.detailList().addAll(list)

        // Passing the current page lets the detail screen continue paging from where this list
        // stopped.
        ThemeListViewModel.setDetailPage(ringtoneViewModel.currentPage)

        IntentExtrasLauncher.launch(
            this@RingtoneListFrag.requireActivity(),
            ThemeDetailAct::class.java,
            arrayOf(
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to newPosition,
                StringDecoder.decode("") to ringtoneViewModel.currentPage,
                StringDecoder.decode("") to 2,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to item.id,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to false,
                StringDecoder.decode("") to false,
                StringDecoder.decode("") to false
            )
        )
    }

    /**
     * 数据加载成功
     */
    private fun onDataLoaded(list: List<ThemeData>) {
        // A refresh replaces the data and resets the playlist with index -1, meaning no track is
        // selected.
        if (isRefreshing) {
            // 下拉刷新完成
            adapter.setData(list.toMutableList())
            playingViewModel?.setPlaylistDefault(categoryId, adapter.data, -1)
            binding.refreshLayout.finishRefresh()
            isRefreshing = false
        } else if (isLoadingMore) {
            // 上拉加载更多完成
            playingViewModel?.updateListIfCurrent(categoryId, adapter.data)
            adapter.addData(list.toMutableList())
            binding.refreshLayout.finishLoadMore()
            isLoadingMore = false
        } else {
            // 首次加载
            adapter.setData(list.toMutableList())
            // A first load sets the playlist starting at index 0, with the extra flag set to true.
            playingViewModel?.setPlaylist(categoryId, adapter.data, 0, true)
        }
    }

    /**
     * 播放状态改变
     */
    private fun onPlayingStateChanged(state: PlayingState) {
        // A state for another category clears any highlight here. A state for this category with a
        // negative position is ignored, so the current highlight stays.
        if (categoryId == state.categoryId) {

            // 更新当前分类的播放状态
            if (state.position >= 0) {
                adapter.updatePlayingState(state)
            }
        } else {

            // 清除其他分类的播放状态
            adapter.clearPlayingState()
        }
    }

    /**
     * 下拉刷新
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        isRefreshing = true
        // A refresh always asks for page 1. Load-more leaves the page choice to the view model.
        ringtoneViewModel.getRingtoneItemList(categoryId, 1)
    }

    /**
     * 上拉加载更多
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        isLoadingMore = true
        ringtoneViewModel.getRingtoneItemList(categoryId)
    }

    /**
     * Handle ringtone setting result from ViewModel
     */
    private fun onRingtoneSettingResult(state: RingtoneSettingState) {
        // Posts 2 for every result, success or failure, matching the 1 posted when setRingtone
        // started.
        Bus.post(StringDecoder.decode(""), 2)

        if (state.isSuccess) {
            // Show setting success dialog
            adapter.markRingtoneSet()
            // The row is marked as set before the dialog opens. The dialog's callback ignores its
            // argument and always loads a scene ad.
            showSettingSuccessDialog()
        } else {
            // Show error message from ViewModel
            ToastUtils.showLong(state.message)
        }
    }

    /**
     * Show setting success dialog
     */
    private fun showSettingSuccessDialog() {
        // Show advertisement after the dialog callback
        SettingSuccessDialog(
            requireActivity(),
            StringDecoder.decode(""),
            { adClick ->
                themeShowAdViewModel.loadSceneAd(requireActivity())
            }
        ).show()
    }
}
