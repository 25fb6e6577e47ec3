/*
 * A ConstraintLayout base that builds its child views from a ViewBinding. Every constructor calls
 * baseInit, which runs initBinding, adds binding.root so it fills this layout, and then calls
 * init. These steps run inside the base constructor, before any subclass property initializers, so
 * subclass overrides must not depend on subclass fields.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {
    /**
     * A subclass must assign this in initBinding; the default empty initBinding leaves it unset,
     * and addView then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: V

    constructor(context: Context) : super(context) {
        baseInit(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        baseInit(context, attrs)
    }

    private fun baseInit(context: Context, attrs: AttributeSet?) {
        initBinding()
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        init(context, attrs)
    }

    abstract fun init(context: Context, attrs: AttributeSet?)

    open fun initBinding() {
    }

    abstract fun getLayoutId(): Int
}
