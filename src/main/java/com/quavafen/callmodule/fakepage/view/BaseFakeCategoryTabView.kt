/*
 * A Material TabLayout base for category tab bars: subclasses supply a layout id, and the class
 * stores a tab-selection listener for them.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

abstract class BaseFakeCategoryTabView @JvmOverloads constructor(context: Context,
                                                                 attrs: AttributeSet? = null
) : TabLayout(context, attrs) {
    /**
     * Null until setOnTabSelectListener is called, so subclasses must check before calling it.
     */
    protected var mOnTabSelectedListener: OnTabSelectedListener? = null
    abstract fun getLayoutId(): Int

    fun setOnTabSelectListener(onTabSelectedListener: OnTabSelectedListener) {
        this.mOnTabSelectedListener = onTabSelectedListener
    }
}
