/*
 * Base for the video list screens. It inflates one shared layout, puts the fragment a subclass
 * returns from createFragment into R.id.container, and makes the back button finish the activity
 * through BaseFakeVideoListCloseListener. Subclasses choose only the fragment.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

abstract class BaseFakeVideoListActivity : AbstractActivity<ViewBinding>() {

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * The binding is returned typed as plain ViewBinding, and initView casts it back, so an
     * override must still return ActivityBaseFakeVideoListBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityBaseFakeVideoListBinding.inflate(inflater)
    }

    /** Fragment placed into the list container. */
    abstract fun createFragment(): BaseFakeVideoListFragment<*>

    override fun initView() {

        (binding as ActivityBaseFakeVideoListBinding).ivBack.setOnClickListener(BaseFakeVideoListCloseListener(this))
        // commit is asynchronous, so the fragment is attached some time after initView returns,
        // not during it.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, createFragment())
            .commit()

        (binding as ActivityBaseFakeVideoListBinding).ivBack.setImageResource(R.drawable.icon_common_back_white)
    }

    override fun initData() {

    }
}
