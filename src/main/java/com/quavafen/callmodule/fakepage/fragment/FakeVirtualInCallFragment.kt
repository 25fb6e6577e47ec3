/*
 * Shows a simulated incoming call using the name, number and status held in
 * BaseFakeVirtualCallFragment.repository. Unless the arguments mark the call as already answered,
 * initView starts the ringtone through CallPlayer and, when the repository allows it, a repeating
 * vibration. Answering stops both and swaps the action views for the calling group, while
 * declining finishes the host activity. The player and vibrator are kept in fields so that
 * onDestroy can stop whatever was started.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.function.player.CallPlayer
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 假来电详情
 */
class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    /**
     * Read once, on first use, from the fragment arguments; a missing key or a non-Boolean value
     * counts as not answered.
     */
    private val answered = lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Boolean ?: false
    }

    private val player = CallPlayer()
    /**
     * Stays null unless vibration was started in initView, so the later cancel calls do nothing in
     * every other case.
     */
    private var vibrator: Vibrator? = null

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeVirtualInCallBinding {
        return FragmentFakeVirtualInCallBinding.inflate(inflater)
    }

    @SuppressLint("")
    override fun initData() {
        binding.run {
            val repository = BaseFakeVirtualCallFragment.repository
            tvNickName.text = repository.name
            tvPhone.text = repository.number
            tvDivider.text = repository.status
        }
    }

    override fun initView() {
        binding.run {
            if (!isAnswered()) {
                val repository = BaseFakeVirtualCallFragment.repository
                player.play(
                    requireContext(),
                    RingtoneManager.getValidRingtoneUri(requireContext()),
                    true
                )
                if (repository.shouldVibrate()) {
                    vibrator =
                        requireContext().getSystemService(Vibrator::class.java) as Vibrator?
                    if (vibrator?.hasVibrator() == true) {
                        // The pattern waits 500 ms and then vibrates for 500 ms; repeat index 0
                        // loops the whole pattern until cancel is called.
                        vibrator?.vibrate(longArrayOf(500, 500), 0)
                    }
                }
            }
            ivAnswer.setOnClickListener {
                onAnswerClick(it)
            }
            ivHang.setOnClickListener {
                onDeclineClick(it)
            }
            tvMagic.setOnClickListener(FakeVirtualInCallClickListener(this@FakeVirtualInCallFragment))
        }
    }

    override fun onDestroy() {
        player.stop()
        vibrator?.cancel()
        super.onDestroy()
    }

    private fun isAnswered(): Boolean {
        return answered.value
    }

    private fun onAnswerClick(view: View) {
        // When the screen was opened as already answered, there is nothing ringing to stop, so
        // only the click is tracked.
        if (!isAnswered()) {
            stopVibrator()
            player.stop()
            // Swap the ringing controls for the in-call views and start the call timer
            binding.run {
                LottieAnimationPlayer.hide(llActionWrap)
                LottieAnimationPlayer.show(groupCalling)
                offset.start()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onDeclineClick(view: View) {
        // When the call was opened as already answered, hanging up leaves the activity open and
        // only the click is tracked.
        if (!isAnswered()) {
            requireActivity().finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun stopVibrator() {
        vibrator?.cancel()
    }
}
