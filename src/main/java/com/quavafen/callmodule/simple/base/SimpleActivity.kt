package com.quavafen.callmodule.simple.base

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

import unnamed.AdSwitch

/**
 * 简单封装的[AppCompatActivity]
 */
abstract class SimpleActivity<T: ViewBinding>(
    @LayoutRes val layoutRes: Int
): AppCompatActivity(), CoroutineScope {
    private val scopeDelegate: CoroutineScope = AdSwitch.createScope()
    private var activityProvider: ViewModelProvider? = null
    lateinit var binding: T

    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext

    protected open fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        AdSwitch.cancelScope(this)
        super.onDestroy()
    }
}
