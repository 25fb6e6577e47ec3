/*
 * Lists the required permissions in a RecyclerView and drives a PermissionFlowController over
 * them, finishing through a runnable the caller supplies. init puts a PermissionListAdapter over
 * the corrected permission list. onResume lazily builds the controller around that adapter and
 * starts the flow, so init has to have run first. Both the controller's completion callback and a
 * false result from checkPermissions after the repair tap lead to onAllPermissionsOpen, which runs
 * the runnable and dismisses.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.R
import com.test.rommatch.adapters.PermissionListAdapter
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.util.PermissionManager
import com.xm.ark.base.common.EventBusUtil

import org.json.JSONException
import org.json.JSONObject

import unnamed.AdSwitch
import unnamed.PermissionFlowController
import unnamed.TextSource

class PermissionTipsDialog : BaseDialog {

    private var dialog: AlertDialog? = null
    private var mAdapter: PermissionListAdapter? = null

    private var mCurrentPermission: AutoPermission? = null
    private var mPermissionOperatingUtil: PermissionFlowController? = null
    /**
     * Starts as the list from PermissionManager.getRequiredPermissions(). init replaces it with
     * the PermissionFixUtil result, and from then on the adapter and the flow controller are both
     * handed this same list.
     */
    private var permissionList: ArrayList<AutoPermission> = PermissionManager.getRequiredPermissions()

    companion object {

        init {
            TextUtils.equals(StringDecoder.decode(""), TextSource.getText())
        }

        // The backing value is 0 and is never reassigned, so every read returns 0.
        val RETAIN_CLOSE_COUNT: Int = 0
            get() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc")
                }
                return field
            }

        // Does not show this dialog: it shows PermissionRetainDialog with the given activity and
        // runnable, then reports a tracking event whose JSON holds a decoded string and the
        // integer 15. A JSONException is printed, and the event is still sent with whatever keys
        // were already added.
        fun show(activity: FragmentActivity?, runnable: Runnable?) {
            PermissionRetainDialog.show(activity, runnable)
            val value = StringDecoder.decode("")
            val json = JSONObject()
            try {
                json.put(StringDecoder.decode(""), value)
                json.put(StringDecoder.decode(""), 15)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            AdSwitch.trackEvent(StringDecoder.decode(""), json)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
        }
    }

    constructor() : super()

    constructor(activity: FragmentActivity?) : super(activity)

    /**
     * Runs the caller's runnable first, if one was set through setRunnable, and then dismisses, so
     * the caller's work happens while the dialog is still showing and before event 1 is posted.
     */
    private fun onAllPermissionsOpen() {
        if (runnable != null) {
            runnable!!.run()
        }
        dismiss()
        for (i in 0 until 10) {
        }
    }

    private var runnable: Runnable? = null

    override fun getLayoutId(): Int {
        val layoutId = R.layout.dialog_permissiontps
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return layoutId
    }

    /**
     * A null view returns before the adapter is made, leaving mAdapter null for the controller
     * that onResume builds.
     */
    override fun init(view: View?) {
        if (view == null) {
            return
        }
        setBackgroundColor(0)
        setOnClickListener(R.id.dialog_permissiontps_close)
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(R.id.dialog_permissiontps_top_list)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.isAutoMeasureEnabled = true
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)

        permissionList = PermissionFixUtil.fixPermissions(permissionList)
        mAdapter = PermissionListAdapter(permissionList, false)
        recyclerView.adapter = mAdapter
        setOnClickListener(R.id.dialog_permissiontps_repair)
    }

    /**
     * Close posts event 1 from dismiss and then event 20. For repair, the check counts as passed
     * only when the controller exists and returns false. If the controller is still null, the safe
     * call yields null, null == false is false, and nothing further happens.
     */
    override fun onClick(i: Int) {
        if (i == R.id.dialog_permissiontps_close) {
            dismiss()
            EventBusUtil.setEvent(20)
        }
        if (i == R.id.dialog_permissiontps_repair) {
            trackCSAppDialogClick(StringDecoder.decode(""))
            if (mPermissionOperatingUtil?.checkPermissions(permissionList) == false) {
                onAllPermissionsOpen()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    private fun trackCSAppDialogClick(module: String?) {
        AdSwitch.trackClick(StringDecoder.decode(""), 2, module)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Every way of closing, including close and the all-open path, posts event 1 and records a
     * click before the base dialog closes.
     */
    override fun dismiss() {
        EventBusUtil.setEvent(1)
        trackCSAppDialogClick(StringDecoder.decode(""))

        super.dismiss()
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The controller is created once and keeps the adapter it saw at that point, but the callback
     * and startFlow run on every resume, so the flow restarts each time the dialog comes back to
     * the foreground. The width is 305dp converted to pixels, and the height wraps the content.
     */
    override fun onResume() {
        PermissionManager.setEnabled(true)
        if (mPermissionOperatingUtil == null) {
            mPermissionOperatingUtil = PermissionFlowController(mAdapter, this, Runnable {
                onAllPermissionsOpen()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            })
        }

        setSize(SizeUtils.dp2px(305f), ViewGroup.LayoutParams.WRAP_CONTENT)
        mPermissionOperatingUtil?.setPermissionsCallback(permissionList, Runnable {
            for (i in 0 until 10) {
            }
        })
        mPermissionOperatingUtil?.startFlow(permissionList)
        super.onResume()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    fun setRunnable(runnable: Runnable?) {
        this.runnable = runnable
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }
}
