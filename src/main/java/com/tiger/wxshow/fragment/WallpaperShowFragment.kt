package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment

/**
 * 首页壁纸 tab：内嵌按分类加载的壁纸列表（[ThemeShowFragment]，数据来源为壁纸）。
 */
class WallpaperShowFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(view.id) != null) return
        val args = arguments ?: Bundle()
        val list = ThemeShowFragment.newInstance(
            args.getString(KEY_CLASSIFY_ID) ?: "",
            0,
            "",
            args.getInt(KEY_PAGE_NUMBER, 1),
            args.getInt(KEY_PAGE_TYPE, 0),
            args.getString(KEY_DATA_SOURCE) ?: "",
            "",
            "",
            true,
            args.getBoolean(KEY_STATIC, false),
            true,
            args.getInt(KEY_CATEGORY, 0).toString()
        )
        childFragmentManager.beginTransaction().replace(view.id, list).commitAllowingStateLoss()
    }

    companion object {
        private const val KEY_CLASSIFY_ID = "classify_id"
        private const val KEY_PAGE_NUMBER = "page_number"
        private const val KEY_PAGE_TYPE = "page_type"
        private const val KEY_DATA_SOURCE = "data_source"
        private const val KEY_CATEGORY = "category"
        private const val KEY_STATIC = "is_static"

        /**
         * @param classifyId 分类 id
         * @param pageNumber 起始页码
         * @param pageType 页面类型
         * @param dataSource 数据来源
         * @param category 壁纸类别（2 动态，3 静态）
         * @param isStatic 是否静态壁纸
         */
        @JvmStatic
        fun newInstance(
            classifyId: String,
            pageNumber: Int,
            pageType: Int,
            dataSource: String,
            category: Int,
            isStatic: Boolean
        ): WallpaperShowFragment = WallpaperShowFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CLASSIFY_ID, classifyId)
                putInt(KEY_PAGE_NUMBER, pageNumber)
                putInt(KEY_PAGE_TYPE, pageType)
                putString(KEY_DATA_SOURCE, dataSource)
                putInt(KEY_CATEGORY, category)
                putBoolean(KEY_STATIC, isStatic)
            }
        }
    }
}
