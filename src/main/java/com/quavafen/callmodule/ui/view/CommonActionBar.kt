/*
 * Wraps an inflated action-bar layout in a FrameLayout and exposes its back icon, title and
 * right-hand action text through setters and getters. Every constructor runs init, which inflates
 * the layout and caches the three child views, so any setter can be called as soon as the view is
 * built.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quavafen.callmodule.R

class CommonActionBar : FrameLayout {
    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mActionRight: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    @SuppressLint("InflateParams")
    private fun init() {
        // The layout is inflated with a null root, so its own root layout params are dropped and
        // addView gives it FrameLayout defaults; the findViewById lookups below search under this
        // view and so work only after addView.
        val actionbar: View =
            LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(actionbar)

        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }

    fun setTitle(title: String?) {
        mTitle.text = title
    }

    /**
     * This only swaps the cached reference, so later setTitle(String) and setTextColor calls act
     * on the given TextView instead of the inflated one.
     */
    fun setTitle(title: TextView) {
        mTitle = title
    }

    fun getTitle(): TextView {
        return mTitle
    }

    fun setActionName(actionName: String) {
        mActionRight.text = actionName
    }

    fun setBackButton(backButton: ImageView) {
        mBackButton = backButton
    }

    fun getBackButton(): ImageView {
        return mBackButton
    }

    fun setBackButtonImg(id: Int) {
        mBackButton.setImageResource(id)
    }

    fun setBackButtonOnClickListener(onClickListener: OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
    }

    /**
     * The argument is passed straight through as a color value; it is not resolved as a resource.
     */
    fun setTextColor(id: Int) {
        mTitle.setTextColor(id)
    }

    fun setActionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden action also gives up its space in the layout.
        mActionRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setActionButtonOnClickListener(onClickListener: OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
    }

    fun setActionColor(color: Int) {
        mActionRight.setTextColor(color)
    }

    fun setActionBg(bgId: Int) {
        mActionRight.setBackgroundResource(bgId)
    }
}
