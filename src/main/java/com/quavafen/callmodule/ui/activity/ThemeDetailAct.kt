/*
 * Hosts a ThemeShowFragment for one theme list position. handleIntent inflates the binding and
 * copies the launch extras into fields, then initView sends a screen-view event to Sensors Data
 * and adds the fragment, which is built from those fields, into fc_container. The activity
 * finishes when an event arrives on an observed bus key and forwards onActivityResult to every
 * attached fragment. On destroy it posts bus events, one of them only when getSceneIndex() is at
 * least 3. handleIntent must run first, because the fragment receives the field values at the
 * moment it is built.
 */
package com.quavafen.callmodule.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityThemeDetailBinding
import com.quavafen.callmodule.simple.base.SimpleActivity
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.util.getSceneIndex
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.BusManager
import org.json.JSONObject

class ThemeDetailAct : SimpleActivity<ActivityThemeDetailBinding>(R.layout.activity_theme_detail) {

    /**
     * Each field below keeps the default shown here when the intent has no extras or lacks that
     * key.
     */
    private var themePosition = 0
    private var themeClass = ""
    private var newPrecessType: String = ""

    //进入时页码
    private var pageNumber = 1

    private var pageType = 1
    private var dataSource: String = ""
    private var dataSourceThemeId: String = ""
    private var dataSourceCategoryName: String = ""
    private var dataSourceCategory: String = ""
    private var dataSourceFromWallpaper: Boolean = false
    private var dataSourceFromTab: Boolean = false
    private var isStaticWallpaper = false



    /**
     * Sets its own content view from a freshly inflated binding, so the binding used later is this
     * one. If intent.extras is null, the whole block is skipped and every field keeps its default:
     * position 0, page number 1, page type 1, empty strings and false flags.
     */
    private fun handleIntent() {
        binding = ActivityThemeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.let { bundle ->
            themeClass = bundle.getString(StringDecoder.decode(""), "")
            newPrecessType = bundle.getString(StringDecoder.decode(""), "")
            // When the string extra is blank, an int extra under another key is used. For example,
            // an int of 5 gives "5", and a missing int gives "0".
            if (themeClass.isBlank()) {
                themeClass = bundle.getInt(StringDecoder.decode(""), 0).toString()
            }
            themePosition = bundle.getInt(StringDecoder.decode(""), 0)
            pageNumber = bundle.getInt(StringDecoder.decode(""), 1)
            pageType = bundle.getInt(StringDecoder.decode(""), 1)
            dataSource = bundle.getString(StringDecoder.decode(""), StringDecoder.decode(""))
            dataSourceThemeId = bundle.getString(StringDecoder.decode(""), "")
            dataSourceCategoryName = bundle.getString(StringDecoder.decode(""), "")
            dataSourceCategory = bundle.getString(StringDecoder.decode(""), "")
            dataSourceFromWallpaper = bundle.getBoolean(StringDecoder.decode(""), false)
            dataSourceFromTab = bundle.getBoolean(StringDecoder.decode(""), false)
            isStaticWallpaper = bundle.getBoolean(StringDecoder.decode(""), false)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        handleIntent()
        //神策数据上报
        try {
            val json = JSONObject()
            json.put("title", StringDecoder.decrypt(""))
            json.put("screen_name", this.localClassName)
            json.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", json)
        } catch (e: Exception) {
            "" + e.message
        }
        // commitNowAllowingStateLoss runs synchronously, so the fragment is attached before
        // initView returns, and it does not throw if the state has already been saved.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fc_container, ThemeShowFragment.newInstance(
                    classifyId = themeClass,
                    position = themePosition,
                    newProcess = newPrecessType,
                    pageNumber = pageNumber,
                    pageType = pageType,
                    dataSource = dataSource,
                    dataSourceThemeId = dataSourceThemeId,
                    dataSourceThemeCategoryName = dataSourceCategoryName,
                    dataSourceFromWallpaper = dataSourceFromWallpaper,
                    isStaticWallpaper = isStaticWallpaper,
                    dataSourceFromTab = dataSourceFromTab,
                    dataSourceCategory=dataSourceCategory
                )
            ).commitNowAllowingStateLoss()
        // The observer is bound to this activity as lifecycle owner. Any payload on this key
        // finishes the screen, and the payload itself is ignored.
        BusManager.observe(StringDecoder.decrypt(""), this) { event: String ->
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to the activity are passed to each fragment in supportFragmentManager,
        // including the ThemeShowFragment added in initView. An empty list passes nothing.
        supportFragmentManager.fragments?.let {
            if (it.size > 0) {
                it.forEach { fragment ->
                    fragment.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, after super.onDestroy, so observers hear about it whatever way
        // the screen closed.
        BusManager.post(StringDecoder.decrypt(""),"")
        BusManager.postInt(StringDecoder.decrypt(""),1)
        // For example, a scene index of 2 skips this post, while 3 or higher sends it.
        if(getSceneIndex()>=3){
            BusManager.post(StringDecoder.decrypt(""),"")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
