/*
 * Drives the call screen. On setup, initView puts an InCallMenuFragment into inCallContainer,
 * shows the contact name or the raw number, shows the caller's region when permissions allow, and
 * wires the hang-up button to CallManager. After setup, EventBus MessageEvents arriving on the
 * main thread are dispatched on event.what. They swap the two child fragments held under two
 * decoded tags and update the duration, name, location and operator views. Events 4 and 5 find the
 * children only through the tags used when they were added. The bus registration spans onCreate to
 * onDestroy.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {


    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }


    @SuppressLint("")
    override fun initView() {

        // Adds the menu child under the first decoded tag. onCallEvent looks it up by the same
        // tag, so both tag strings must stay identical. commitAllowingStateLoss lets the commit go
        // through even after the state is saved, but the change may then be lost on restore.
        childFragmentManager.beginTransaction().replace(
            R.id.inCallContainer,
            InCallMenuFragment(), StringDecoder.decode("09A84D70D0A1510B5EE5BE27A95312B0")
        ).commitAllowingStateLoss()

        val phoneNumber = CallManager.getInstance().getPhoneNumber()
        val phoneContactsName = SystemUtil.findContactNameByPhone(phoneNumber, requireActivity())
        // Falls back to the raw number when no contact matches, so an unsaved caller is shown as
        // its digits.
        binding.tvPhoneNumber.text = phoneContactsName ?: phoneNumber

        // The region lookup runs only for a non-empty number, and only when every permission in
        // PermissionHelper.extraPermissions is granted. Otherwise tvLocation keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(phoneNumber)) {
            val permissions = PermissionHelper.extraPermissions
            if (PermissionHelper.areAllPermissionsGranted(permissions, requireContext())) {
                SystemUtil.queryPhoneNumberInfo(requireContext(), phoneNumber) { info ->
                    if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                        // The label is shown only when the province or the city is non-empty. For
                        // example, province Guangdong and city Shenzhen are shown as Guangdong
                        // Shenzhen.
                        binding.tvLocation.visibility = View.VISIBLE
                        binding.tvLocation.text = "${info.province} ${info.city}"
                    }
                }
            }
        }


        binding.btnHangUp.setOnClickListener {
            CallManager.getInstance().hangUp()
        }


    }


    /**
     * Runs on the main thread so the handler can update views directly. event.what selects the
     * action and event.data carries its text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            // Hides the first-tag child and shows the KeyboardFragment under the second tag. The
            // show step expects that fragment to be added already, and in this file only case 5
            // adds it.
            4 -> {

                childFragmentManager.findFragmentByTag(StringDecoder.decode("09A84D70D0A1510B5EE5BE27A95312B0"))?.let {

                    childFragmentManager.beginTransaction()
                        .hide(it)
                        .show(
                            childFragmentManager
                                .findFragmentByTag(StringDecoder.decode("31EB9544C365EC453EE5C391B6743543"))!!
                        )
                        .commitAllowingStateLoss()
                }

            }


            5 -> {

                // Toggles the keyboard. The first time, it adds KeyboardFragment and hides the
                // menu child. Once the keyboard exists, it hides the keyboard and shows the menu
                // again, so no second copy is ever added.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("31EB9544C365EC453EE5C391B6743543")) == null) {
                    childFragmentManager.beginTransaction().add(
                        R.id.inCallContainer, KeyboardFragment(),
                        StringDecoder.decode("31EB9544C365EC453EE5C391B6743543")
                    ).hide(
                        childFragmentManager.findFragmentByTag(
                            StringDecoder.decode("09A84D70D0A1510B5EE5BE27A95312B0")
                        )!!
                    ).commitAllowingStateLoss()
                } else {
                    childFragmentManager.beginTransaction()
                        .hide(
                            childFragmentManager.findFragmentByTag(
                                StringDecoder.decode(
                                    "31EB9544C365EC453EE5C391B6743543"
                                )
                            )!!
                        )
                        .show(
                            childFragmentManager.findFragmentByTag(
                                StringDecoder.decode(
                                    "09A84D70D0A1510B5EE5BE27A95312B0"
                                )
                            )!!
                        )
                        .commitAllowingStateLoss()
                }

            }


            7 -> {

                binding.tvCallDuration.visibility = View.VISIBLE
                // Shows the data parsed as an integer plus one, so data 59 is shown as 60. The
                // view stays hidden until the first such event arrives.
                binding.tvCallDuration.text = "${event.data.toInt() + 1}"
            }


            8 -> {

                // Skips the update when the fragment is detached or its activity is finishing or
                // destroyed. requireActivity throws when there is no activity.
                if (activity != null && requireActivity().isDestroyed != true && requireActivity().isFinishing != true) {
                    // Replaces the number shown at setup with the one carried by the event, using
                    // the same contact-name fallback and region text as initView.
                    val phoneNumber = event.data
                    val phoneContactsName =
                        SystemUtil.findContactNameByPhone(phoneNumber, requireActivity())
                    binding.tvPhoneNumber.text = phoneContactsName ?: event.data
                    if (!TextUtils.isEmpty(event.data)) {
                        SystemUtil.queryPhoneNumberInfo(
                            requireActivity(),
                            event.data
                        ) { info ->
                            if (!TextUtils.isEmpty(info!!.province) || !TextUtils.isEmpty(
                                    info.city
                                )
                            ) {
                                binding.tvLocation.visibility = View.VISIBLE
                                binding.tvLocation.text = "${info.province} ${info.city}"
                            }
                        }
                    }
                }

            }


            21 -> {
                // Shows the event's data as the operator text, unchanged.
                binding.tvOperator.text = event.data
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps events flowing for the
        // fragment's whole lifetime. Without the unregister, EventBus would keep holding the
        // destroyed fragment.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
