/*
 * Runs a sequence of runtime permission requests one group at a time, each shown behind a tips
 * dialog fragment and requested through PermissionX's PermissionMediator. show() first checks
 * every group against denial flags kept in MmkvStore and, when AdSwitch.isV() is true, against a
 * one-day cooldown. If any check hits, the listener gets forceDenied and nothing is shown.
 * Otherwise it adds the dialog and requests the group at currentIndex. The inner proxy receives
 * each result, records denials, moves on to the next group while any remain, and reports to the
 * outer listener after the last one.
 */
package com.quavafen.callmodule.ui.permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.addArgs
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import unnamed.AdSwitch
import unnamed.EventTracker

/**
 * <pre>
 * <p>
 *     权限弹框管理类, 通过permissionX弹对应的权限框
 * </pre>
 */
internal class SimplePermissionManager {

    /**
     * Receives each group's result from requestPermission and shares the manager's state
     * (currentIndex, hasDeniedPermission, dialog, listener) to decide whether to continue or
     * finish.
     */
    inner class PermissionListenerProxy : PermissionListener {
        override fun denied(deniedList: List<String>?) {
            // Once set, a later fully granted group still ends the sequence as denied (see
            // grated).
            hasDeniedPermission = true
            if (deniedList != null && deniedList.isNotEmpty()) {
                // The "denied before" flag is written only under the key of the first denied
                // permission, and checkIsNeverAskAgainByNature reads it later.
                val key = getStorageKey(deniedList[0])
                MmkvStore.putBoolean(key, true)
                for (deniedPermission in deniedList) {
                    //如果不能弹系统权限弹框, 说明永远禁止
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity!!, deniedPermission)) {
                        //当前权限允许弹框的操作禁用掉
                        MmkvStore.putBoolean("$key${StringDecoder.decode("")}", true)
                    }
                }
            }
            // On the last group the listener receives only this group's deniedList. Denials from
            // earlier groups are not passed on.
            if (hasNext()) {
                showNext() //弹下一个窗口
            } else {
                //记录点击时间
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(deniedList)
            }
        }

        /**
         * Three outcomes: continue with the next group, finish as denied if any earlier group was
         * denied, or finish as granted.
         */
        override fun grated() {
            if (hasNext()) {
                showNext() //弹下一个窗口
            } else if (hasDeniedPermission) {
                recordDeniedTime()
                dialog?.dismissAllowingStateLoss()
                listener?.denied(null)
            } else {
                dialog?.dismissAllowingStateLoss()
                listener?.grated()
            }
        }

        /**
         * Ends the sequence at once, even if groups remain.
         */
        override fun forceDenied() {
            dialog?.dismissAllowingStateLoss()
            listener?.forceDenied()
        }

    }


    companion object {
        /**
         * Argument key under which show() passes the first group's tip text to the dialog.
         */
        @JvmField
        val PARAMS_KEY_FIRST_TIP: String = StringDecoder.decode("")
        @JvmField
        val KEY_LAST_DENIED_TIME: String = StringDecoder.decode("")
        /**
         * 24 hours in milliseconds (86,400,000), which fits in an Int.
         */
        const val ONE_DAY: Int = 24 * 3600 * 1000

        /**
         * 是否应该弹框，true->不应该,false->应该
         */
        fun checkIsNeverAskAgain(permissionGroup: List<String>): Boolean {
            // Returns true at the first permission whose never-ask flag is set. An empty group
            // returns false.
            permissionGroup.forEach {
                val key = getStorageKey(it)
                if (MmkvStore.getBooleanOr(key + StringDecoder.decode(""), false)) {
                    return true
                }
            }
            return false
        }

        /**
         * Maps several permissions onto shared keys, so related permissions share stored flags.
         * Any permission not listed falls through to a common default key.
         */
        fun getStorageKey(permission: String): String {
            return when (permission) {
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                    StringDecoder.decode("")
                }
                StringDecoder.decode("") -> {
                    StringDecoder.decode("")
                }
                StringDecoder.decode("") -> {
                    StringDecoder.decode("")
                }
                StringDecoder.decode("") -> {
                    StringDecoder.decode("")
                }
                else -> {
                    StringDecoder.decode("")
                }
            }
        }

        /**
         * Checked only when AdSwitch.isV() is true. If no time is stored, the default 0 makes
         * diffTime the full epoch time, far above ONE_DAY, so the result is false. A denial 2
         * hours ago gives 7,200,000 ≤ 86,400,000, which is true.
         */
        fun isIntercept(): Boolean {
            if (AdSwitch.isV()) {
                val lastDeniedTime = MmkvStore.getLongOr(StringDecoder.decode(""), 0L)
                val currentTime = System.currentTimeMillis()
                val diffTime = currentTime - lastDeniedTime
                return diffTime <= ONE_DAY
            }
            return false
        }

    }

    /**
     * Runtime permissions exist only from API 23 (M). A permission counts only if it is currently
     * denied, was flagged by the proxy's denied(), and AdSwitch.isAgg() is false.
     */
    private fun checkIsNeverAskAgainByNature(
        context: Context,
        permissionGroup: List<String>
    ): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionGroup.forEach {
                if (ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) == PackageManager.PERMISSION_DENIED
                ) {
                    val key = getStorageKey(it)
                    val aBoolean = MmkvStore.getBooleanOr(key, false)
                    if (aBoolean && !AdSwitch.isAgg()) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Must be set before show(). While it is null, every outcome is dropped silently.
     */
    var listener: PermissionListener? = null
    /**
     * Each inner list is one request. Its index lines up with tipList.
     */
    private var permissionList: ArrayList<List<String>>? = null
    private var tipList: List<String>? = null
    /**
     * Index of the group being requested. Starts at 0 for the first group.
     */
    private var currentIndex: Int = 0
    private var activity: FragmentActivity? = null
    private var hasDeniedPermission = false
    private var dialog: PermissionTipsDialog? = null
    private var source = ""
    private var isRingtone = false
    /**
     * Callback target for every PermissionMediator result.
     */
    private var proxy: PermissionListener = PermissionListenerProxy()

    /**
     * With 3 groups, index 1 gives 2 < 3, so true, and index 2 gives false. A null list gives
     * false.
     */
    private fun hasNext(): Boolean {
        return currentIndex + 1 < (permissionList?.size ?: 0)
    }

    /**
     * 记录上次拒绝的时间
     */
    private fun recordDeniedTime() {
        // The timestamp is stored only under the same switch that isIntercept checks.
        if (AdSwitch.isV()) {
            MmkvStore.putLong(KEY_LAST_DENIED_TIME, System.currentTimeMillis())
        }
    }


    /**
     * Does nothing if no dialog exists. The request is made from the dialog fragment, so the
     * system prompt is tied to it.
     */
    private fun requestPermission(permissions: List<String>) {
        dialog?.let {
            trackPopShowEvent(permissions)
            PermissionMediator(it).permissions(permissions).request { allGranted, grantedList, deniedList ->
                if (allGranted) {
                    trackPermissionGranted(grantedList)
                    proxy.grated()
                } else {
                    trackPermissionDenied(deniedList)
                    proxy.denied(deniedList)
                }
            }
        }
    }

    /**
     * The index is incremented first, so the tip and the request both refer to the new group. The
     * dialog's text is replaced instead of opening a new dialog.
     */
    private fun showNext() {
        permissionList?.let { requestList ->
            currentIndex++
            tipList?.let {
                dialog?.handleShowTipsByHtml(tipList!![currentIndex])
            }
            requestPermission(requestList[currentIndex])
        }

    }

    /**
     * tipList must be at least as long as permissionList, because both are indexed by
     * currentIndex.
     */
    fun show(
        activity: FragmentActivity,
        permissionList: ArrayList<List<String>>,
        tipList: List<String>,
        source: String = ""
    ) {
        this.source = source
        this.activity = activity

        this.permissionList = permissionList
        this.tipList = tipList
        // A single blocked group aborts the whole sequence before any dialog is created.
        for (permissions in permissionList) {
            //如果被永久禁止，直接弹框不应该弹
            if (checkIsNeverAskAgainByNature(activity, permissions)) {
                listener?.forceDenied()
                return
            }
            //检查该权限弹框是否永远被禁止
            if (checkIsNeverAskAgain(permissions)) {
                listener?.forceDenied()
                return
            }
        }

        //允许弹出但是24小时内有拒绝过
        if (isIntercept()) {
            listener?.forceDenied()
            return
        }
        //添加dialog
        try {
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is in place
            // before requestPermission uses it.
            dialog = PermissionTipsDialog().apply {
                addArgs(PARAMS_KEY_FIRST_TIP to tipList[currentIndex])
                activity.supportFragmentManager.beginTransaction().run {
                    this.add(this@apply, this@apply.javaClass.simpleName)
                    commitNowAllowingStateLoss()
                }
            }
            requestPermission(permissionList[currentIndex])
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Outer callback. Exactly one method fires per completed sequence.
     */
    interface PermissionListener {
        fun grated()
        fun denied(deniedList: List<String>?)
        fun forceDenied()
    }


    /**
     * The when takes only the first matching branch, so at most one event is sent even if several
     * tracked permissions were granted.
     */
    private fun trackPermissionGranted(grantedList: List<String>) {
        when {
            grantedList.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            grantedList.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            grantedList.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
        }
    }


    /**
     * Same first-match rule as for grants, applied to the denied list.
     */
    private fun trackPermissionDenied(deniedList: List<String>) {
        when {
            deniedList.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            deniedList.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            deniedList.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
        }
    }

    /**
     * Sent before the request starts, once per group shown, with the same first-match rule.
     */
    private fun trackPopShowEvent(permissionsToRequest: List<String>) {
        when {
            permissionsToRequest.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            permissionsToRequest.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
            permissionsToRequest.contains(StringDecoder.decode("")) -> {
                EventTracker.onGroupEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
            }
        }
    }
}
