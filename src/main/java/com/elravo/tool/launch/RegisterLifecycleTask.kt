package com.elravo.tool.launch

import android.app.Application
import unnamed.LifecycleHelper

/**
 * Registers the tool library's activity lifecycle callbacks ([LifecycleHelper]: foreground
 * count and state, lifecycle bus events, the app's lifecycle listeners); run off the main thread
 * when the app asks for its lifecycle to be registered.
 */
class RegisterLifecycleTask(private val application: Application) : Runnable {

    override fun run() {
        LifecycleHelper.register(application)
    }
}
