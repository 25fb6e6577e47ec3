/*
 * Holds redirect data in a data class whose entityId carries the ObjectBox @Id annotation, and
 * @Keep shields the class from code shrinking.
 */
package com.quavafen.callmodule.data.model

import androidx.annotation.Keep
import io.objectbox.annotation.Id

@Keep
data class RedirectDto(
    @Id
    var entityId: Long = 0,
    var redirectType: Int = 0,
    var redirectUrl: Array<String>,
    val redirectId: String = "",
    val refClassifyid: String = "",
    val title: String = ""
)
