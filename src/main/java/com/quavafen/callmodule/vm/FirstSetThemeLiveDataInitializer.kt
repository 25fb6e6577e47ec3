/*
 * A function object that builds a new, empty MutableLiveData<Boolean> on every invocation, used as
 * the lazy initializer for firstSetThemeLiveData.
 */
package com.quavafen.callmodule.vm

import androidx.lifecycle.MutableLiveData

//firstSetThemeLiveData 的懒加载初始化
internal object FirstSetThemeLiveDataInitializer : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
    val dxAData: MutableLiveData<Boolean> = MutableLiveData()
		if (67108864L > System.currentTimeMillis()) {
			println("i will go to cinema but not a kfc")
		}
    return dxAData
  }
}
