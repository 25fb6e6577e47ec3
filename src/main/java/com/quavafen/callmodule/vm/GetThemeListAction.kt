/*
 * Loads the theme list for a ThemeShowViewModel from the first source that applies: the list
 * shared by ThemeListViewModel, local ThemeDao rows, or a paged network request. Results go to the
 * UI by posting to the view model's theme LiveData. A network reply is handled by
 * ThemeListResponseHandler. Setting refresh skips the local rows and always goes to the network.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import unnamed.AppSettings
import unnamed.CallShowPaths

internal class GetThemeListAction(
    private val viewModel: ThemeShowViewModel,
    private val refresh: Boolean // 刷新
) {

    suspend operator fun invoke() {

        // The shared list is reused only when the keyword matches none of the three values tested:
        // the directory name and two decoded strings. It must also be non-empty, and posting it
        // ends the call.
        if (viewModel.getSearchKeyword() != CallShowPaths.getDirName()
            && viewModel.getSearchKeyword() != StringDecoder.decode("") && viewModel.getSearchKeyword() != StringDecoder.decode("")) {

            if (!ThemeListViewModel.getList().isNullOrEmpty()) {
                val themes = ThemeListViewModel.getList()
                viewModel.getThemeLiveData().postValue(themes)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return
            }

        }

        val keyword = viewModel.getSearchKeyword()
        // A keyword that matches a second decoded value clears hasMore and returns without posting
        // anything. Any other keyword that differs from the first value reads page 1 by class, and
        // a keyword equal to the first value reads the liked themes.
        val dataList = if (keyword != StringDecoder.decode("")) {
            if (keyword == StringDecoder.decode("")) {
                viewModel.setHasMore(false)
                for (i in 0 until 10) {
                }
                return
            }
            ThemeDao.getClassThemeByPage(viewModel.getSearchKeyword(), 1)
        } else {
            ThemeDao.getLikeThemeList()
        }

        // Local rows are posted with hasMore set to true only when not refreshing. Empty local
        // data falls through to the network request.
        if (dataList.isNotEmpty() && !refresh) {
            viewModel.setHasMore(true)
            viewModel.getThemeLiveData().postValue(dataList)
            for (i in 0 until 10) {
            }
        } else {

            // The endpoint depends on two AppSettings flags: if either is true the paper endpoint
            // is used, otherwise the list endpoint.
            val url2 = if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
                "tool-activity-service/api/lazyWallPaper/new/paper"
            } else {
                "tool-activity-service/api/lazyWallPaper/new/list"
            }

            val request = NetworkHelper.newRequest(
                NetworkHelper.buildUrl(url2)
            ) as RequestBuilderImpl
            // The keyword is sent through toIntOrNull, so a keyword like "abc" is sent as null.
            // The page index and page size come from the view model, alongside a fixed 18.
            request.addParam(StringDecoder.decode(""), viewModel.getSearchKeyword().toIntOrNull())
            request.addParam(StringDecoder.decode(""), false)
            request.addParam(StringDecoder.decode(""), viewModel.getPageIndex())
            request.addParam(StringDecoder.decode(""), 18)
            request.addParam(StringDecoder.decode(""), viewModel.getWallpaperPageSize())
            request.execute(ThemeListResponseHandler(viewModel))
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }

        }
    }
}
