/*
 * Holds a LiveData flag reporting whether applying a call-show video succeeded.
 */
package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomVideoViewModel : ViewModel() {
    internal val settingResult = MutableLiveData<Boolean>()
}
