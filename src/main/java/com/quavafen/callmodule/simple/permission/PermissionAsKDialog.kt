/*
 * Walks the user through runtime permissions in a full-screen dialog, one at a time, showing an
 * HTML hint for each before requesting it. onActivityCreated reads the permission list and outer
 * listener from PermissionManager, builds resultCallback and issues the first request. Each
 * PermissionMediator result then calls resultCallback, which requests the next entry until the
 * list runs out. currentIndex is bumped as each request is issued, so result handling refers to
 * the pending permission as currentIndex - 1. Permanent denials are stored in KeyValueStore under
 * the permission name.
 */
package com.quavafen.callmodule.simple.permission

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch
import unnamed.KeyValueStore

class PermissionAsKDialog : DialogFragment() {
    /**
     * Index of the next permission to request; while a request is pending it sits one past that
     * permission.
     */
    private var currentIndex = 0
    private lateinit var callback: PermissionManager.PermissionResultListener
    private lateinit var resultCallback: PermissionManager.PermissionResultListener
    private lateinit var toastView: TextView
    /**
     * Starts true and is cleared by any denial, so at the end of the list it picks between grated
     * and denied on the outer listener.
     */
    private var allowSkip=true
    private lateinit var permissions: List<String>
    /**
     * Maps permission names to HTML hint text; a name with no entry shows empty text.
     */
    private val messages: MutableMap<String, String> = mutableMapOf(
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode(""),
        StringDecoder.decode("") to StringDecoder.decode("")
    )

    /**
     * On API 26 and above, two more hint entries are added to the same map.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            messages[StringDecoder.decode("")] = StringDecoder.decode("")
            messages[StringDecoder.decode("")] = StringDecoder.decode("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_permission_request, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        toastView = requireView().findViewById(R.id.tv_permission_toast)
        permissions = PermissionManager.permissions
        // Without a listener from PermissionManager, this fallback only dismisses; its forceDenied
        // also calls AdSwitch.onForceDenied first.
        callback = PermissionManager.callback ?: object : PermissionManager.PermissionResultListener {
            override fun grated() {
                dismissAllowingStateLoss()
            }

            override fun denied() {
                dismissAllowingStateLoss()
            }

            override fun forceDenied() {
               AdSwitch.onForceDenied(this)
               dismissAllowingStateLoss()
            }
        }
        resultCallback = object : PermissionManager.PermissionResultListener {
            override fun grated() {
                // With three permissions, the first request leaves currentIndex at 1. A grant then
                // shows hint 1 and requests it, leaving 2. After the third grant, currentIndex is
                // 3, equal to the size, so the else branch reports the outcome.
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(
                        messages[permissions[currentIndex]] ?: "",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    requestPermission(permissions[currentIndex++])
                } else {

                    if(allowSkip){
                             callback.grated()
                    }else{
                        callback.denied()
                    }
                    dismissAllowingStateLoss()
                }
            }

            // A denial does not stop the walk: later permissions are still requested, but the
            // final report becomes denied.
            override fun denied() {
                allowSkip=false
                if (permissions.size > currentIndex) {
                    toastView.text = HtmlCompat.fromHtml(
                        messages[permissions[currentIndex]] ?: "",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    requestPermission(permissions[currentIndex++])
                } else {
                    dismissAllowingStateLoss()
                    callback.denied()
                }
            }

            override fun forceDenied() {
                        AdSwitch.onForceDenied(this)
            }
        }
        // An empty permission list reports a grant at once and closes without requesting anything.
        if (currentIndex >= permissions.size) {
            callback.grated()
            dismissAllowingStateLoss()
            return
        }
        toastView.text = HtmlCompat.fromHtml(
            messages[permissions[currentIndex]] ?: "",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // Only on API 23 and above, and only when the first permission is not granted, no
        // rationale would be shown, and a permanent denial was stored for it earlier.
        val forceDenied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(), permissions[currentIndex]) != PackageManager.PERMISSION_GRANTED
                && !requireActivity().shouldShowRequestPermissionRationale(permissions[currentIndex])
            ) {
                KeyValueStore.getBoolean(permissions[currentIndex],false)
            } else false
        } else false
        if (forceDenied) {
            dismissAllowingStateLoss()
            callback.forceDenied()
        } else {
            requestPermission(permissions[currentIndex++])
        }

    }

    private fun requestPermission(permissionName: String) {
        // Some permissions are requested together with companion permissions in one call; one
        // companion is added only on API 26 and above.
        val addList= arrayListOf(permissionName)
        if(permissionName== StringDecoder.decode("")){
            addList.add(StringDecoder.decode(""))
        }
        if(permissionName== StringDecoder.decode("")){
            addList.add(StringDecoder.decode(""))
            addList.add(StringDecoder.decode(""))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                addList.add(StringDecoder.decode(""))
            }
        }
        // allGranted is true only when every entry in addList was granted.
        PermissionMediator(this).permissions(arrayListOf(*addList.toTypedArray())).request { allGranted, _, _ ->
            if (allGranted) resultCallback.grated() else Unit
            // The denial flag is written before resultCallback.denied() runs, because that call
            // bumps currentIndex and currentIndex - 1 would then name a different permission.
            if (!allGranted) {
                // remember a permanent denial so the next request is skipped
                if(! shouldShowRequestPermissionRationale(permissions[currentIndex -1])){
                    KeyValueStore.putBoolean(permissions[currentIndex -1], true)
                }
            }
            if (!allGranted) resultCallback.denied() else Unit
            return@request
        }
    }
}
