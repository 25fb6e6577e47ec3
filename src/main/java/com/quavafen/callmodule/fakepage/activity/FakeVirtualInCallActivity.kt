/*
 * In-call screen opened through an ARouter route. Route extras fill showCloseButton and the two
 * image ids. initView mounts FakeVirtualInCallFragment in R.id.fl_container and passes it the
 * close flag. Only when that flag is set does ivBottom get the animation and a click listener that
 * finishes the activity. initData applies the top and bottom images when ids were supplied.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.ext.withArguments
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemUtils
import kotlin.jvm.JvmField

@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ViewBinding>() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    @JvmField
    @Autowired
    var showCloseButton = false

    /**
     * -1 means no image was supplied; initData applies only values other than -1.
     */
    @JvmField
    @Autowired
    var topImageResId = -1

    @JvmField
    @Autowired
    var bottomImageResId = -1

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val viewBinding = ActivityFakeVirtualInCallBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return viewBinding
    }

    override fun initView() {
        SystemUtils.setStatusBarStyle(this,true)
        // commitNow attaches the fragment synchronously, so it is in place before the code below
        // runs; commitNow cannot be combined with a back stack entry.
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeVirtualInCallFragment()
        // Only showCloseButton goes to the fragment; the image ids stay with the activity.
        fragment.withArguments(
            StringDecoder.decode("") to showCloseButton
        )
        for (i in 0 until 10) {
        }
        transaction.add(R.id.fl_container, fragment,
                StringDecoder.decode(""))
            .commitNow()

        // When the flag is false, ivBottom gets neither the animation nor a listener, so tapping
        // it does nothing here.
        if (showCloseButton) {
            LottieAnimationPlayer.show((binding as ActivityFakeVirtualInCallBinding).ivBottom)
            (binding as ActivityFakeVirtualInCallBinding).ivBottom.setOnClickListener(
                FakeVirtualInCallCloseListener(this)
            )
        }

    }

    override fun initData() {
        if (topImageResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).ivTop.setImageResource(topImageResId)
        }

        // Example: a bottomImageResId of 0 passes this check and is handed to setImageResource;
        // only -1 is skipped.
        if (bottomImageResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).ivBottom.setImageResource(bottomImageResId)
        }
    }


}
