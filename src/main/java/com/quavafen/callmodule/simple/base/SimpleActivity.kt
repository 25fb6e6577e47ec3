/*
 * Base activity that serves as a CoroutineScope by delegating to a scope obtained from AdSwitch,
 * and calls AdSwitch.cancelScope in onDestroy. onCreate first sets layoutRes as the content. It
 * then binds the inflated view through the static bind(View) of the ViewBinding class given as T,
 * found by reflection, and only afterwards calls initView. ViewModels come from a
 * ViewModelProvider that is created on first use and kept.
 */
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
    /**
     * Created when the activity object is constructed, and the only source of coroutineContext.
     */
    private val scopeDelegate: CoroutineScope = AdSwitch.createScope()
    private var activityProvider: ViewModelProvider? = null
    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException. That
     * happens if bindLayout returns null and the subclass does not set it in initView.
     */
    lateinit var binding: T

    override val coroutineContext: CoroutineContext
        get() = scopeDelegate.coroutineContext

    /**
     * Because the provider is scoped to this activity, repeated calls with the same class return
     * the same ViewModel instance for the activity's lifetime.
     */
    protected open fun <VM : ViewModel> getActivityScopeViewModel(modelClass: Class<VM>): VM {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this)
        }
        return activityProvider!!.get(modelClass)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载布局并绑定（子类在 initView 中自行设置 binding 时以子类为准）
        setContentView(layoutRes)
        // Assigns only on a successful bind. initView runs afterwards, so subclasses can use or
        // overwrite the binding.
        bindLayout()?.let { binding = it }
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    /** 用泛型参数对应的 ViewBinding.bind 绑定已加载的布局 */
    @Suppress("UNCHECKED_CAST")
    private fun bindLayout(): T? {
        // The first child of android.R.id.content is the root inflated from layoutRes. If it is
        // absent, no binding is made.
        val root = findViewById<android.view.ViewGroup>(android.R.id.content)?.getChildAt(0) ?: return null
        var type: java.lang.reflect.Type? = javaClass.genericSuperclass
        var clazz: Class<*>? = javaClass
        // Walks up the hierarchy until it finds the parameterized SimpleActivity supertype. For
        // Foo : MainTabActivity, Foo's superclass is a plain class, so the walk moves on to
        // MainTabActivity, whose generic superclass SimpleActivity<ActivityMainTabBinding>
        // supplies the binding class.
        while (type != null && clazz != null) {
            if (type is java.lang.reflect.ParameterizedType && type.rawType == SimpleActivity::class.java) {
                // A type argument that is not a concrete Class, such as a type variable, ends the
                // lookup with null.
                val bindingClass = type.actualTypeArguments[0] as? Class<*> ?: return null
                return try {
                    // Calls the static bind with a null receiver. Any reflection or binding
                    // exception yields null, which leaves binding unassigned.
                    bindingClass.getMethod("bind", android.view.View::class.java).invoke(null, root) as T
                } catch (e: Exception) {
                    null
                }
            }
            clazz = clazz.superclass
            type = clazz?.genericSuperclass
        }
        return null
    }

    override fun onDestroy() {
        AdSwitch.cancelScope(this)
        super.onDestroy()
    }
}
