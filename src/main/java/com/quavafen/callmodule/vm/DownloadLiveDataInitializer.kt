/*
 * A function object that builds a new, empty MutableLiveData<Boolean> on every invocation, used as
 * the lazy initializer for downloadLiveData.
 */
package com.quavafen.callmodule.vm

import android.os.Build

import androidx.lifecycle.MutableLiveData

//downloadLiveData 的懒加载初始化
internal object DownloadLiveDataInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
    var shaAData: MutableLiveData<Boolean> = MutableLiveData()
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			println("i am a java")
		}
    return shaAData
  }
}
