package com.quavafen.callmodule.ui.fragment

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import kotlinx.parcelize.Parcelize

/**
 * 主题详情：竖向翻页的视频列表。列表页共享的数据优先，否则按分类从服务端加载；
 * 只有一个播放器，翻到哪页就挂到哪页播放，接近末尾时加载下一页。
 */
class ThemeShowFragment : Fragment() {

    @Parcelize
    data class Args(
        val classifyId: String,
        val position: Int,
        val newProcess: String,
        val pageNumber: Int,
        val pageType: Int,
        val dataSource: String,
        val dataSourceThemeId: String,
        val dataSourceThemeCategoryName: String,
        val dataSourceFromWallpaper: Boolean,
        val isStaticWallpaper: Boolean,
        val dataSourceFromTab: Boolean,
        val dataSourceCategory: String
    ) : Parcelable

    private lateinit var args: Args
    private lateinit var viewPager: ViewPager2
    private lateinit var adapter: ThemeDetailsAdapter
    private lateinit var viewModel: ThemeShowViewModel
    private var playerView: VideoPlayerView? = null
    private var currentPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        args = requireArguments().getParcelable(Args::class.java.name)!!
        viewPager = ViewPager2(requireContext())
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return viewPager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(ThemeShowViewModel::class.java)
        viewModel.setPageType(args.pageType)
        viewModel.setPageIndex(args.pageNumber.toLong())
        viewModel.onSearchChanged(args.classifyId)
        adapter = ThemeDetailsAdapter(args.dataSourceFromTab, args.dataSourceThemeCategoryName)
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                playAt(position)
                if (position >= adapter.itemCount - 3 && viewModel.hasNextPage() && !viewModel.isRequestInFlight()) {
                    viewModel.getNextPageThemeList()
                }
            }
        })
        viewModel.getThemeLiveData().observe(viewLifecycleOwner) { list -> onThemes(list) }

        val shared = ThemeListViewModel.getList()
        if (shared != null) {
            onThemes(shared)
        } else {
            viewModel.loadThemeList()
        }
    }

    private fun onThemes(list: List<ThemeData>?) {
        if (list.isNullOrEmpty()) return
        val first = adapter.itemCount == 0
        if (first) {
            adapter.setData(list)
            val start = args.position.coerceIn(0, list.size - 1)
            viewPager.setCurrentItem(start, false)
            viewPager.post { playAt(start) }
        } else {
            adapter.addData(list.filter { !adapter.data.contains(it) })
        }
    }

    /** 把唯一的播放器挂到第 position 页并播放该页视频 */
    private fun playAt(position: Int) {
        if (position == currentPosition || position !in 0 until adapter.itemCount) return
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? ThemeDetailsAdapter.ViewHolder
        if (holder == null) {
            viewPager.post { playAt(position) }
            return
        }
        currentPosition = position
        val player = playerView ?: VideoPlayerView(requireContext()).also { playerView = it }
        (player.parent as? ViewGroup)?.removeView(player)
        val itemView: VideoItemView = holder.videoView
        itemView.findViewById<FrameLayout>(R.id.view_video_item_video_parent)
            .addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        player.removeAllVideoStateListener()
        itemView.setPlayerView(player)
        player.setLoadCompleteListener(Runnable { itemView.hideCoverImg() })
        adapter.getItem(position)?.let { player.start(it, position) }
    }

    override fun onResume() {
        super.onResume()
        playerView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPause()
    }

    override fun onDestroyView() {
        playerView?.release()
        playerView = null
        currentPosition = -1
        super.onDestroyView()
    }

    companion object {
        /** 信息流广告间隔计数的存储键 */
        @JvmField
        val KEY_VIEW_ITEM_COUNT: String = VideoItemView::class.java.name

        /** 插屏广告间隔计数的存储键 */
        @JvmField
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE: String = ThemeShowFragment::class.java.name

        fun newInstance(
            classifyId: String,
            position: Int,
            newProcess: String,
            pageNumber: Int,
            pageType: Int,
            dataSource: String,
            dataSourceThemeId: String,
            dataSourceThemeCategoryName: String,
            dataSourceFromWallpaper: Boolean,
            isStaticWallpaper: Boolean,
            dataSourceFromTab: Boolean,
            dataSourceCategory: String
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                Args::class.java.name, Args(
                    classifyId, position, newProcess, pageNumber, pageType, dataSource, dataSourceThemeId,
                    dataSourceThemeCategoryName, dataSourceFromWallpaper, isStaticWallpaper, dataSourceFromTab,
                    dataSourceCategory
                )
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
