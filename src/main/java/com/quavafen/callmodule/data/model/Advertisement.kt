/*
 * Parcelable ad target with a redirect type, candidate URLs and an id, defaulting to zero or
 * empty.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Advertisement(var redirectType: Int = 0,
                         val redirectUrl: Array<String> = emptyArray(),
                         val redirectId: String = ""
) : Parcelable {

}
