/*
 * Factory object that builds a new MutableLiveData<Boolean> on every invocation, so each caller
 * gets its own holder, whose value stays null until something sets it.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import androidx.lifecycle.MutableLiveData

internal object RingLiveDataInit: () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        val mutableLiveData = MutableLiveData<Boolean>()
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return mutableLiveData
    }
}
