/*
 * Holds the paging, search and sort state for a remote list of call-show themes and turns server
 * pages into LiveData updates. List requests go to one of two endpoints. Each response is
 * decrypted, URL-decoded and parsed with fastjson into ThemeList, then posted to the theme
 * LiveData and cached through ThemeDao by keyword and page index. The selected theme lives in
 * currentTheme, which must be set before the download and set-current calls, because those return
 * early while it is uninitialized. Current-theme flags are kept in the ObjectBox store by deleting
 * the rows that hold a flag and then storing the new row, and the remaining calls send statistics
 * requests whose results are ignored.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.vm.downloadVideoInAlbum as downloadVideoInAlbumTask
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.util.canShowAd
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.response.IResponse
import io.objectbox.query.QueryBuilder
import java.net.URLDecoder
import unnamed.AppSettings
import unnamed.CallShowPaths
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * The screen's shared state: the LiveData fields below are what observers subscribe to, and the
 * plain fields are only read and written through the getters and setters that follow.
 */
class ThemeShowViewModel : ViewModel() {

    /**
     * Only stored and returned through setPendingRefresh and isPendingRefresh; no logic in this
     * class branches on it.
     */
    private var pendingRefresh: Boolean = false
    /**
     * The theme that the download and set-current calls act on; downloadWallpaper, downloadVideo
     * and setAsCurrentTheme check isInitialized first and do nothing while it is unset.
     */
    lateinit var currentTheme: ThemeData
    private val repository: CallShowRepository = CallShowRepository()
    /**
     * Each LiveData is wrapped in lazy, so it is created on the first call to its getter, and
     * every later poster and observer gets that same instance.
     */
    private val themeLiveData: Lazy<MutableLiveData<List<ThemeData>>> = lazy { MutableLiveData<List<ThemeData>>() }
    private val setThemeLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val setWechatShowLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val setWallpaperLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val setRingLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val downloadLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }
    private val firstSetThemeLiveData: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData<Boolean>() }

    /**
     * Written only by onSearchChanged, which sets it to true and never back to false.
     */
    private val loadingState = Live<Boolean>()

    private var loadingWallpaper: Boolean = false
    /**
     * Guards getNextPageThemeList against overlapping requests: it is set before the request and
     * cleared in both the success and failure callbacks of that request.
     */
    private var requestInFlight: Boolean = false
    private var searchKeyword: String = ""
    private var pageSize: Int = 1
    private var firstPage: Boolean = true
    private var hasNextPage: Boolean = true
    private var contactList: ArrayList<ContactInfo> = arrayListOf()
    private var themeList: ArrayList<ThemeData> = arrayListOf()
    /**
     * One-based page number sent with each list request; getNextPageThemeList increments it before
     * sending, so starting from 1 the first next-page call asks for page 2.
     */
    private var pageIndex: Long = 1
    /**
     * Set to false when a returned page has an empty list, which stops getNextPageThemeList; the
     * cache path in loadThemeList sets it back to true.
     */
    private var hasMore: Boolean = true
    private var sortType = ""
    private var pageType = 1
    /**
     * Sent as a request parameter; loadBySortType sets it to 12 or to the value from
     * CommonPageListViewModel before loading.
     */
    private var wallpaperPageSize = 1
    private var videoUrlKey = ""
    private var sourceTag: String = ""

    companion object {
        /**
         * Sends the three values only when canShowAd() is true; both callbacks are empty, so
         * nothing observes the outcome.
         */
        @JvmStatic
        fun reportThemeEvent(
            orderId: String,
            orderItem: String,
            device: String
        ) {
            if (canShowAd()) {
                NetworkHelper.newRequest(
                    NetworkHelper.buildUrl(
                        StringDecoder.decode("")
                    )
                )
                    .addParam(StringDecoder.decode(""), orderId)
                    .addParam(StringDecoder.decode(""), orderItem)
                    .addParam(StringDecoder.decode(""), device)
                    .execute(object : IResponse<String> {
                        override fun onSuccess(data: String?) {}
                        override fun onFailure(errCode: String?, errMsg: String?) {}
                    })
            }
        }
    }

    /**
     * 获取分页大小
     */
    fun getPageSize(): Int {
        return pageSize
    }

    /**
     * 加载主题列表，非刷新时优先使用缓存数据
     */
    fun loadThemeList(isRefresh: Boolean = false) {
        // Unless a refresh is requested, a non-empty cached list is posted directly and no network
        // request is made.
        val cacheList = CommonPageListViewModel.getCachedThemeList()
        // When the cache is used, hasMore is reset to true so that paging can still continue from
        // the cached data.
        val shouldUseCache = (cacheList.isNotEmpty() && !isRefresh).also { if (it) hasMore = true }
        if (shouldUseCache) {
            getThemeLiveData().postValue(cacheList)
            return
        }
        // The "paper" endpoint is chosen when either setting is true, and "list" otherwise;
        // getNextPageThemeList uses the same rule, so both must change together.
        val endPoint = if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        } else {
            NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/list")
        }
        // A non-numeric keyword becomes null through toIntOrNull, the fourth value is fixed at 18,
        // and the last one is 5 when sortType equals the decoded constant and pageType in every
        // other case.
        NetworkHelper.newRequest(endPoint)
            .addParam(StringDecoder.decode(""), searchKeyword.toIntOrNull())
            .addParam(StringDecoder.decode(""), false)
            .addParam(StringDecoder.decode(""), pageIndex)
            .addParam(StringDecoder.decode(""), 18)
            .addParam(StringDecoder.decode(""), wallpaperPageSize)
            .addParam(StringDecoder.decode(""), if (sortType == StringDecoder.decode("")) 5 else pageType)
            .execute(object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    // The three steps run in a fixed order: decrypt the body, URL-decode it as
                    // UTF-8, then parse the resulting text as a ThemeList.
                    val themeData =
                        JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), Charsets.UTF_8.name()), ThemeList::class.java)
                    LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(themeData))
                    themeData?.let {
                        // An empty or null page posts nothing, so observers keep their current
                        // list, and it marks both the result and this ViewModel as having no
                        // further pages.
                        if (it.list.isNullOrEmpty()) {
                            it.hasNext = false
                            hasMore = false
                            return@let
                        }
                        getThemeLiveData().postValue(it.list)
                        // Caches the page under the current keyword and pageIndex, which is the
                        // same index that was sent in the request.
                        ThemeDao.putClassTheme(it.list, searchKeyword, pageIndex)
                    }
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    setRequestInFlight(false)
                }
            })
    }

    /**
     * 设置排序类型
     */
    fun setSortType(sortType: String) {
        this.sortType = sortType
    }

    /**
     * 获取联系人列表
     */
    fun getRepository(): CallShowRepository = repository

    fun getContactList(): ArrayList<ContactInfo> {
        return contactList
    }

    /**
     * 是否有下一页
     */
    fun hasNextPage(): Boolean {
        return hasNextPage
    }

    /**
     * 设置页码索引
     */
    fun setPageIndex(index: Long) {
        this.pageIndex = index
    }

    /**
     * 获取页码索引
     */
    fun getPageIndex(): Long = pageIndex

    /**
     * 下载壁纸
     */
    fun downloadWallpaper() = viewModelScope.launch(Dispatchers.IO) {
        // Returns the launched Job and works on the IO dispatcher; the file path comes from the
        // theme title and the collector receives each emission of the download flow.
        if (!this@ThemeShowViewModel::currentTheme.isInitialized) return@launch
        repository.downThemeVideo(
            currentTheme.videoUrl,
            CallShowPaths.getFileAbsolutePath(currentTheme.title)
        ).collect(WallpaperDownloadCollector(this@ThemeShowViewModel))
    }

    /**
     * 设置加载状态
     */
    fun setLoadingWallpaper(load: Boolean) {
        this.loadingWallpaper = load
    }

    /**
     * 设置来源标签
     */
    fun setSourceTag(tag: String) {
        sourceTag = tag
    }

    fun isFirstPage(): Boolean = firstPage

    fun getSourceTag(): String = sourceTag

    /**
     * 设置分页大小
     */
    fun setPageSize(size: Int) {
        this.pageSize = size
    }

    fun logPageSize(size: Int) {
    }

    /**
     * 设置是否还有更多数据
     */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }

    /**
     * 获取搜索关键字
     */
    fun getSearchKeyword(): String = searchKeyword

    /**
     * 设置刷新待处理标记
     */
    fun setPendingRefresh(pending: Boolean) {
        this.pendingRefresh = pending
    }

    /**
     * 设置当前主题
     */
    fun setAsCurrentTheme() {
        // Deletes every stored ThemeData whole record flagged as the current theme, not just its
        // flag, before flagging this one; after the put, at most one stored row carries
        // isCurrentTheme.
        if (!::currentTheme.isInitialized) return
        ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentTheme, true)
            .build()
            .remove()
        currentTheme.isCurrentTheme = true
        currentTheme.isTheme = true
        currentTheme.isVideoDownloadSuccess = true
        // True when a stored row flagged isCurrentWechatTheme has the same videoUrl, ignoring
        // case; this runs after the deletion above, so a row that carried both flags is already
        // gone and is not counted.
        currentTheme.isCurrentWechatTheme = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, currentTheme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count() > 0
        // ObjectBox put inserts the entity or updates it by id, and stores the flags set above.
        ThemeDao.put(currentTheme)
    }

    /**
     * 搜索内容变化时，匹配指定关键字则更新加载状态
     */
    fun onSearchChanged(key: String) {
        // The two keys are compared with decoded constants; any other key leaves loadingState
        // unchanged.
        if (key == StringDecoder.decode("") || key == StringDecoder.decode("")) {
            loadingState.value = true
        }
    }

    /**
     * 获取页面类型
     */
    fun getPageType(): Int = pageType

    /**
     * 设置请求进行中标记
     */
    fun setRequestInFlight(inFlight: Boolean) {
        this.requestInFlight = inFlight
    }

    /**
     * 获取默认主题
     */
    fun fetchDefaultTheme() {
        // The request sends no parameters, and its response is handled entirely by ConfigResponse.
        NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl(StringDecoder.decode("")))
            .execute(ConfigResponse())
    }

    /**
     * 设置是否有下一页
     */
    fun setHasNextPage(hasNext: Boolean) {
        this.hasNextPage = hasNext
    }

    /**
     * 是否还有更多数据
     */
    fun hasMore(): Boolean = hasMore

    /**
     * 设置微信主题并通知
     */
    fun setWechatThemeAndNotify(success: Boolean) {
        // On success, rows flagged isCurrentWechatTheme are deleted and the theme held by
        // CallShowPaths takes the flag; isCurrentTheme is then derived by matching currentTheme's
        // videoUrl against the current-theme rows.
        if (success) {
            ThemeDao.getThemeDataBox().query()
                .equal(ThemeData_.isCurrentWechatTheme, true)
                .build()
                .remove()
            val wechatTheme = CallShowPaths.getCurrentTheme()
            if (wechatTheme != null) {
                wechatTheme.isCurrentWechatTheme = true
                wechatTheme.isCurrentTheme = ThemeDao.getThemeDataBox().query()
                    .equal(ThemeData_.isCurrentTheme, true)
                    .and()
                    .equal(ThemeData_.videoUrl, currentTheme.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build()
                    .count() > 0
                ThemeDao.put(wechatTheme)
            }
        }
        // Posted whether or not the operation succeeded, so observers get both outcomes.
        setWechatShowLiveData.value.postValue(success)
        // The theme held by CallShowPaths is cleared after every call, on success and on failure.
        CallShowPaths.setCurrentTheme(null)
    }

    /**
     * 下载视频
     */
    fun downloadVideo(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        if (!this@ThemeShowViewModel::currentTheme.isInitialized) return@launch
        // Videos are saved to the external path when contactList is empty and to the temp path
        // otherwise; images go to the root directory and use ContactThemeCollector instead.
        if (currentTheme.isVideo()) {
            repository.downThemeVideo(
                currentTheme.videoUrl,
                if (contactList.isEmpty()) CallShowPaths.getExternalPath(currentTheme.id) else CallShowPaths.getTempFilePath(currentTheme.id)
            ).collect(VideoDownloadCollector(this@ThemeShowViewModel, context))
        } else {
            repository.downThemeImage(
                currentTheme.videoUrl,
                CallShowPaths.getRootDir()
            ).collect(ContactThemeCollector(this@ThemeShowViewModel))
        }
    }

    /**
     * 设置壁纸分页大小
     */
    fun setWallpaperPageSize(size: Int) {
        this.wallpaperPageSize = size
    }

    /**
     * 获取下载状态 LiveData
     */
    fun getDownloadLiveData() = downloadLiveData.value

    /**
     * 获取设置铃声 LiveData
     */
    fun getRingLiveData() = setRingLiveData.value

    /**
     * 是否有待处理的刷新
     */
    fun isPendingRefresh(): Boolean = pendingRefresh

    /**
     * 申请权限后把视频下载到相册
     */
    fun downloadVideoInAlbum(activity: FragmentActivity) {
        // The import alias makes the call below reach the top-level downloadVideoInAlbum function
        // rather than recursing into this member of the same name.
        val permList = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // The download runs on IO only if every requested permission is granted; otherwise false
        // is posted to the download LiveData and a toast is shown.
        PermissionMediator(activity).permissions(permList)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    viewModelScope.launch(Dispatchers.IO) {
                        downloadVideoInAlbumTask(activity)
                    }
                } else {
                    getDownloadLiveData().postValue(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
    }

    /**
     * 根据排序类型加载主题
     */
    fun loadBySortType() {
        // Branches are checked in order and the first equal one runs; the first three go through
        // loadThemeList(false), which may serve cached data, and a sortType matching none of them
        // loads nothing.
        when (sortType) {
            StringDecoder.decode("") -> {
                wallpaperPageSize = CommonPageListViewModel.getWallpaperPageSize()
                loadThemeList(false)
            }
            StringDecoder.decode("") -> {
                wallpaperPageSize = CommonPageListViewModel.getWallpaperPageSize()
                loadThemeList(false)
            }
            StringDecoder.decode("") -> {
                wallpaperPageSize = 12
                loadThemeList(false)
            }
            // This branch hands loading to GetThemeListAction on the IO dispatcher rather than
            // calling loadThemeList.
            StringDecoder.decode("") -> viewModelScope.launch(Dispatchers.IO) { GetThemeListAction(this@ThemeShowViewModel, false)() }
        }
    }

    /**
     * 获取主题列表
     */
    fun getThemeList(): ArrayList<ThemeData> = themeList

    /**
     * 是否有请求正在进行
     */
    fun isRequestInFlight(): Boolean = requestInFlight

    /**
     * 获取排序类型
     */
    fun getSortType(): String = sortType

    /**
     * 加载下一页主题
     */
    fun getNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
        // Returns without a request while one is already running or after an empty page has set
        // hasMore to false.
        if (isRequestInFlight()) {
            return@launch
        }
        if (!hasMore()) {
            return@launch
        }
        setRequestInFlight(true)
        val endPoint = if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/paper")
        } else {
            NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/list")
        }
        NetworkHelper.newRequest(endPoint)
            .addParam(StringDecoder.decode(""), getSearchKeyword().toIntOrNull())
            .addParam(StringDecoder.decode(""), false)
            .addParam(StringDecoder.decode(""), ++pageIndex)
            .addParam(StringDecoder.decode(""), 18)
            .addParam(StringDecoder.decode(""), getWallpaperPageSize())
            .addParam(StringDecoder.decode(""), if (getSortType() == StringDecoder.decode("")) 5 else getPageType())
            .execute(object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    val themeData = JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), Charsets.UTF_8.name()), ThemeList::class.java)
                    LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(themeData))
                    // Non-empty pages are posted; an empty page ends paging by clearing hasMore.
                    if (!themeData.list.isNullOrEmpty()) {
                        getThemeLiveData().postValue(themeData.list)
                    } else {
                        themeData.hasNext = false
                        setHasMore(false)
                    }
                    // Caches the result even when the list is empty, under the index that was
                    // already incremented above.
                    ThemeDao.putClassTheme(themeData.list, getSearchKeyword(), getPageIndex())
                    setRequestInFlight(false)
                }

                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    setRequestInFlight(false)
                }
            })
    }

    /**
     * 获取壁纸分页大小
     */
    fun getWallpaperPageSize(): Int = wallpaperPageSize

    /**
     * 设置页面类型
     */
    fun setPageType(type: Int) {
        this.pageType = type
    }

    /**
     * 获取视频 URL 键值
     */
    fun getVideoUrlKey(): String = videoUrlKey

    /**
     * 设置视频 URL 键值
     */
    fun setVideoUrlKey(key: String) {
        this.videoUrlKey = key
    }

    /**
     * 获取设置主题 LiveData
     */
    fun getSetThemeLiveData() = setThemeLiveData.value

    /**
     * 是否已设置当前主题
     */
    fun hasCurrentTheme(): Boolean = ::currentTheme.isInitialized

    /**
     * 是否正在加载壁纸
     */
    fun isPendingRefreshFlag(): Boolean = loadingWallpaper

    /**
     * 设置搜索关键字
     */
    fun setSearchKeyword(keyword: String) {
        this.searchKeyword = keyword
    }

    /**
     * 获取设置壁纸 LiveData
     */
    fun getWallpaperLiveData() = setWallpaperLiveData.value

    fun getThemeLiveData() = themeLiveData.value

    fun getFirstSetThemeLiveData() = firstSetThemeLiveData.value

    /**
     * 上报壁纸统计
     */
    fun reportWallpaperStat(id: Long, duration: Long, tag: String, source: String) {
        // Sends the id, duration and tag together with a fixed pair of decoded constants; both
        // callbacks are empty, so the result is ignored.
        NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), StringDecoder.decode(""))
            .addParam(StringDecoder.decode(""), id)
            .addParam(StringDecoder.decode(""), duration)
            .addParam(StringDecoder.decode(""), tag)
            .execute(object : IResponse<String> {
                override fun onSuccess(data: String?) {}
                override fun onFailure(errCode: String?, errMsg: String?) {}
            })
    }
}
