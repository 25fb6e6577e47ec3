/*
 * Shows a two-column grid of ThemeData for one category, with pull-to-refresh, manual load-more
 * and a retry view. initData subscribes to the view model's theme list and has-more LiveData
 * before asking for the first page, so every result arrives through onDataLoaded. That handler
 * reads the isRefreshing and isLoadingMore flags, which the refresh and load-more listeners set,
 * to decide whether a result replaces the list, is appended, or counts as a first load. Tapping an
 * item copies the adapter's list and current page into ThemeListViewModel before ThemeDetailAct is
 * launched.
 */
package com.quavafen.callmodule.subject.activity

import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemUtils
import unnamed.EventTracker
import unnamed.IntentExtrasLauncher
import com.scwang.smartrefresh.layout.api.RefreshLayout

/**
 * 专题详情页面，展示某个分类下的 ThemeData 列表
 *
 * @param category_id 分类ID
 * @param category_name 分类名称（用于页面标题显示）
 * @param category_desc 分类描述
 */
@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    /**
     * The helpers take the activity as a parameter, and because they live in its companion they
     * can read private state such as viewModel, adapter and the two loading flags.
     */
    companion object {

        /** 打开专题详情页 */
        fun start(categoryId: Int, categoryName: String, categoryDesc: String) {
            // Built from the application context, with the same extra keys that the @Autowired
            // fields below read.
            val intent = Intent(Utils.getApp(), SubjectDetailActivity::class.java)
                .putExtra("category_id", categoryId)
                .putExtra("category_name", categoryName)
                .putExtra("category_desc", categoryDesc)
            ActivityUtils.startActivity(intent)
        }

        private fun onPullDownRefresh(
            activity: SubjectDetailActivity,
            refreshlayout: RefreshLayout
        ) {
            // The flag is set before the request so that onDataLoaded replaces the list instead of
            // appending to it when the LiveData fires.
            activity.isRefreshing = true
            activity.viewModel.refreshThemes(activity.categoryId, 0)
        }

        /**
         * Passes the whole list shown here rather than only the tapped item, so position indexes
         * into ThemeListViewModel's theme list.
         */
        private fun openThemeDetail(activity: SubjectDetailActivity, position: Int, themeData: ThemeData) {
            // 将当前列表数据共享给 ThemeListViewModel，供详情页使用
            ThemeListViewModel.run {
                // Clearing first keeps entries from an earlier screen out of the list; if 5 stale
                // items remained, position 0 would point at one of them.
                theme().clear()
                theme().addAll(activity.adapter.data)
                setCurrentPage(activity.viewModel.getCurrentPage())
            }
            // The position and current page sent here match the list and page copied into
            // ThemeListViewModel just above.
            IntentExtrasLauncher.launch(
                activity,
                ThemeDetailAct::class.java,
                arrayOf<Pair<String, Any?>>(
                    StringDecoder.decode("") to activity.categoryId,
                    StringDecoder.decode("") to position,
                    StringDecoder.decode("") to activity.viewModel.getCurrentPage(),
                    StringDecoder.decode("") to 2,
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to themeData.id,
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to false,
                    StringDecoder.decode("") to false,
                    StringDecoder.decode("") to false
                )
            )
        }

        private fun onLoadMore(activity: SubjectDetailActivity, refreshlayout: RefreshLayout) {
            // Makes the next emission an append; loadThemes receives only the category, with no
            // page number passed from here.
            activity.isLoadingMore = true
            // 加载下一页
            activity.viewModel.loadThemes(activity.categoryId)
        }

        /**
         * 埋点上报
         */
        fun trackEvent(element: Int, id: String, name: String) {
            // Sends one event that carries element, id and name as keyed pairs.
            LottieAnimationPlayer.report(
                StringDecoder.decode(""),
                StringDecoder.decode("") to element,
                StringDecoder.decode("") to id,
                StringDecoder.decode("") to name
            )
        }

        private fun onDataLoaded(activity: SubjectDetailActivity, list: List<ThemeData>) {
            // Loading and failure views are hidden first, whichever branch handles the result.
            activity.binding.loadingView.hideLoading()
            activity.binding.loadFailView.hide()

            // Refresh is checked before load-more, so if both flags are set the list is replaced
            // and isLoadingMore stays true, turning the next emission into an append.
            when {
                // An empty refresh result replaces the grid with an empty list; loadFailView is
                // shown only in the first-load branch.
                activity.isRefreshing -> {
                    // 下拉刷新：直接替换数据
                    activity.adapter.data = list
                    activity.binding.refreshLayout.finishRefresh()
                    // Resetting the flag stops later emissions from being treated as refreshes.
                    activity.isRefreshing = false
                }
                activity.isLoadingMore -> {
                    // 加载更多：追加数据
                    activity.adapter.addData(list)
                    activity.binding.refreshLayout.finishLoadMore()
                    activity.isLoadingMore = false
                }
                else -> {
                    // 首次加载
                    if (list.isEmpty()) {
                        // 显示空状态
                        activity.binding.loadFailView.show()
                    } else {
                        // 替换整个列表
                        activity.adapter.data = list
                        // A first load that returns items replaces the data and finishes the
                        // refresh state, while an empty one shows loadFailView as the empty view.
                        activity.binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }

        private fun onHasMoreChanged(activity: SubjectDetailActivity, hasMore: Boolean) {
            // Only false has an effect; a later true does not re-enable load-more here.
            if (!hasMore) {
                // 没有更多数据可加载，设置状态为 NoMoreData
                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding =
        ActivitySubjectDetailBinding.inflate(inflater)

    // Activity 状态变量
    private var isRefreshing = false
    /**
     * When both flags are false, the next list emission is handled as a first load or a retry.
     */
    private var isLoadingMore = false

    // 使用 @Autowired 注解自动处理页面参数
    @Autowired(name = "category_id")
    @JvmField
    var categoryId: Int = -1

    @Autowired(name = "category_name")
    @JvmField
    var categoryName: String = ""

    @Autowired(name = "category_desc")
    @JvmField
    var categoryDesc: String = ""

    // 通过 viewModels 委托获取 SubjectDetailViewModel
    private val viewModel: SubjectDetailViewModel by viewModels()

    // Adapter 初始化
    private val adapter: SubjectDetailAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Created lazily without locking, on first access from initView's RecyclerView setup; each
        // click reports an event and then opens the detail screen.
        SubjectDetailAdapter(
            onItemClick = { position, themeData ->
                // 点击埋点
                EventTracker.track(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
                openThemeDetail(this@SubjectDetailActivity, position, themeData)
            }
        )
    }

    override fun initView() {
        SystemUtils.setStatusBarStyle(this, true)

        // 使用通过 @Autowired 注入的参数
        binding.tvTitle.text = categoryName
        binding.tvDesc.text = categoryDesc

        // 1. 设置 RecyclerView：GridLayoutManager + Adapter + ItemDecoration
        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@SubjectDetailActivity, 2)
            // The qualified receiver is needed because inside run a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@SubjectDetailActivity.adapter
            // Adds an item decoration built from the 10dp and 8dp dimensions.
            addItemDecoration(
                ThemeListItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }

        // 添加返回点击
        binding.ivBack.setOnClickListener(FinishClickListener(this))

        // 添加滑动监听器
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Reports only when scrolling enters the dragging state, so there is one event per
            // drag and not one per scroll frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 当开始滚动时
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker.track(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
                }
            }
        })

        // 2. 设置 RefreshLayout
        binding.refreshLayout.run {
            // With auto load-more off, the next page is requested only when the user pulls the
            // footer.
            setEnableAutoLoadMore(false)
            setRefreshHeader(CallShowRefreshHeader(this@SubjectDetailActivity))
            setRefreshFooter(CallShowRefreshFooter(this@SubjectDetailActivity))
            // Both listeners go through companion helpers that set a loading flag before calling
            // the view model.
            setOnRefreshListener { refreshlayout -> onPullDownRefresh(this@SubjectDetailActivity, refreshlayout) }
            setOnLoadMoreListener { refreshlayout -> onLoadMore(this@SubjectDetailActivity, refreshlayout) }
        }

        // A retry does not set isRefreshing, so its result goes through the first-load branch and
        // an empty result shows loadFailView again.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.refreshThemes(categoryId, 0)
            }
        })
    }

    /**
     * Observers are registered before loadThemes so that the first emission reaches onDataLoaded,
     * and observe(this) ties them to this activity's lifecycle; if no category_id was injected,
     * the request uses -1.
     */
    override fun initData() {
        // 设置加载状态
        binding.loadingView.showLoading(StringDecoder.decode(""))
        // 1. 监听 ViewModel 的 LiveData（使用观察者周期自动管理）
        viewModel.getThemeList().observe(this) { list ->
            onDataLoaded(this, list)
        }

        // 2. 监听是否还有更多数据
        viewModel.getHasMore().observe(this) { hasMore ->
            onHasMoreChanged(this, hasMore)
        }

        // 3. 初始加载数据，使用传入的 categoryId
        viewModel.loadThemes(categoryId)

        // 4. 绑定到当前页面
        viewModel.attach(this)
    }
}
