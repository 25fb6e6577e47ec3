/*
 * Theme detail screen opened through an ARouter route. The injected extras describe one theme, and
 * createNewThemeData folds them into a ThemeData. initView passes that object, source and the
 * preview size to FakeWebThemeDetailFragment in R.id.fl_container. The back button finishes the
 * activity through FakeWebThemeDetailCloseListener; initData does nothing.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityFakeWebThemeDetailBinding
import com.quavafen.callmodule.fakepage.fragment.FakeWebThemeDetailFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemUtils
import callshow.common.util.ext.withArguments
import kotlin.jvm.JvmField

/**
 * 主题详情页
 */
@Route(path = "/fakepage/FakeWebThemeDetailActivity")
class FakeWebThemeDetailActivity : AbstractActivity<ViewBinding>() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * The default -1L remains when the launch carries no id, and it becomes the string "-1" in
     * ThemeData.
     */
    @JvmField
    @Autowired
    var themeId = -1L

    @JvmField
    @Autowired
    var themeTitle = ""

    @JvmField
    @Autowired
    var videoUrl = ""

    @JvmField
    @Autowired
    var coverUrl = ""

    @JvmField
    @Autowired
    var source = ""

    /**
     * These preview-size defaults are passed unchanged to the fragment when the intent does not
     * override them.
     */
    @JvmField
    @Autowired
    var previewWidth = 264

    @JvmField
    @Autowired
    var previewHeight = 52

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = ActivityFakeWebThemeDetailBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initView() {
        SystemUtils.setStatusBarStyle(this,false)
        (binding as ActivityFakeWebThemeDetailBinding).ivBack.setOnClickListener(FakeWebThemeDetailCloseListener(this))
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeWebThemeDetailFragment()
        // The fragment receives four key-value pairs. The theme fields travel together in one
        // ThemeData, while source and the two preview dimensions go separately.
        fragment.withArguments(
            StringDecoder.decode("") to createNewThemeData(), //主题信息
            StringDecoder.decode("") to source,
            StringDecoder.decode("") to previewWidth,
            StringDecoder.decode("") to previewHeight,
        )
        for (i in 0 until 10) {
        }
        // replace removes any fragment already in fl_container, and commitNow runs the transaction
        // at once. When initView returns, only this fragment is shown.
        transaction.replace(R.id.fl_container, fragment,
                StringDecoder.decode(""))
            .commitNow()
    }

    override fun initData() {

    }

    /**
     * Builds a new ThemeData on every call from the current field values, so it carries whatever
     * the injector wrote. Example: themeId 42 becomes id "42". isTheme and type are fixed at true
     * and 1 whatever the input.
     */
    private fun createNewThemeData(): ThemeData {
        val data = ThemeData()
        data.id = themeId.toString()
        data.isTheme = true
        data.title = themeTitle
        data.type = 1
        data.videoUrl = videoUrl
        data.detailCoverUrl = coverUrl
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return data
    }
}
