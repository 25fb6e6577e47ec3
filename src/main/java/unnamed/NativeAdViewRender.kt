package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

/**
 * 铃声列表中的信息流广告样式：图标、标题、描述、按钮和图片区
 */
class NativeAdViewRender(context: Context, viewGroup: ViewGroup) : BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout(): Int = R.layout.layout_video_flow_ad

    override fun getClickView(): View = mAdContainer

    override fun getAdTitleTV(): TextView? = mAdContainer.findViewById(R.id.tv_title)

    override fun getDesTV(): TextView? = mAdContainer.findViewById(R.id.tv_desc)

    override fun getBtnTV(): TextView? = mAdContainer.findViewById(R.id.tv_ad_button)

    override fun getIconIV(): ImageView? = mAdContainer.findViewById(R.id.iv_icon)

    override fun getBannerIV(): ImageView? = null

    override fun getAdTagIV(): ImageView? = mAdContainer.findViewById(R.id.iv_sign)

    override fun getBannerContainer(): ViewGroup? = mAdContainer.findViewById(R.id.advence_container)

    override fun getCloseBtn(): View? = mAdContainer.findViewById(R.id.iv_close)

    override fun initBannerRender() {
    }
}
