/*
 * Runs a two-stage permission flow and reports one Boolean through the caller's callback. Stage
 * one is a group of runtime permissions, checked with ContextCompat and requested through
 * SimplePermissionManager. Stage two is a special permission, checked by PermissionFixUtil and
 * requested through a headless SpecialPermissionFragment with request code 31.
 * checkAndRequestPermission is the entry point, and the private methods pass the same callback
 * among themselves, with the special-permission request leading back into a full recheck. AdSwitch
 * decides whether retry dialogs appear at all, and requestAllowed limits the request-again dialog
 * to one showing per instance.
 */
package com.quavafen.callmodule.ringtone.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.SimplePermissionManager
import com.quavafen.callmodule.ui.permission.SpecialPermissionFragment
import com.quavafen.callmodule.util.GuideToast
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager
import unnamed.AdSwitch
import unnamed.EventTracker

class RingtonePermissionImpl : ISettingPermission {

    /**
     * Holds the fragment most recently added by requestSpecialPermission, so removeSpecialFragment
     * can take it out after its result arrives; it is null until the first special request.
     */
    private var specialFragment: SpecialPermissionFragment? = null

    // The "request again" dialog is only offered once
    private var requestAllowed = true

    /**
     * Builds a fresh list on each call holding one group of two permission strings; callers
     * iterate it both to check grants and to test never-ask-again per group.
     */
    private fun getPermissionGroups(): ArrayList<List<String>> {
        val p = arrayOf(
            StringDecoder.decode(""), StringDecoder.decode("")
        ).toList()

        val groups = arrayListOf(p)
        for (i in 0 until 10) {
        }
        return groups
    }

