package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.quavafen.callmodule.R

/**
 * 主题详情视频流底部的信息流广告样式：与主题列表的广告样式相同，只是布局不同并带按钮
 */
class VideoFlowAdStyle(context: Context, viewGroup: ViewGroup) : ThemeListAdStyle(context, viewGroup) {

    override fun getAdContainerLayout(): Int {
        return R.layout.layout_video_flow_ad
    }

    override fun getBtnTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_ad_button)
    }
}
