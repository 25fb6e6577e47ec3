/*
 * Shows new users a full-screen carousel of theme pages that advances by itself, with buttons that
 * send a tracking event and pass the click to the view model. initData subscribes to a bus event
 * and to the view model's theme list, then asks for the themes. The first batch goes into the
 * adapter and moves the pager to page 1. The autoPlayHandler, its schedule and cancel helpers, and
 * the page-change callback work together: an idle pager posts a 5-second advance, dragging cancels
 * it, and nearing the end asks for more themes.
 */
package com.quavafen.callmodule.guide.video

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityNewUserVideoBinding
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.MessageBus
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.ScaleInTransformer
import kotlin.LazyThreadSafetyMode
import unnamed.EventTracker
import unnamed.ErrorFormatter

@Route(path = "/guide/NewUserVideoActivity")
class NewUserVideoActivity : AbstractActivity<ActivityNewUserVideoBinding>() {

    private val viewModel: NewUserVideoViewModel by viewModels()
    private val adapter: NewUserVideoAdapter = NewUserVideoAdapter(this)
    /**
     * Stays true until the first theme list arrives, so the jump to page 1 happens once and later
     * loadMore batches leave the pager where it is.
     */
    private var pendingFirstScroll = true

    // Advances the pager to the next page when message 1 arrives
    val autoPlayHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the main looper so it may touch the pager, and returns false for any other message
        // code. With 5 items on index 4, nextIndex 5 is not below 5, so nothing moves, no idle
        // state follows and the loop stops.
        return@lazy Handler(Looper.getMainLooper()) {
            if (it.what == 1) {
                val nextIndex = binding.viewPager.currentItem + 1
                if (nextIndex < adapter.itemCount) {
                    binding.viewPager.setCurrentItem(nextIndex)
                }
                return@Handler true
            }

            return@Handler false
        }
    }

    /**
     * Clears the decor view's padding and sets MATCH_PARENT width and height on the window's
     * layout params object.
     */
    private fun configWindow() {
        window.decorView.setPadding(0, 0, 0, 0)
        val attr = window.attributes
        attr.width = WindowManager.LayoutParams.MATCH_PARENT
        attr.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    private fun scheduleAutoPlay() {
        // Pending messages are cleared first, so repeated idle states or bus events leave only one
        // advance waiting.
        cancelAutoPlay()
        autoPlayHandler.sendEmptyMessageDelayed(1, 5000)
    }

    private fun cancelAutoPlay() {
        // A null token removes every callback and message on this handler, not only message 1.
        autoPlayHandler.removeCallbacksAndMessages(null)
    }

    private fun getTrackLabel() = StringDecoder.decode(
        if (GuideManager.getCinemaGuide()) {
            ""
        } else {
            ""
        }
    )

    override fun getBinding(inflater: LayoutInflater) = ActivityNewUserVideoBinding.inflate(inflater)

    override fun initData() {
        // Any event on BUS_EVENT_KEY, whatever its payload, restarts the 5-second countdown. The
        // observer is bound to this activity's lifecycle.
        MessageBus.observe<Any?>(BUS_EVENT_KEY, this) {
            scheduleAutoPlay()
        }

        viewModel.themes.observe(this) {
            // Each emission is added after the existing pages instead of replacing them.
            adapter.addData(it)
            if (pendingFirstScroll) {
                pendingFirstScroll = false
                // Page 1 leaves a previous page on the left. With a single item there is no second
                // page.
                if (adapter.itemCount > 1) {
                    binding.viewPager.setCurrentItem(1)
                }
            }
        }
        viewModel.loadThemes()
    }


    override fun initView() {
        configWindow()

        EventTracker.trackShow(StringDecoder.decode(""), label = getTrackLabel())

        // Keeps up to three pages on each side of the current page attached.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = adapter

        // Scaling, the base_dp_6 margin and alpha fading are combined and run in the order they
        // are added.
        binding.viewPager.setPageTransformer(CompositePageTransformer().apply {
            addTransformer(ScaleInTransformer(0.86f))
            addTransformer(MarginPageTransformer(resources.getDimensionPixelOffset(R.dimen.base_dp_6)))
            addTransformer(AlphaPageTransformer(0.8f))
        })

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        // The pager also goes idle when each auto-advance settles, which posts the
                        // next advance and keeps the loop running.
                        scheduleAutoPlay()
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        cancelAutoPlay()
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                ErrorFormatter.format("", "", "")
                // positionOffset goes from 0 to 1 during each transition, so the progress view
                // follows the swipe fraction rather than the page index.
                binding.progress.updateProgress(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                // With 10 items, selecting position 7 (7 > 6) calls loadMore and positions 0 to 6
                // do not. Every later selection calls it again.
                if (position > adapter.itemCount - 4) {
                    viewModel.loadMore()
                }
            }
        })
        binding.primaryButton.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), label = getTrackLabel())
            viewModel.handlePrimaryClick(this)
        }

        binding.tertiaryButton.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), label = getTrackLabel())
            // Calls the same view-model handler as primaryButton.
            viewModel.handlePrimaryClick(this)
        }

        binding.secondaryButton.setOnClickListener {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), label = getTrackLabel())
            viewModel.handleSecondaryClick(this)
        }

    }

    /**
     * The body is empty and super is not called, so the back key does not close this screen.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        // Dropping queued advances first keeps them from reaching the pager after destruction.
        cancelAutoPlay()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val BUS_EVENT_KEY = StringDecoder.decode("")
    }

}
