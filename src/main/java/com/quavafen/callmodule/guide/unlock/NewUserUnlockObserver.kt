package com.quavafen.callmodule.guide.unlock

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.ui.view.LoadingStateView

/**
 * 解锁页广告加载状态：加载中时在当前页面盖一层加载视图，加载结束后隐藏
 */
class NewUserUnlockObserver : Observer<Boolean> {

    override fun onChanged(loading: Boolean?) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        var loadingView = content.findViewWithTag<LoadingStateView>(NewUserUnlockObserver::class.java)
        if (loading == true) {
            if (loadingView == null) {
                loadingView = LoadingStateView(activity)
                loadingView.tag = NewUserUnlockObserver::class.java
                content.addView(loadingView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            loadingView.showLoading()
        } else {
            loadingView?.hideLoading()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = NewUserUnlockObserver()
    }
}
