/*
 * Base screen for tabbed main activities. initView inflates its own ActivityMainTabBinding, sets
 * it as the content view, and replaces the layout and binding prepared by SimpleActivity.onCreate.
 * It then styles the bottom bar white with a fixed height, hands the subclass's tabs to
 * BottomTabLayout starting at index 0 with this activity as the change listener, and clears the
 * content container's margins. Subclasses must supply the tabs and may override onTabChange.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle

import androidx.constraintlayout.widget.ConstraintLayout

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabState

import unnamed.AdSwitch

/**
 * @desc 主Activity界面
 */
abstract class MainTabActivity : SimpleActivity<ActivityMainTabBinding>(
    R.layout.activity_main_tab
),BottomTabLayout.OnTabChangeListener {
    override fun initView(savedInstanceState: Bundle?) {
        // Runs after SimpleActivity.onCreate has already set layoutRes, so this second
        // setContentView replaces that view tree and its binding.
        val binding = ActivityMainTabBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(this.binding.root)
        val tabs = createTabs()

        binding.bottomBar.setBackgroundColor(Color.WHITE)
        val layoutParams = binding.bottomBar.layoutParams
        // The height is taken from AdSwitch.dpToPx(53f), and the params are reassigned so the new
        // height is applied.
        layoutParams.height = AdSwitch.dpToPx(53f).toInt()
        binding.bottomBar.layoutParams = layoutParams

        binding.bottomTabLayout.setup(
            this,
            0,
            tabs,
            Color.WHITE,
            null,
            this
        )
        val params = binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(0, 0, 0, 0)
        binding.contentContainer.layoutParams = params
    }

    protected abstract fun createTabs(): MutableList<TabState>

    /**
     * Returns false for every position, and subclasses may override this.
     */
    override fun onTabChange(position: Int, tabs: MutableList<TabState>): Boolean {
        return false
    }
}
