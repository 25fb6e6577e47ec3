/*
 * Runs once the permission is granted, and only if the fragment holds theme data. It makes that
 * theme the view model's current theme, sets a description, and starts downloading the video into
 * the album using the fragment's activity.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.util.AdCacheBase
import com.quavafen.callshow.StringDecoder

class FakeVideoPermissionCallback(private val fragment: BaseFakeVideoDetailFragment<*>) :
    AdCacheBase.PermissionCallback() {
    override fun onGranted() {
        if (fragment.getThemeData() != null) {
            fragment.getViewModel().currentTheme = fragment.getThemeData()!!
            fragment.setDescription(StringDecoder.decrypt(""))
            fragment.getViewModel().downloadVideoInAlbum(fragment.requireActivity())
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