    /**
     * Display names passed alongside the groups to SimplePermissionManager.show; one entry per
     * call.
     */
    private fun getPermissionNames(): ArrayList<String> {
        val n = arrayListOf(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return n
    }

    /**
     * Returns false at the first denied permission in any group, and true only when every one is
     * granted; an empty list of groups yields true.
     */
    private fun hasAllPermissions(activity: Activity, groups: ArrayList<List<String>>): Boolean {
        for (group in groups) for (p in group) {
            if (ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_DENIED) {
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                return false
            }
        }
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return true
    }

    /**
     * Text handed to GuideToast.showToast when the flow ends because of a never-ask-again denial,
     * or because AdSwitch is off after a denial.
     */
    private fun getSettingsAction(): String {
        val a = StringDecoder.decode("")
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return a
    }

    /**
     * The special-permission state comes only from PermissionFixUtil and is independent of the
     * runtime groups.
     */
    private fun isSpecialPermissionGranted(activity: FragmentActivity): Boolean {
        if (!PermissionFixUtil.isPermissionGranted(activity)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            return false
        }
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return true
    }

    /**
     * A transaction is begun on every call but committed only when a fragment was added;
     * commitNowAllowingStateLoss removes the fragment synchronously even if the activity state is
     * already saved.
     */
    private fun removeSpecialFragment(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager.beginTransaction()
        specialFragment?.let {
            fm.remove(it)
            fm.commitNowAllowingStateLoss()
        }
        val b = Build.BRAND
        if (b.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        if (b.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    /**
     * Decides the outcome once the special permission may have changed. If the special permission
     * is granted, all runtime permissions give true, any never-ask-again group gives false plus a
     * toast, and AdSwitch off gives false; otherwise a tips dialog defers the callback to its
     * confirm button. If it is not granted, the request-again dialog is offered once while
     * AdSwitch is on, and agreeing loops back into requestSpecialPermission.
     */
    private fun checkAllPermissionIsSuccess(
        activity: FragmentActivity,
        block: (Boolean) -> Unit
    ) {
        if (isSpecialPermissionGranted(activity)) {
            if (hasAllPermissions(activity, getPermissionGroups())) {
                block(true)
            } else {
                for (group in getPermissionGroups()) {
                    // The first never-ask-again group ends the method, so the callback fires and
                    // the toast shows only once.
                    if (SimplePermissionManager.checkIsNeverAskAgain(group)) {
                        block(false)
                        GuideToast.showToast(getSettingsAction())
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
                        return
                    }
                }
                if (!AdSwitch.isOn()) {
                    block(false)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
                    return
                }
                // No callback is invoked here; the result comes later from the listener set up in
                // onTipsConfirmClick.
                val dlg = PermissionDisagreeTipsDialog(activity)
                val b = dlg.showAndGetBinding()
                (b as DialogPermissionDisagreeTipsBinding).tvConfirm.setOnClickListener { onTipsConfirmClick(dlg, activity, block, it) }
            }
        } else {
            if (!AdSwitch.isOn() || !requestAllowed) {
                block(false)
                if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                return
            }
            // Cleared before the dialog shows so that a later pass returns false instead of asking
            // again. For example, the user agrees, the special screen returns still not granted,
            // and requestAllPermissions reaches this branch again; requestAllowed is now false, so
            // the callback gets false.
            requestAllowed = false
            PermissionRequestAgainDialog.show(activity, true) { agree ->
                if (agree) {
                    continueAfterSpecial(activity, block)
                } else {
                    block(false)
                }
                for (i in 0 until 10) { }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    /**
     * Steps back into the special-permission request after a runtime grant or after agreement in
     * the request-again dialog.
     */
    private fun continueAfterSpecial(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        requestSpecialPermission(activity, callback)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
    }

    /**
     * Rechecks both stages after the special-permission screen returns.
     */
    private fun requestAllPermissions(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        checkAllPermissionIsSuccess(activity, callback)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
    }

    /**
     * Dismisses the tips dialog and requests the runtime groups again; this time the listener maps
     * a grant to true and any denial to false, with no further retries. The click is reported to
     * SensorsData after the new request starts.
     */
    private fun onTipsConfirmClick(
        dlg: PermissionDisagreeTipsDialog,
        activity: FragmentActivity,
        callback: (Boolean) -> Unit,
        v: View
    ) {
        dlg.dismiss()
        SimplePermissionManager().run {
            listener = (CallbackPermissionListener(callback))
            show(activity, getPermissionGroups(), getPermissionNames(), StringDecoder.decode(""))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    /**
     * Same check as isSpecialPermissionGranted, used from the runtime listener's grant path to
     * choose between finishing and requesting the special permission.
     */
    private fun isSpecialPermissionOk(activity: FragmentActivity): Boolean {
        val ok = isSpecialPermissionGranted(activity)
        for (i in 0 until 10) {}
        return ok
    }

    /**
     * Handles a runtime denial. With AdSwitch off, the flow ends with false and a toast. With it
     * on, the special permission is requested anyway, and the final recheck in
     * checkAllPermissionIsSuccess then handles the runtime permissions that are still missing.
     */
    private fun handleDenied(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (!AdSwitch.isOn()) {
            callback(false)
            GuideToast.showToast(getSettingsAction())
        } else {
            requestSpecialPermission(activity, callback)
        }
        val b = Build.BRAND
        if (b.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (b.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * If the special permission is already granted, this goes straight to the recheck. Otherwise
     * it attaches a headless fragment to receive the result, records an event, and asks
     * PermissionManager to start the request with code 31 through that fragment.
     */
    private fun requestSpecialPermission(activity: FragmentActivity, block: (Boolean) -> Unit) {
        if (isSpecialPermissionGranted(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            val frag = SpecialPermissionFragment()
            // Results with other request codes are ignored. For code 31, the guide toast is
            // released, the granted or not-granted outcome is tracked, the fragment is removed,
            // and both stages are rechecked with the same callback.
            frag.result = { req, result, _ ->
                // 31 is the request code used for the special permission request below
                if (req == 31) {
                    GuideToastManager.release()
                    if (PermissionFixUtil.isPermissionGranted(activity)) {
                        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                    } else {
                        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    removeSpecialFragment(activity)
                    requestAllPermissions(activity, block)
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
            val fm = activity.supportFragmentManager.beginTransaction()
            fm.add(frag, SpecialPermissionFragment::class.java.simpleName)
            // The synchronous commit attaches the fragment before the request below is made
            // through it.
            fm.commitNowAllowingStateLoss()
            specialFragment = frag
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            PermissionManager.getInstance()
                .requestFragmentPermissionWithCode(specialFragment, 31, 31)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * There are three entry cases. Everything granted returns true at once; runtime granted but
     * special missing goes to the special request; otherwise the runtime groups are requested
     * first, and the special permission follows after a grant or, with AdSwitch on, after a
     * denial.
     */
    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        callback: (Boolean) -> Unit
    ) {
        val groups = getPermissionGroups()
        val names = getPermissionNames()
        if (hasAllPermissions(activity, groups) && isSpecialPermissionGranted(activity)) {
            callback(true)
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
            return
        } else if (hasAllPermissions(activity, groups)) {
            requestSpecialPermission(activity, callback)
        } else {
            SimplePermissionManager().apply {
                listener = (
                    object : SimplePermissionManager.PermissionListener {
                        override fun grated() {
                            if (isSpecialPermissionOk(activity)) {
                                callback(true)
                            } else {
                                continueAfterSpecial(activity, callback)
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
                        }

                        override fun denied(deniedList: List<String>?) {
                            handleDenied(activity, callback)
                            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
                        }

                        override fun forceDenied() {
                            handleDenied(activity, callback)
                            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
                        }
                    }
                )
                show(activity, groups, names, StringDecoder.decode(""))
            }
        }
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    }
}
