/*
 * Asks the user to make this app the default dialer from a fragment that has no container, then
 * hands the activity result to a callback the caller supplies. showInstance creates the fragment,
 * stores the callback and a Boolean argument, and adds the fragment by tag. When the view is set
 * up, initView reads that argument and, only if it is true, starts a settings screen or the
 * platform change-dialer request with REQUEST_CHANGE_DIALER. onActivityResult passes every request
 * code to the stored callback, not only this one.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.telecom.TelecomManager
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.util.ext.putArgs
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import kotlin.LazyThreadSafetyMode
import unnamed.ErrorFormatter

class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {

    /**
     * The callback lives only in this field, not in the arguments, so a fragment the system
     * recreates from saved state has it null and its results go nowhere.
     */
    private var resultCallback: ((Int, Int, Intent?) -> Unit)? = null

    var result: ((Int, Int, Intent?) -> Unit)?
        get() = resultCallback
        set(value) {
            resultCallback = value
        }

    /**
     * The container is ignored, so the binding is inflated without a parent.
     */
    protected fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentSpecialPermissionBinding {
        return inflateBinding(inflater, group)
    }

    override fun initView() {
        if (isChangeDialer()) {
            val intent = Intent()
            val romInfo = RomUtils.getRomInfo()
            val version = romInfo.version
            // Huawei ROM 5.0.1: open the preferred-apps settings screen, falling back to the system dialog on failure
            if (RomUtils.isHuawei() && version.isNotEmpty()) {
                if (version.contains("5.0.1")) {
                    intent.component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$PreferredListSettingsActivity"
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                        // Returning here skips the request below once the settings screen has
                        // started.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // This request names this app's own package as the proposed default dialer; if
            // starting it throws, the exception is only printed and the callback is never called.
            intent.action = TelecomManager.ACTION_CHANGE_DEFAULT_DIALER
            intent.putExtra(
                TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                requireContext().packageName
            )
            try {
                startActivityForResult(intent, REQUEST_CHANGE_DIALER)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ErrorFormatter.newBuilder("QVJd").append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode(""))
            .append(data?.extras).toString()
        // Results are not filtered, so callers should compare requestCode with
        // REQUEST_CHANGE_DIALER.
        resultCallback?.invoke(requestCode, resultCode, data)
    }

    private val paramKey = StringDecoder.decode("")

    /**
     * Read once, on first access, from the arguments set by showInstance; a missing or non-Boolean
     * value gives false, and then initView starts nothing.
     */
    private val changeDialerParam: Boolean by lazy(mode = LazyThreadSafetyMode.NONE) {
        arguments?.get(paramKey) as? Boolean ?: false
    }

    private fun isChangeDialer(): Boolean {
        return changeDialerParam
    }

    companion object {

        /**
         * Sent with both startActivityForResult calls and returned as requestCode in
         * onActivityResult.
         */
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(
            manager: FragmentManager,
            isChangeDialer: Boolean,
            result: ((Int, Int, Intent?) -> Unit)
        ): SpecialPermissionFragment {
            val instance = SpecialPermissionFragment()
            instance.result = result
            // This key must match paramKey, or changeDialerParam falls back to false.
            instance.putArgs(StringDecoder.decode("") to isChangeDialer)
            val transaction = manager.beginTransaction()
            instance.let { transaction.add(it, StringDecoder.decode("")) }
            // Allows the commit after the host has saved its state, at the cost that the add can
            // be lost if that state is restored.
            transaction.commitAllowingStateLoss()
            return instance
        }
    }
}
