package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.quavafen.callmodule.ui.fragment.DATA_SOURCE_THEME
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment

/**
 * 首页"来电秀" tab：内嵌来电秀主题列表（[ThemeShowFragment]）。
 * 参数 isFromWallpaper 为 true 时列表作为壁纸 tab 的数据来源。
 */
class CallShowTabFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(view.id) != null) return
        val fromWallpaper = arguments?.getBoolean("isFromWallpaper", false) ?: false
        val list = ThemeShowFragment.newInstance(
            "", 0, "", 1, 0, DATA_SOURCE_THEME, "", "",
            fromWallpaper, false, true, ""
        )
        childFragmentManager.beginTransaction().replace(view.id, list).commitAllowingStateLoss()
    }
}
