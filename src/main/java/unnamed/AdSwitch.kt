package unnamed

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.json.JSONObject
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * The app-wide switches (ads on/off, style and group flags) and the small helpers that the
 * shell, the call module, the permission guides and the ad SDK share: dp conversion, key-value
 * stores, coroutine scopes, status bar, event tracking and the CSJ/GDT loader choice.
 *
 * The ad switch is kept in the switch store; it is on until [setEnabled] turns it off.
 */
object AdSwitch {

    private val storeId: String = AdSwitch::class.java.name

    /**
     * The loader classes of each ad network, by position adType, keyed by the network's source class
     * (registered by the ad core's loader factory, see [registerLoaders]).
     */
    private val loaderTables = ConcurrentHashMap<Class<*>, Map<Int, Class<*>>>()

    /** The loader class of a network for adTypes without an entry of their own. */
    private val fallbackLoaders = ConcurrentHashMap<Class<*>, Class<*>>()

    /** Last load results per session: "position|source" to "code|message". */
    private val loadResults = ConcurrentHashMap<String, MutableMap<String, String>>()

    @Volatile
    private var lastAdClickTime = 0L

    // ---------------------------------------------------------------- switches

    private fun switchStore(): MMKV = getMmkv(storeId)

    /** Whether ads and the commercial features are on. */
    @JvmStatic
    fun isEnabled(): Boolean = switchStore().decodeBool(storeId, true)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        switchStore().encode(storeId, enabled)
    }

    @JvmStatic
    fun isAdEnabled(): Boolean = isEnabled()

    @JvmStatic
    fun isAdOpen(): Boolean = isEnabled()

    @JvmStatic
    fun isOpen(): Boolean = isEnabled()

    @JvmStatic
    fun isOn(): Boolean = isEnabled()

    @JvmStatic
    fun isSwitchOn(): Boolean = isEnabled()

    @JvmStatic
    fun isSwitchOff(): Boolean = !isEnabled()

    /** Whether the app runs in its plain (restricted) style: the opposite of the ad switch. */
    @JvmStatic
    fun isRestricted(): Boolean = !isEnabled()

    /** Whether the user chose the commercial mode on the launch screen. */
    @JvmStatic
    fun onChooseSdo(): Boolean = isEnabled()

    @JvmStatic
    fun isAlternateStyle(): Boolean = false

    @JvmStatic
    fun isNewStyleEnabled(): Boolean = false

    @JvmStatic
    fun isStyleDisabled(): Boolean = false

    @JvmStatic
    fun isSpecialGroup(): Boolean = false

    @JvmStatic
    fun isRealAccessGroup(): Boolean = false

    @JvmStatic
    fun isAixinGroup(): Boolean = false

    @JvmStatic
    fun isForceEnabled(): Boolean = false

    @JvmStatic
    fun isAgg(): Boolean = false

    /** Whether the device is a vivo one. */
    @JvmStatic
    fun isV(): Boolean = RomUtils.isVivo()

    @JvmStatic
    fun isCustomAttributionEnabled(): Boolean = false

    @JvmStatic
    fun isPrivacyCallbackDelayed(): Boolean = false

    // ---------------------------------------------------------------- stores

    @JvmStatic
    fun getMmkv(id: String?): MMKV =
        if (TextUtils.isEmpty(id)) MMKV.defaultMMKV() else MMKV.mmkvWithID(id)

    @JvmStatic
    fun getKvStore(id: String?): MMKV = getMmkv(id)

    @JvmStatic
    fun getPreferences(id: String?): MMKV = getMmkv(id)

    /** Reads the channel key-values of an APK's signing block; none are written by this build. */
    @JvmStatic
    fun readMap(apk: File?): Map<String, String>? = null

    // ---------------------------------------------------------------- sizes

    private fun density(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * density() + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float): Float = dp * density()

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int {
        val metrics = context?.resources?.displayMetrics ?: Resources.getSystem().displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp2px(dp)

    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(dp: Int): Float = dp2px(dp.toFloat())

    @JvmStatic
    fun toPx(dp: Int): Int = dp2px(dp)

    /** Height of the navigation bar, added under full-screen overlays. */
    @JvmStatic
    fun getBottomInset(context: Context): Int {
        val res = context.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getOverlayType(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE

    // ---------------------------------------------------------------- colours and guide resources

    private const val THEME_COLOR = 0xFF1D7BFF.toInt()
    private const val NORMAL_COLOR = 0xFFCCCCCC.toInt()

    @JvmStatic
    fun parseColor(color: String?): Int =
        try {
            Color.parseColor(color)
        } catch (e: RuntimeException) {
            THEME_COLOR
        }

    @JvmStatic
    fun getColor(romCode: Int): Int = THEME_COLOR

    @JvmStatic
    fun getHighlightColor(romCode: Int): Int = THEME_COLOR

    @JvmStatic
    fun resolveColor(romCode: Int): Int = THEME_COLOR

    @JvmStatic
    fun getThemeColor(style: Int): Int = THEME_COLOR

    @JvmStatic
    fun getSwitchResource(style: Int, checked: Boolean): Int = if (checked) THEME_COLOR else NORMAL_COLOR

    @JvmStatic
    fun getGuideImage(romCode: Int): Int = com.test.rommatch.R.drawable.adswitch_guide_finger

    @JvmStatic
    fun getProgressLayoutId(romCode: Int): Int = com.test.rommatch.R.layout.adswitch_permission_progress

    @JvmStatic
    fun getRomName(romCode: Int): String = RomUtils.getRomInfo().name ?: Build.MANUFACTURER

    @JvmStatic
    fun getRomCodeName(romCode: Int): String = getRomName(romCode)

    /** The id under which a permission type's result is tracked; 0 = not tracked. */
    @JvmStatic
    fun getTrackPermissionId(type: Int): Int = type

    // ---------------------------------------------------------------- system state

    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context, service: Class<*>): Boolean {
        val am = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        for (info in am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            val si = info.resolveInfo?.serviceInfo ?: continue
            if (si.packageName == context.packageName && si.name == service.name) return true
        }
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
        return enabled != null && enabled.contains(service.name)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isServiceRunning(context: Context, className: String?): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val services = am.getRunningServices(Int.MAX_VALUE) ?: return false
        return services.any { it.service.className == className }
    }

    // ---------------------------------------------------------------- status bar

    /** Makes the status bar transparent over the content, with dark icons when [light]. */
    @JvmStatic
    fun set(activity: Activity, light: Boolean) {
        val window = activity.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (light && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun applyStatusBar(activity: Activity, light: Boolean) = set(activity, light)

    /** Dark status bar icons when [light], light icons otherwise; the layout is left as it is. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window?.decorView ?: return
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }

    // ---------------------------------------------------------------- coroutines

    @JvmStatic
    fun createScope(): CoroutineScope = MainScope()

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(SupervisorJob() + context)

    @JvmStatic
    @JvmOverloads
    fun cancelScope(scope: CoroutineScope, cause: CancellationException? = null, flags: Int = 0) {
        if (scope.coroutineContext[kotlinx.coroutines.Job] != null) scope.cancel(cause)
    }

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    suspend fun awaitDelay(millis: Long) = kotlinx.coroutines.delay(millis)

    /** Default body of the visibility callback: nothing to do. */
    @JvmStatic
    fun notifyVisible(target: Any?) {
    }

    /** Default body of the "denied for good" permission callback: nothing to do. */
    @JvmStatic
    fun onForceDenied(callback: Any?) {
    }

    /**
     * Opens a saved picture: tells the listener (a Runnable or a callback taking the path)
     * that the file at [path] is ready.
     */
    @JvmStatic
    fun show(path: String?, type: Int, listener: Any?) {
        if (listener is Runnable) {
            listener.run()
            return
        }
        val file = if (path == null) null else File(path)
        listener?.javaClass?.methods?.firstOrNull { it.parameterTypes.size == 1 && it.parameterTypes[0] == String::class.java }
            ?.let { runCatching { it.invoke(listener, file?.absolutePath) } }
    }

    // ---------------------------------------------------------------- tracking

    private fun props(vararg values: Any?): JSONObject {
        val json = JSONObject()
        values.forEachIndexed { i, v -> json.put(StringDecoder.decode("") + i, v ?: JSONObject.NULL) }
        return json
    }

    @JvmStatic
    fun trackEvent(event: String?, properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().track(event, properties ?: JSONObject())
    }

    @JvmStatic
    fun trackEvent(event: String?, key: String?, value: String?) = trackEvent(event, props(key, value))

    @JvmStatic
    fun trackClick(event: String?, key: String?, value: String?) = trackEvent(event, props(key, value))

    @JvmStatic
    fun trackClick(event: String?, position: Int, module: String?) = trackEvent(event, props(position, module))

    @JvmStatic
    fun trackShow(event: String?, value: String?) = trackEvent(event, props(value))

    @JvmStatic
    fun update(event: String?, value: String?) = trackEvent(event, props(value))

    @JvmStatic
    fun record(event: String?, value: String?) = trackEvent(event, props(value))

    @JvmStatic
    fun reportEvent(event: String?, value: String?) = trackEvent(event, props(value))

    @JvmStatic
    fun trackPermissionResult(event: String?, permissionId: Int, granted: Boolean) =
        trackEvent(event, props(permissionId, granted))

    @JvmStatic
    fun onPrivacyDialogShow(dialogType: Int) = trackEvent(StringDecoder.decode(""), props(dialogType))

    @JvmStatic
    fun onPrivacyDialogClick(dialogType: Int, button: Int) = trackEvent(StringDecoder.decode(""), props(dialogType, button))

    @JvmStatic
    fun onPrivacyButtonClick(dialogType: Int, button: Int) = trackEvent(StringDecoder.decode(""), props(dialogType, button))

    @JvmStatic
    fun onPrivacyLinkClick(dialogType: Int, link: Int) = trackEvent(StringDecoder.decode(""), props(dialogType, link))

    @JvmStatic
    fun recordAgreementClick(dialogType: Int, link: Int) = onPrivacyLinkClick(dialogType, link)

    @JvmStatic
    fun reportFingerprintResult(success: Boolean, code: Int, costMillis: Long) =
        trackEvent(StringDecoder.decode(""), props(success, code, costMillis))

    /** Joins the web entry type and the ad path into the record string handed to the web page. */
    @JvmStatic
    fun appendAdPath(enterType: String?, adPath: Any?): String {
        val json = JSONObject()
        json.put(StringDecoder.decode(""), enterType ?: "")
        if (adPath != null) json.put(adPath.javaClass.simpleName, adPath.toString())
        return json.toString()
    }

    // ---------------------------------------------------------------- ad SDK

    /** Records the result of one source's load in a request session. */
    @JvmStatic
    fun recordLoadResult(sessionId: String?, positionId: String?, sourceType: String?, code: Int, message: String?) {
        val session = loadResults.getOrPut(sessionId ?: "") { ConcurrentHashMap() }
        session["$positionId|$sourceType"] = "$code|$message"
        if (loadResults.size > 50) loadResults.keys.firstOrNull { it != (sessionId ?: "") }?.let { loadResults.remove(it) }
    }

    /** The load results recorded for a session ("position|source" to "code|message"). */
    @JvmStatic
    fun getLoadResults(sessionId: String?): Map<String, String> = loadResults[sessionId ?: ""] ?: emptyMap()

    @JvmStatic
    fun onAdClick(context: Context?) {
        lastAdClickTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun getLastAdClickTime(): Long = lastAdClickTime

    /** Loaders to unlink after the succeeded one of a chain; a plain chain has none. */
    @JvmStatic
    fun <T> findLoaders(loader: T): Array<T>? = null

    /** Registers a network's loader classes by adType (and the one for other adTypes), keyed by its source class. */
    @JvmStatic
    @JvmOverloads
    fun registerLoaders(sourceClass: Class<*>, byAdType: Map<Int, Class<*>>, fallback: Class<*>? = null) {
        loaderTables[sourceClass] = HashMap(byAdType)
        if (fallback != null) fallbackLoaders[sourceClass] = fallback else fallbackLoaders.remove(sourceClass)
    }

    /** The registered loader class of the source's network for the position's adType, if any. */
    @JvmStatic
    fun findLoaderClass(source: Any?, item: Any?): Class<*>? {
        val sourceClass = source?.javaClass ?: return null
        return loaderTables[sourceClass]?.get(adTypeOf(item)) ?: fallbackLoaders[sourceClass]
    }

    /** Creates the CSJ loader for the position's adType (see [registerLoaders]). */
    @JvmStatic
    fun <T> createLoader(context: Context?, source: Any?, item: Any?, listener: Any?, params: Any?, slotId: String?): T? =
        newLoader(findLoaderClass(source, item), context, source, item, listener, params, slotId)

    /** Creates the GDT loader for the position's adType (see [registerLoaders]). */
    @JvmStatic
    fun <T> createAdLoader(context: Context?, source: Any?, item: Any?, listener: Any?, params: Any?, slotId: String?): T? =
        newLoader(findLoaderClass(source, item), context, source, item, listener, params, slotId)

    private fun adTypeOf(item: Any?): Int =
        if (item == null) -1 else runCatching { item.javaClass.getMethod("getAdType").invoke(item) as Int }.getOrDefault(-1)

    @Suppress("UNCHECKED_CAST")
    private fun <T> newLoader(cls: Class<*>?, vararg args: Any?): T? {
        if (cls == null) return null
        val ctor = cls.constructors.firstOrNull { it.parameterTypes.size == args.size } ?: return null
        return try {
            ctor.newInstance(*args) as T
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
