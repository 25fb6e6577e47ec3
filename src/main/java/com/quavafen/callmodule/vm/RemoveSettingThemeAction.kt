/*
 * Removes one ThemeData from the setting themes through the view model's repository. Because it is
 * a suspend operator, it must be called as action() from inside a coroutine.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.quavafen.callmodule.data.model.ThemeData

internal class RemoveSettingThemeAction(
    private val viewModel: ThemeShowViewModel,
    private val themeData: ThemeData
) {

    suspend operator fun invoke() {

        viewModel.getRepository().removeSettingThemeData(themeData)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
