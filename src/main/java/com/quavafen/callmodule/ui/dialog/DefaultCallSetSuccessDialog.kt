/*
 * Shows a success dialog with a Lottie animation and a close button, and dismisses itself on a
 * countdown. The countdown subscription lives in a CompositeDisposable that dismiss clears and
 * disposes, so any dismissal, whether manual or timed, stops further ticks.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.quavafen.callmodule.databinding.DialogDefaultCallSetSuccessBinding
import com.quavafen.callshow.StringDecoder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class DefaultCallSetSuccessDialog(val activity: Activity) :
    BindingDialog<DialogDefaultCallSetSuccessBinding>(activity) {

    private val compositeDisposable = CompositeDisposable()

    override fun initBinding() {
        binding = DialogDefaultCallSetSuccessBinding.inflate(layoutInflater)
    }

    @SuppressLint("", "CheckResult")
    override fun initView() {
        startAnim()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // intervalRange emits 0 to 3, the first after 4 s and then one per second; 0 shows 4, and
        // at 5 s the value 1 shows 3 and dismisses, so values 2 and 3 never arrive.
        compositeDisposable.add(
            Observable.intervalRange(0, 4, 4, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.tvCountdown.text = (4 - it.toInt()).toString() + StringDecoder.decode("")
                    if (it.toInt() == 1) {
                        dismiss()
                    }
                })
    }

    private fun startAnim() {
        binding.lottieAnim.apply {
            imageAssetsFolder = StringDecoder.decode("")
            setAnimation(StringDecoder.decode(""))
            playAnimation()
        }
    }

    override fun dismiss() {
        super.dismiss()
        compositeDisposable.clear()
        compositeDisposable.dispose()
    }
}
