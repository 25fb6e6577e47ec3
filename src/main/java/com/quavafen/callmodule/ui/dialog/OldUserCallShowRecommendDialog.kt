/*
 * Shows a full-screen dialog with a horizontally scrolling, looping carousel of themes, plus
 * close, reload and open-detail actions. init first checks that themes and a listener were
 * supplied, then records a timestamp, wraps OldUserCallShowRecommendAdapter in an
 * InfiniteScrollAdapter on a DiscreteScrollView and binds the buttons. A one-time Lottie guide
 * then plays over the reload text until a four-second timer or a tap stops it, and stopping it
 * persists a flag so later openings skip it. updateAdapter swaps in new themes, and the scroll and
 * item-change callbacks are left empty.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.OldUserCallShowRecommendAdapter
import com.quavafen.callmodule.ui.adapter.RecommendDialogClick
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.thread.ThreadUtils
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter
import com.yarolegovich.discretescrollview.transform.ScaleTransformer
import unnamed.IntentExtrasLauncher

/**
 * The scroll-state and item-changed listener interfaces are implemented with empty bodies, so they
 * add no behaviour here.
 */
class OldUserCallShowRecommendDialog : BaseDialog,
    DiscreteScrollView.ScrollStateChangeListener<BaseViewHolder>,
    DiscreteScrollView.OnItemChangedListener<BaseViewHolder> {

    private val dialogLayoutId = R.layout.dialog_old_user_call_show_recommend
    /**
     * Only the three-argument constructor sets this; with the no-argument constructor it stays
     * null and init dismisses at once.
     */
    private var themeData: List<ThemeData>? = null
    /**
     * Kept so the enter callback can turn the looping carousel position back into a real list
     * index.
     */
    private var infiniteAdapter: InfiniteScrollAdapter<*>? = null
    /**
     * Kept so updateAdapter can replace the item adapter's data after init has run.
     */
    private var recommendAdapter: OldUserCallShowRecommendAdapter? = null
    private var dialogClickListen: DialogClickListen? = null

    private var btnOk: Button? = null
    private var lottieAnimationView: LottieAnimationView? = null
    private var groupLottie: Group? = null

    /**
     * Leaves themeData and dialogClickListen null, which makes init dismiss the dialog.
     */
    constructor()

    constructor(
        themeData: List<ThemeData>,
        activity: FragmentActivity,
        dialogClickListen: DialogClickListen
    ) : super(activity) {
        this.themeData = themeData
        this.dialogClickListen = dialogClickListen
    }

    /**
     * 获取布局ID
     */
    override fun getLayoutId(): Int {
        return dialogLayoutId
    }

    /**
     * Every way of ending the guide, whether by timeout or tap, comes through here: it shows the
     * reload text again, hides the Lottie group, cancels the animation and stores true under the
     * flag that startGuideAnim checks.
     */
    private fun stopGuideAnim(tvReload: TextView) {
        tvReload.visibility = View.VISIBLE
        groupLottie?.visibility = View.GONE
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.removeAllUpdateListeners()
        MmkvFlags.putBoolean(StringDecoder.decode(""), true)
    }

    private fun startGuideAnim(tvReload: TextView) {

        val isShowGuide = MmkvFlags.getBoolean(
            StringDecoder.decode("")
        )

        // the guide is only shown until it has been stopped once
        if (isShowGuide) {
            return
        }
        // Looked up only when the guide will play, so lottieAnimationView stays null on later
        // openings.
        lottieAnimationView =
            view?.findViewById<LottieAnimationView>(R.id.lv_dialog_old_user_call_show_recommend_guide)!!

        // The reload text is hidden while the guide overlay is visible, and stopGuideAnim makes it
        // visible again.
        tvReload.visibility = View.GONE
        groupLottie?.visibility = View.VISIBLE
        lottieAnimationView?.setAnimation(StringDecoder.decode(""))
        // A repeat count of 4 plays the animation five times in total, unless the timer or a tap
        // cancels it first.
        lottieAnimationView?.setRepeatCount(4)
        lottieAnimationView?.playAnimation()

        // After 4000 ms the guide is stopped only if it is still animating; if all plays finished
        // earlier, this does nothing and the guide ends on a tap.
        ThreadUtils.runInUIThreadDelayed({
            if ((lottieAnimationView?.isAnimating == true)) {
                stopGuideAnim(tvReload)
            }

        }, 4000L)

        lottieAnimationView?.setOnClickListener {
            if ((lottieAnimationView != null)) {
                stopGuideAnim(tvReload)
            }
        }


    }

    /**
     * An empty list is ignored and the current items stay. The item adapter gets a copy of the
     * list, and the infinite wrapper is notified because it is the adapter attached to the view.
     * Before init has run, both adapters are null and the call does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAdapter(data: List<ThemeData>) {

        if (data.isNotEmpty()) {
            recommendAdapter?.setNewData(data.toMutableList())
            infiniteAdapter?.notifyDataSetChanged()
        }

    }

    override fun init(view: View?) {
        // Missing or empty themes, or a missing listener, close the dialog before any view is
        // bound.
        if ((themeData == null || (themeData?.isEmpty() == true)) || dialogClickListen == null) {
            dismiss()
            return
        }
        // Stores the current time in milliseconds under a MmkvFlags key each time the dialog opens
        // with data.
        MmkvFlags.putLong(
            StringDecoder.decode(""),
            System.currentTimeMillis()
        )

        val recyclerView =
            view?.findViewById<DiscreteScrollView>(R.id.item_picker)
        btnOk = view?.findViewById<Button>(R.id.btn_dialog_old_user_call_show_recommend_ok)
        groupLottie = view?.findViewById<Group>(R.id.g_lottie)
        btnOk?.isVerticalFadingEdgeEnabled = true
        // The fading edge on the button is 100 pixels long.
        btnOk?.setFadingEdgeLength(100)

        val btnClose =
            view?.findViewById<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_close)
        val tvReload =
            view?.findViewById<TextView>(R.id.tv_dialog_old_user_call_show_recommend_reload)
        val transformer: ScaleTransformer
        val themeList = themeData
        // The carousel is set up only when both the theme list and the scroll view exist.
        if (themeList != null && recyclerView != null) {
            // enter() opens ThemeDetailAct with two extras, the second being
            // adapter.getRealCurrentPosition(): with 3 themes, any looping position maps back to
            // 0, 1 or 2.
            val simpleAdapter = OldUserCallShowRecommendAdapter(themeList.toMutableList(), object : RecommendDialogClick {
                override fun enter() {
                    val adapter = infiniteAdapter
                    if (adapter != null) {
                        IntentExtrasLauncher.launch(
                            requireContext(), ThemeDetailAct::class.java,
                            arrayOf<Pair<String, Any?>>(
                                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                                Pair(StringDecoder.decode(""), adapter.getRealCurrentPosition())
                            )
                        )
                    }
                }
            }).also { recommendAdapter = it }
            val transformerBuilder = ScaleTransformer.Builder()
            // Items away from the centre shrink down to 78% of full size.
            transformerBuilder.setMinScale(0.78f)
            transformer = transformerBuilder.build()
            recyclerView.setOrientation(DSVOrientation.HORIZONTAL)
            // The wrapper makes the carousel wrap around past either end of the list.
            recyclerView.setAdapter(InfiniteScrollAdapter(simpleAdapter).also {
                infiniteAdapter = it
            })
            // Snapping to the next item takes 200 ms.
            recyclerView.setItemTransitionTimeMillis(200)
            recyclerView.setItemTransformer(transformer)
        }

        if ((btnClose != null)) {
            btnClose.setOnClickListener {
                dismiss()
            }
        }

        if ((tvReload != null)) {
            // Reload only calls the listener; the dialog does not fetch data itself.
            tvReload.setOnClickListener {
                dialogClickListen?.reload()
            }
        }

        // The guide starts only after every view is bound, and only when both the OK button and
        // the reload text were found.
        if ((btnOk != null)) {
            if ((tvReload != null)) {
                startGuideAnim(tvReload)
            }
        }

    }

    override fun onClick(which: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title style with the FullScreenDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog)
    }

    /**
     * These scroll callbacks have empty bodies, so scrolling triggers nothing in this dialog.
     */
    override fun onScrollStart(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    override fun onScrollEnd(currentItemHolder: BaseViewHolder, adapterPosition: Int) {
    }

    override fun onCurrentItemChanged(viewHolder: BaseViewHolder?, adapterPosition: Int) {
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: BaseViewHolder?,
        newCurrent: BaseViewHolder?
    ) {
    }
}
