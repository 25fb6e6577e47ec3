/*
 * Holds the LiveData list of videos that VideoListLoader posts after querying MediaStore.
 */
package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavafen.callmodule.data.model.VideoInfo

class CustomViewModel : ViewModel() {
    internal val videoList = MutableLiveData<List<VideoInfo>>()
}
