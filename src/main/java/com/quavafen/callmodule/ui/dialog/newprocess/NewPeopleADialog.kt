/*
 * Shows a full-screen guide dialog whose shade highlight and content list are placed from the
 * screen width and a top offset given by the caller. setAnimationPosition stores that offset, lays
 * out the views, then animates guideShade and shows the hidden theme view once the animation ends.
 * Tapping the shade records a statistics event, runs the block from setSettingBlock if one was
 * set, and dismisses.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity

import androidx.constraintlayout.widget.ConstraintLayout

import callshow.common.util.ShowStatistics

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder

import com.blankj.utilcode.util.ScreenUtils

import unnamed.dp

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {

    private val screenWidth by lazy { ScreenUtils.getAppScreenWidth() }
    /**
     * Start margin is 140/360 of the screen width, multiplied before integer division; a 1080 px
     * screen gives 420 px.
     */
    private val fingerStartMargin by lazy { screenWidth * 140 / 360 }
    /**
     * Two columns share the width left after 44 dp of gaps, and the height keeps a 210:158 ratio;
     * at 1080 px and 3 px per dp, width is (1080 - 132) / 2 = 474 and height is 474 * 210 / 158 =
     * 630.
     */
    private val itemSize by lazy {
        val width = (screenWidth - 44.dp) / 2
        val height = width * 210 / 158
        Pair(width, height)
    }
    private var setCallShowBlock: (() -> Unit)? = null

    /**
     * Top offset in pixels from setAnimationPosition; 0 until that is called.
     */
    private var rvTop = 0

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Stays hidden until the animation in setAnimationPosition ends.
        binding.theme.hide()
        binding.guideShade.setOnClickListener {
            ShowStatistics.track(StringDecoder.decode(""))
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    /**
     * Puts rvContent one item height below rvTop, then passes the shade four positions built from
     * the item size and rvTop.
     */
    private fun layoutAllView() {
        val params = binding.rvContent.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = itemSize.second + rvTop
        params.marginStart = fingerStartMargin
        // Reassigning the params makes the view take the changed margins.
        binding.rvContent.layoutParams = params

        binding.guideShade.locationShadeView(
            20.dp.toFloat(), (18.dp + itemSize.first).toFloat(),
            (rvTop + 38.dp + itemSize.second).toFloat(), (rvTop + 32.dp).toFloat()
        )
    }

    fun setAnimationPosition(position: Int) {
        rvTop = position
        // Layout runs before the animators are built, so both end values use the new rvTop.
        layoutAllView()
        val dy =
            ObjectAnimator.ofFloat(binding.guideShade, StringDecoder.decode(""), 0f, (32.dp + rvTop).toFloat())
        val dx = ObjectAnimator.ofFloat(
            binding.guideShade, StringDecoder.decode(""), 0f, ((16.dp + itemSize.first) * 0.5).toFloat()
        )
        val duration = AnimatorSet()
        duration.playTogether(dy, dx)
        duration.duration = 1500L
        duration.start()
        duration.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.theme.show()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    fun setSettingBlock(block: () -> Unit) {
        setCallShowBlock = block
    }

    override fun show() {
        super.show()
        ShowStatistics.track(StringDecoder.decode(""))
    }
}
