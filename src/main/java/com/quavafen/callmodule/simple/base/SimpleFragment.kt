/*
 * Decides when a fragment is really visible to the user by combining its resumed state, hidden
 * flag and user-visible hint. It runs lazyLoad once on the first visible transition and
 * doFragmentVisible or doFragmentHide on every later change. setUserVisibleHint, onHiddenChanged,
 * onPause and onResume all feed two private methods, which then cascade the same check into child
 * SimpleFragments. A child cannot become visible while its SimpleFragment parent is not.
 * Subclasses must assign binding inside initBinding, because onCreateView reads binding.root
 * straight after. ViewModels come from lazily created providers scoped to the activity or to this
 * fragment.
 */
package com.quavafen.callmodule.simple.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import kotlinx.coroutines.CoroutineScope
import unnamed.AdSwitch

abstract class SimpleFragment<V : ViewBinding> : Fragment(), VisibilityMarker,
    CoroutineScope by AdSwitch.createScope() {

    /**
     * Stays true until the first visible transition; once cleared, lazyLoad never runs again for
     * this instance.
     */
    private var mIsFragmentVisibleFirst = true
    /**
     * Only a change of this flag fires a callback, so two onResume calls in a row give one
     * doFragmentVisible, not two.
     */
    private var mIsFragmentVisible = false

    private var activityProvider: ViewModelProvider? = null
    private var fragmentProvider: ViewModelProvider? = null

    /**
     * The provider is built on the first call and reused; requireActivity throws
     * IllegalStateException if the fragment is not attached yet.
     */
    protected open fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        return activityProvider!![modelClass]
    }

    /**
     * Scoped to this fragment, so the same class asked for here and through
     * getActivityScopeViewModel gives two separate instances.
     */
    protected open fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!![modelClass]
    }

    /**
     * Reading this before initBinding assigns it throws UninitializedPropertyAccessException;
     * callers that may run earlier should check isBindingInitialised first.
     */
    lateinit var binding: V

    fun isBindingInitialised() = ::binding.isInitialized

    /**
     * Implementations must assign binding here, since onCreateView returns binding.root
     * immediately after this call.
     */
    abstract fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    )

    abstract fun initView()

    /**
     * Runs once per instance, just before the first doFragmentVisible.
     */
    open fun lazyLoad() {
    }

    open fun doFragmentHide() {
    }

    open fun doFragmentVisible() {
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A true hint alone is not enough: determineFragmentVisible still needs the fragment
        // resumed and not hidden.
        if (isVisibleToUser) {
            determineFragmentVisible()
        } else {
            determineFragmentInvisible()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            determineFragmentInvisible()
        } else {
            determineFragmentVisible()
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // A pause always counts as leaving view, whatever the hint or hidden flag say.
        determineFragmentInvisible()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        determineFragmentVisible()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * Example: a tab fragment that is resumed but hidden does nothing here. A later
     * onHiddenChanged(false) meets every condition, so it sets the flag, calls lazyLoad the first
     * time, calls doFragmentVisible, then checks its children.
     */
    private fun determineFragmentVisible() {
        val parentFragment = parentFragment
        if (parentFragment is SimpleFragment<*> && !parentFragment.isVisibleToUser()) {
            // 防止父 Fragment 尚未显示，子 Fragment 就显示的问题
            return
        }
        if (isResumed && !isHidden && userVisibleHint && !mIsFragmentVisible) {
            mIsFragmentVisible = true
            if (mIsFragmentVisibleFirst) {
                mIsFragmentVisibleFirst = false
                lazyLoad()
            }
            doFragmentVisible()

            // Children were held back by the parent check while this fragment was invisible, so
            // they are re-evaluated now that it is visible.
            determineChildFragmentVisible()
        }
    }

    /**
     * Unlike the visible path there is no parent check, so hiding cascades down unconditionally.
     */
    private fun determineFragmentInvisible() {
        if (mIsFragmentVisible) {
            mIsFragmentVisible = false
            doFragmentHide()

            determineChildFragmentInvisible()
        }
    }

    private fun determineChildFragmentInvisible() {
        for (childFragment in childFragmentManager.fragments) {
            if (childFragment is SimpleFragment<*>) {
                childFragment.determineFragmentInvisible()
            }
        }
    }

    private fun determineChildFragmentVisible() {
        for (childFragment in childFragmentManager.fragments) {
            if (childFragment is SimpleFragment<*>) {
                childFragment.determineFragmentVisible()
            }
        }
    }

    /**
     * Child fragments read this in determineFragmentVisible, so overriding it changes when
     * children may become visible.
     */
    open fun isVisibleToUser(): Boolean {
        return mIsFragmentVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        initBinding(inflater, container)
        return binding.root
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun onDestroy() {
        // Cancels the delegated coroutine scope before the fragment itself is torn down.
        AdSwitch.cancelScope(this, null, 1)
        super.onDestroy()
    }

    open fun onVisible() {
        AdSwitch.notifyVisible(this)
    }

    open fun onInvisible() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    open fun onVisibleFirst() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    open fun onVisibleExceptFirst() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
