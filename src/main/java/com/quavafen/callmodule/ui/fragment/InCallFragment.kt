/*
 * Builds the incoming-call screen. initView chooses between a themed CallView and a plain name
 * layout, then wires the reject and accept buttons to CallManager. The theme is the contact's own
 * theme when one exists for the number, otherwise the currently set theme, and it counts only if
 * its video or image download succeeded. The choice yields a file path and a video flag. A
 * non-empty path together with MmkvFlags.getFirstFlag() selects the CallView, whose reject and
 * accept actions call the same CallManager methods as the buttons. Events with what equal to 8,
 * received between onCreate and onDestroy, refresh the name and region.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.call.CallView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.databinding.FragmentInCallBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CallShowPaths

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentInCallBinding.inflate(layoutInflater, container, false)
    }



    @SuppressLint("")
    override fun initView() {

        val phoneNumber = CallManager.getInstance().getPhoneNumber()
        // An empty number skips the contact lookup, so the current setting theme is used instead.
        val singleTheme = if (TextUtils.isEmpty(phoneNumber)) null else
            ThemeDao.getSingleContactTheme(phoneNumber)
        var path = ""
        var isVideo = false

        //如果是一个联系人，指定主题，就用，否则用系统主题
        if (singleTheme != null) {
            // Video wins over image only when its download succeeded. A contact theme with neither
            // download leaves the path empty and does not fall back to the system theme, so the
            // plain layout is used.
            if (singleTheme.isVideo() && singleTheme.isVideoDownloadSuccess) {
                isVideo = true
                path = CallShowPaths.getThemeFilePath(singleTheme.id)
            } else if (singleTheme.isImageDownloadSuccess) {
                path = CallShowPaths.getAppFilePath(singleTheme.id)
            }
        } else {
            val systemTheme = ThemeDao.getCurrentSettingTheme()

            if (systemTheme != null) {
                if (systemTheme.isVideo() && systemTheme.isVideoDownloadSuccess) {
                    // The system theme uses fixed CallShowPaths locations rather than paths
                    // derived from a theme id.
                    path = CallShowPaths.getCacheRoot()
                    isVideo = true
                } else if (systemTheme.isImageDownloadSuccess) {
                    path = CallShowPaths.getRootDir()
                }
            }
        }

        // Both conditions are needed for the CallView. If either one is false, the else branch
        // shows the plain name and region.
        if (!TextUtils.isEmpty(path) && MmkvFlags.getFirstFlag()) {
            // A failure in setPhoneNumber is only logged, so the type, source and visibility are
            // still applied.
            try {
                binding.callView.setPhoneNumber(phoneNumber)

            } catch (e : Exception) {
                e.printStackTrace()
            }
            // CallView type: 0 for video, 1 for image
            binding.callView.setType(if (isVideo) 0 else 1)
            // The path is passed as the source for both types. The type set just above tells
            // CallView how to use it.
            binding.callView.setVideoSource(path)
            binding.callView.visibility = View.VISIBLE


            // The CallView's own reject and accept actions call the same CallManager methods as
            // btnReject and btnAccept.
            binding.callView.setOnUserActionListener(object :
                CallView.CallActionListener {
                override fun actionReject() {
                    CallManager.getInstance().hangUp()
                }

                override fun actionAccept() {
                    CallManager.getInstance().acceptCall(activity)
                }
            })
        } else {
            val phoneContactsName = SystemUtil.findContactNameByPhone(phoneNumber, requireActivity())
            binding.tvPhoneNumber.text = phoneContactsName ?: phoneNumber

            //获取号码归属地
            if (!TextUtils.isEmpty(phoneNumber)) {
                val permissions = PermissionHelper.extraPermissions
                if (PermissionHelper.areAllPermissionsGranted(permissions, requireContext())) {
                    SystemUtil.queryPhoneNumberInfo(requireContext(), phoneNumber) { info ->
                        if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                            binding.tvLocation.visibility = View.VISIBLE
                            binding.tvLocation.text = "${info.province} ${info.city}"
                        }
                    }
                }
            }
        }


        // These buttons are wired in both branches, so they work whichever layout is shown.
        binding.btnReject.setOnClickListener {
            CallManager.getInstance().hangUp()
        }


        binding.btnAccept.setOnClickListener {
            CallManager.getInstance().acceptCall(activity)
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        // Only events with what equal to 8 are handled. Their data becomes the shown number,
        // through the contact name or the raw digits, and a non-empty value triggers a region
        // lookup.
        if (event.what == 8) {
            val phoneContactsName = SystemUtil.findContactNameByPhone(event.data, requireContext())
            binding.tvPhoneNumber.text = phoneContactsName ?: event.data

            if (!TextUtils.isEmpty(event.data)) {
                SystemUtil.queryPhoneNumberInfo(requireContext(), event.data) { info ->
                    if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                        binding.tvLocation.visibility = View.VISIBLE
                        binding.tvLocation.text = "${info.province} ${info.city}"
                    }

                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The registration lasts from onCreate to onDestroy. Dropping the unregister would leave
        // EventBus holding the fragment after it is destroyed.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
