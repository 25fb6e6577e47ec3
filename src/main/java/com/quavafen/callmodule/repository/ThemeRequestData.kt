/*
 * Carries category, new-user flag, paging and type fields for theme requests.
 */
package com.quavafen.callmodule.repository

import androidx.annotation.Keep

@Keep
data class ThemeRequestData(
    val categoryId: Int,
    val newUser: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val type: Int,
    val pageType: Int,
)
