/*
 * Lists the permissions the call-show feature relies on in an expandable list, with denied items
 * grouped before granted ones, and sends each tap to the matching settings screen or request flow.
 * A tap stores the tapped item in mPermissionItemInfo and leaves the app. The next onResume calls
 * showDialog, which either rebuilds the list at once or first asks in a dialog whether the
 * permission was set, records flags, clears the stored item and calls initData. initData gathers
 * states from PermissionManager, MMKV flags and the ad permission provider and feeds
 * FixToolAdapter. The shared shouldShowOneKey flag and the ARouter-injected fromPath decide
 * whether the one-key panel shows, which items appear and which result goes back on exit.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.telecom.TelecomManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import callshow.common.bean.FunctionManager
import callshow.common.util.IntentHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.PermissionConfig2
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.clicked
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.GuideToast
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.fragment.PermissionResultHandler
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomDetector
import kotlin.jvm.JvmField
import org.json.JSONObject
import unnamed.AdManager
import unnamed.AdSwitch
import unnamed.PermissionStatusMonitor

/**
 * Handles clicks for every wired view in one onClick, branching on view id, so each new clickable
 * view needs its own branch there.
 */
@SuppressLint("NonConstantResourceId")
@Route(path = "/callshow/FixToolActivity")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    companion object {
        /**
         * Lives in the companion, so all instances share it and Java sees it as a static field.
         * init sets it to true, an intent extra may override that, and onResume clears it after
         * its first run. The panel can therefore appear only on the first resume after creation.
         */
        @JvmField
        var shouldShowOneKey: Boolean = false

        /**
         * Its keys match the default ids in otherPermissionIds, mapped to decoded text.
         */
        var otherPermissionTips: MutableMap<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }

    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    private lateinit var mAdapter: FixToolAdapter
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mFixBottomView: ImageView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mOneKeyBtn: View
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView
    private lateinit var mFlyingUpTv: TextView
    /**
     * Holds the item whose settings screen was opened last. A non-null value on resume tells
     * showDialog which permission to verify, and every handled path sets it back to null so the
     * check runs once.
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null
    /**
     * Holds ids built by getOtherPermissionItem rather than taken from PermissionManager. It is an
     * instance field, so when initData appends 16 or replaces the whole array with [16], the
     * change carries into later rebuilds.
     */
    private var otherPermissionIds = intArrayOf(
        14,
        15
    )

    /**
     * Builds the item for a permission that is not handled by the rom permission list.
     * Returns null for ids that are not shown on this device.
     */
    private fun getOtherPermissionItem(permissionId: Int): PermissionItemInfo? {
        val info = PermissionItemInfo()
        info.permissionId = permissionId
        // The default granted state is read from an MMKV key made of a decoded prefix plus the id.
        // For id 15 the key ends in "15", the same key shape ignoreBatteryOptimization writes when
        // optimization is already ignored.
        info.isGranted = MmkvFlags.getBoolean(StringDecoder.decode("") + permissionId)
        when (permissionId) {
            14 -> {
                // device admin, only from Android M on
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When isStoreCheckHide is true, the trial icon replaces the regular one. The
                    // same pattern holds for every id in both item builders.
                    info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_stable
                    info.name = StringDecoder.decode("")
                } else {
                    // Below API 23 the device admin item is dropped, and initData skips null
                    // results, so it never reaches the list.
                    return null
                }
            }
            15 -> {
                // battery optimization
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_battery
                info.name = StringDecoder.decode("")
            }
            16 -> {
                // lock screen display
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                info.name = StringDecoder.decode("")
                // For id 16 the MMKV value is overwritten with a live check from the ad permission
                // provider, the same check used by the click handler and
                // setAllPermissionsAllowViewVisible.
                info.isGranted = AdManager.getInstance().permissionProvider.isGranted(this)
            }
            else -> {
                // Any id not matched above yields null, so such ids listed in otherPermissionIds
                // are silently left out.
                return null
            }
        }

        return info
    }

    /**
     * Builds an item for an id reported by PermissionManager.getPermissionStates. Its granted
     * state comes from PermissionFixUtil with argument 2, the same call showDialog uses, so the
     * list and the dialog agree. It never returns null.
     */
    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        val info = PermissionItemInfo()
        info.permissionId = permissionId
        info.isGranted = PermissionFixUtil.getPermissionState(this, permissionId, 2) == PermissionFixUtil.STATUS_GRANTED
        when (permissionId) {
            1 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                info.name = StringDecoder.decode("")
            }
            2 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                info.name = StringDecoder.decode("")
            }
            3 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                info.name = StringDecoder.decode("")
            }
            31 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                info.name = StringDecoder.decode("")
            }
            100 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                info.name = StringDecoder.decode("")
            }
            32 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                info.name = StringDecoder.decode("")
            }
            else -> {
                // Unmatched ids keep the default icon and name but are still returned and listed.
                return info
            }
        }

        return info
    }

    /**
     * ARouter fills this in during onCreate. It is compared with a decoded route in
     * setAllPermissionsAllowViewVisible, initData and setWxServiceCallback; any other value,
     * including the empty default, takes the general path.
     */
    @Autowired(name = "fromPath")
    @JvmField
    var fromPath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init, because initView reads fromPath through
        // setAllPermissionsAllowViewVisible.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        val title = StringDecoder.decode("")
        // Page-view tracking is wrapped so that a JSON or analytics exception cannot stop the
        // screen from opening.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("title", title)
            jsonObject.put("screen_name", this.localClassName)
            jsonObject.put("app_version", AppUtils.getAppVersionCode())
            SensorsDataAPI.sharedInstance().track("AppViewScreen", jsonObject)
        } catch (e: Exception) {
            // page view tracking failures are ignored
        }
        // The lateinit view fields must be bound before init runs. Touching any of them earlier
        // throws UninitializedPropertyAccessException.
        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)
        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)

        init()
    }

    fun init() {
        // Sets up PermissionManager with an empty list of capacity 1, then starts its
        // accessibility guide with a no-op callback.
        PermissionManager.getInstance().init(this, ArrayList<AutoPermission>(1))
        PermissionManager.getInstance().startAccessibilityGuide(this, PermissionResultHandler()) {}
        // The flag is reset on every creation. If the intent carries the decoded extra, its
        // boolean replaces the flag, with true as the fallback.
        shouldShowOneKey = true
        val getintent = this.intent
        if (getintent.hasExtra(StringDecoder.decode(""))) shouldShowOneKey = getintent.getBooleanExtra(StringDecoder.decode(""), true)

        // Both calls only wire views and text. The list itself stays empty until onResume reaches
        // initData through showDialog.
        initView()
        initBottomView()

    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)
        val spanStr = SpannableStringBuilder(StringDecoder.decode(""))
        val colorSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")))
        // Colors characters 6 to 8, since the end index 9 is exclusive. The decoded text must be
        // at least 9 characters long, or setSpan throws IndexOutOfBoundsException.
        spanStr.setSpan(colorSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        mOnKeyTipsTv.text = spanStr
        mOnKeyFixTv.setOnClickListener(this)
    }

    private fun initView() {
        initActionBar()

        // The panel shows only when the flag is set, some permission is still missing and
        // RomUtils.isVivo() is false. onResume reapplies the same test right after this.
        if (shouldShowOneKey && !PermissionManager.areAllPermissionsGranted() && !RomUtils.isVivo()) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }
        setAllPermissionsAllowViewVisible()
        mBtnSetCallshow.setOnClickListener(this)
        findViewById<View>(R.id.tv_help).setOnClickListener(this)
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)

        // The adapter starts empty and gets its groups from initData.
        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)
        // Each branch either shows a toast and returns without storing the item, so no follow-up
        // check happens on resume, or stores the item and opens a screen that showDialog verifies
        // afterwards.
        mAdapter.setOnPermissionClickOpenListener { info ->
            when (info.permissionId) {
                15 -> {
                    // If the decoded MMKV flag is already true, only a toast is shown.
                    val value = MmkvFlags.getBoolean(StringDecoder.decode(""))
                    if (value) {
                        GuideToast.showToast(StringDecoder.decode(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = info
                    ignoreBatteryOptimization(15)
                }
                14 -> {
                    val value = MmkvFlags.getBoolean(StringDecoder.decode(""))
                    if (value) {
                        GuideToast.showToast(StringDecoder.decode(""))
                        return@setOnPermissionClickOpenListener
                    }
                    mPermissionItemInfo = info
                    // Shows an HTML toast from a string resource, then starts the decoded action
                    // with MyDeviceReceiver passed as a ComponentName extra.
                    val message = getString(R.string.permission_toast_device)
                    GuideToast.showHtmlToast(message)
                    val intent = Intent(StringDecoder.decode(""))
                    intent.putExtra(StringDecoder.decode(""), ComponentName(this@FixToolActivity, MyDeviceReceiver::class.java))
                    startActivity(intent)
                }
                16 -> {
                    // The live provider check decides: if granted, show a toast; otherwise store
                    // the item and ask the provider to request the permission.
                    if (AdManager.getInstance().permissionProvider.isGranted(this@FixToolActivity)) {
                        GuideToast.showToast(StringDecoder.decode(""))
                        return@setOnPermissionClickOpenListener
                    }

                    mPermissionItemInfo = info
                    AdManager.getInstance().permissionProvider.requestPermission(this@FixToolActivity)
                }
                -1 -> {
                    // The default dialer entry is never stored. After returning, showDialog simply
                    // rebuilds the list, and initData re-reads SystemUtil.isDefaultDialer.
                    mPermissionItemInfo = null
                    // default dialer entry
                    if (!SystemUtil.isDefaultDialer(this@FixToolActivity)){
                        val intent = Intent()
                        val versionName = RomUtils.getRomInfo().version
                        if (RomUtils.isHuawei()) {
                            // these Huawei rom versions open the preferred apps list instead
                            if (versionName.isNotEmpty() && versionName.contains("5.0.1")) {
                                intent.component = ComponentName("com.android.settings", "com.android.settings.Settings\$PreferredListSettingsActivity")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    startActivity(intent)
                                    return@setOnPermissionClickOpenListener
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Builds the platform default-dialer change request, naming this package,
                        // and launches it through IntentHelper.
                        intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
                        intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
                        IntentHelper.launch(this@FixToolActivity, intent)
                    }else{
                        // This branch runs when SystemUtil.isDefaultDialer is already true, and
                        // hands over to SystemUtil.requestDefaultDialer.
                        SystemUtil.requestDefaultDialer(this@FixToolActivity)
                    }
                }
                else -> {
                    mPermissionItemInfo = info
                    // All other ids go to PermissionManager with request code 1001.
                    // onActivityResult handles every request code the same way.
                    PermissionManager.getInstance().requestActivityPermission(this@FixToolActivity, info.permissionId, 1001)
                }
            }


        }
        // Returning true consumes the group click, so tapping a header never collapses or expands
        // it. initData expands every group itself.
        mExpandListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition)
            true
        }
    }

    private fun setAllPermissionsAllowViewVisible() {
        // Counts themes whose isCurrentWechatTheme flag is true.
        val query = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .build()
        val currentWaWallPager = query.count()
        val isFromWa = StringDecoder.decode("") == fromPath
        // For the decoded route, or when such a theme exists, the banner also needs the provider
        // permission used by item 16. For example, all PermissionManager permissions granted but
        // provider denied gives GONE here and VISIBLE in the other branch.
        if (isFromWa || currentWaWallPager > 0) {
            if (PermissionManager.areAllPermissionsGranted() && AdManager.getInstance().permissionProvider.isGranted(this)) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            if (PermissionManager.areAllPermissionsGranted()) {
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
    }

    private fun initActionBar() {
        // The back and action buttons both route to this activity's onClick.
        AdSwitch.applyStatusBar(this, true)

        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    /**
     * Asks the system to ignore battery optimizations, or opens the settings list when already ignored.
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(permissionId: Int) {
        // Does nothing below API 23. When the app is not yet ignoring optimizations, it opens the
        // decoded action with a URI built from a decoded prefix and the package name. Otherwise it
        // first records the MMKV flag for this id as granted, then opens another decoded action.
        var intent: Intent
        val powerManager: PowerManager =
            getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
                intent = Intent(StringDecoder.decode(""))
                intent.data = Uri.parse(StringDecoder.decode("") + packageName)
                startActivity(intent)
            } else {
                MmkvFlags.putBoolean(StringDecoder.decode("") + permissionId, true)
                intent = Intent(StringDecoder.decode(""))
                packageManager.resolveActivity(intent, 0)
                startActivity(intent)
            }
        }
    }

    /**
     * Rebuilds the whole list on every call. Items come from PermissionManager's state keys, then
     * from otherPermissionIds, then possibly the default dialer entry. Each item goes to the
     * denied or granted list by its isGranted value.
     */
    private fun initData() {
        val firstGroupList: MutableList<String> = ArrayList()
        val permissonsList: MutableList<List<PermissionItemInfo>> = ArrayList()
        val permissionGrantedList: MutableList<PermissionItemInfo> = ArrayList()
        val permissionDeniedList: MutableList<PermissionItemInfo> = ArrayList()
        val permissionStates = PermissionManager.getPermissionStates(this)
        for (entry in permissionStates.entries) {
            val internalPermissionId = entry.key
            val permissionItemInfo = getPermissionItem(internalPermissionId)
            if (permissionItemInfo.isGranted) {
                permissionGrantedList.add(permissionItemInfo)
            } else {
                permissionDeniedList.add(permissionItemInfo)
            }
        }
        val query = ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .build()
        val currentWaWallPager = query.count()
        // Item 16 is added when the caller is the decoded route, or when a current theme flagged
        // isCurrentWechatTheme exists and the provider permission is still missing.
        var showOnceAgain = false

        if (StringDecoder.decode("") == fromPath) {
            showOnceAgain = true
        } else if (currentWaWallPager > 0 && !AdManager.getInstance().permissionProvider.isGranted(this)) {
            showOnceAgain = true
        }

        // the lock screen permission is added when needed by the current theme or caller
        if (showOnceAgain) {
            // The contains check keeps 16 from being appended twice across repeated rebuilds.
            if (!otherPermissionIds.contains(16)) {
                otherPermissionIds = otherPermissionIds.plus(16)
            }
        }

        val isVideoRingtone = VideoRingtoneHelper.isEnabled(this)
        // When the video ringtone is enabled and the caller is the decoded route, the list shrinks
        // to item 16 alone. For example, ids [14, 15] become [16], the PermissionManager items are
        // cleared, and the one-key panel is hidden.
        if (isVideoRingtone && StringDecoder.decode("") == fromPath) {
            otherPermissionIds = intArrayOf(16)
            permissionGrantedList.clear()
            permissionDeniedList.clear()
            mOneKeyView.visibility = View.GONE
        }

        otherPermissionIds.forEach {
            val otherPermissionItem = getOtherPermissionItem(it)
            if (otherPermissionItem != null) {
                if (otherPermissionItem.isGranted) {
                    permissionGrantedList.add(otherPermissionItem)
                } else {
                    permissionDeniedList.add(otherPermissionItem)
                }
            }
        }


        // default dialer item
        if (PermissionManager.areRequiredPermissionsGranted() && (if (RomDetector.isFourthRom()) Build.VERSION.SDK_INT > Build.VERSION_CODES.M  else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !VideoRingtoneHelper.isEnabled(this)) {
            val info = PermissionItemInfo()
            info.permissionId = -1
            info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            info.name = StringDecoder.decode("")
            val defaultDialer = SystemUtil.isDefaultDialer(this)
            if(defaultDialer){
                info.isGranted = true
                permissionGrantedList.add(info)
            }else{
                info.isGranted = false
                permissionDeniedList.add(info)
            }
        }



        // The denied group always comes before the granted group. An empty group is omitted, so
        // there can be zero, one or two groups.
        if (permissionDeniedList.isNotEmpty()) {
            firstGroupList.add(StringDecoder.decode(""))
            permissonsList.add(permissionDeniedList)
        }
        if (permissionGrantedList.isNotEmpty()) {
            firstGroupList.add(StringDecoder.decode(""))
            permissonsList.add(permissionGrantedList)
        }
        mAdapter.setData(firstGroupList, permissonsList)
        // The adapter is set again after setData, and then every group is expanded. Because header
        // clicks are consumed, the groups stay open.
        mExpandListView.setAdapter(mAdapter)
        val groupCount = mAdapter.groupCount
        repeat(groupCount) {
            mExpandListView.expandGroup(it)
        }
        // The dashed line is sized from the denied count after a 500 ms delay.
        mExpandListView.postDelayed({
            showLineDashIv(permissionDeniedList.size)
        }, 500)
    }

    /**
     * Created on first use and reused after that. onPause cancels it.
     */
    private var mDashLineAnim: ValueAnimator? = null

    /**
     * Sizes the dashed line to the denied items and animates it, or hides it when none are denied.
     */
    private fun showLineDashIv(size: Int) {
        if (size > 0) {
            val header = mAdapter.headerHeight
            val layoutParams = mLineDashIv.layoutParams
            // The height is headerHeight plus 60 dp per denied item. For example, 3 denied items
            // give headerHeight plus 3 × dpToPx(60).
            val dashHeight = size * AdSwitch.dpToPx(60)
            layoutParams.height = header + dashHeight
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            mLineDashIv.visibility = View.GONE
        }
    }

    private fun showAnim() {
        var dashAnim = mDashLineAnim
        if (dashAnim == null) {
            // Alpha goes 0 to 1 to 0 three times over 8000 ms and repeats forever. onAnimationEnd
            // therefore fires only when the animator is cancelled in onPause, and that hides the
            // line.
            dashAnim = ValueAnimator.ofFloat(0f, 1f, 0f, 1f, 0f, 1f, 0f).apply {
                duration = 8000
                repeatCount = ValueAnimator.INFINITE

                addUpdateListener {
                    mLineDashIv.alpha = it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        mLineDashIv.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mLineDashIv.visibility = View.GONE
                    }
                })
            }
            mDashLineAnim = dashAnim
        }
        dashAnim?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every request code and result, including 100 from the one-key buttons and 1001
        // from item taps. It releases PermissionManager and then refreshes, updates and notifies
        // the status monitor in that order.
        PermissionManager.setEnabled(true)
        PermissionManager.getInstance().release()
        PermissionStatusMonitor.getInstance().refreshStatus()
        PermissionStatusMonitor.getInstance().updateStatus()
        PermissionStatusMonitor.getInstance().notifyChanged()
    }

    override fun onPause() {
        super.onPause()
        mDashLineAnim?.cancel()
    }

    override fun onResume() {
        super.onResume()

        val vivo = RomUtils.isVivo()
        // Hiding the panel takes priority when RomUtils.isVivo() is true or all permissions are
        // granted. Otherwise it shows only if shouldShowOneKey is still set, which is cleared just
        // below.
        if (vivo || PermissionManager.areAllPermissionsGranted()) {
            mOneKeyView.visibility = View.GONE
        } else if (shouldShowOneKey) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }
        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        PermissionStatusMonitor.getInstance().updateStatus()
        GuideToast.warmUp()
        // Every resume ends in initData, either directly or after the dialog, so the list always
        // reflects settings changed outside the app.
        showDialog()
    }

    /**
     * After returning from a settings page, asks whether the permission that was opened has been set.
     */
    private fun showDialog() {
        // With no stored item, only the list is rebuilt.
        val info = mPermissionItemInfo ?: run {
            initData()
            return
        }
        // Uses the same PermissionFixUtil check as getPermissionItem. An item it reports as
        // granted skips the dialog and goes straight to the rebuild at the end.
        if (PermissionFixUtil.getPermissionState(this, info.permissionId, 2) != PermissionFixUtil.STATUS_GRANTED) {
            // For 16 no dialog is shown. Control reaches the final initData with the stored item
            // left as it is.
            if (info.permissionId == 16) {
                // do nothing
            } else if (info.permissionId == 15) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Stores whether battery optimization is now ignored under a decoded MMKV key,
                    // then clears the item and rebuilds without asking.
                    val powerManager: PowerManager = getSystemService(PowerManager::class.java) as PowerManager
                    val isIgnoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(packageName)
                    MmkvFlags.putBoolean(StringDecoder.decode(""), isIgnoringBatteryOptimizations)
                }
                mPermissionItemInfo = null
                initData()
                return
            } else {
                val builder = AlertDialog.Builder(this@FixToolActivity)
                if (info.permissionId == 14) {
                    builder.setMessage(StringDecoder.decode(""))
                } else {
                    // The message places the permission's romTypeMap entry between two decoded
                    // strings.
                    builder.setMessage((StringDecoder.decode("")
                            + PermissionManager.romTypeMap[info.permissionId] + StringDecoder.decode("")))
                }

                // confirming marks the permission as set by the user
                builder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                    when (info.permissionId) {
                        1 -> {
                            PermissionConfig2.getInstance(this).setFlag(StringDecoder.decode(""), true)
                        }
                        3 -> {
                            PermissionConfig2.getInstance(this).setFlag(StringDecoder.decode(""), true)
                        }
                        31 -> {
                            PermissionConfig2.getInstance(this).setFlag(StringDecoder.decode(""), true)
                        }
                        32 -> {
                            PermissionConfig2.getInstance(this).setFlag(StringDecoder.decode(""), true)
                        }
                        100 -> {
                            PermissionConfig2.getInstance(this).setFlag(StringDecoder.decode(""), true)
                        }
                    }
                    if (info.permissionId == 14) {
                        MmkvFlags.putBoolean(StringDecoder.decode(""), true)
                    }

                    mPermissionItemInfo = null
                    initData()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                // Declining records nothing. It only clears the stored item and rebuilds.
                builder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                    mPermissionItemInfo = null
                    initData()
                    dialog.dismiss()
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                }
                builder.show()
                // Returning here delays the rebuild until one of the dialog buttons runs.
                return
            }

        }
        initData()
    }

    /**
     * Chooses the trial icon set in both item builders; it defaults to false.
     */
    private var isStoreCheckHide: Boolean = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                handleBack()
            }
            R.id.fix_bottom_view, R.id.tv_help, R.id.btn_action_right -> {
                FunctionManager.question()
                findViewById<View>(R.id.tv_help).clicked()
            }
            R.id.circle_out -> {
                // Clearing the flag keeps the panel hidden on the next resume. Request code 100
                // brings control back through onActivityResult.
                shouldShowOneKey = false
                PermissionStatusMonitor.getInstance().updateStatus()
                PermissionManager.getInstance().openSettings(this, 100)
            }
            // Opens the same settings flow as circle_out but leaves shouldShowOneKey unchanged.
            R.id.one_key_fix_tv -> {
                PermissionStatusMonitor.getInstance().updateStatus()
                PermissionManager.getInstance().openSettings(this, 100)
            }
            R.id.btn_set_call_show -> {
                // The result has to be set before finish so the caller receives it.
                setWxServiceCallback()
                this.finish()
            }
            R.id.view_fling_up -> {
                mOneKeyView.slowlyDisappear()
            }
        }
        // Tracking runs after every click, including ids that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    override fun onBackPressed() {
        // handleBack sets the result and finishes before the default back handling runs.
        handleBack()
        super.onBackPressed()
    }

    private fun setWxServiceCallback() {
        // Only callers arriving through the decoded route get an explicit result: RESULT_OK when
        // the provider permission is granted, otherwise RESULT_CANCELED. Other callers keep the
        // default result.
        if (StringDecoder.decode("") == fromPath) {
            if (AdManager.getInstance().permissionProvider.isGranted(this)) {
                setResult(RESULT_OK)
            }else {
                setResult(RESULT_CANCELED)
            }

        }

    }
}
