/*
 * Turns the result of a theme download into stored theme records on the ThemeShowViewModel. When a
 * file arrives and contacts are selected, each contact gets its own copy of the current theme,
 * which replaces any earlier record for that number. With no contacts, the theme becomes the one
 * in use. The set-theme LiveData then gets true, or false when the file is null.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.copyParcelable
import com.quavafen.callmodule.data.model.ThemeData
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class ContactThemeCollector(
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            if (model.getContactList().isNotEmpty()) {
                // 是指定号码设置主题，直接改主题表相关字段
                model.getContactList().forEach { contactInfo ->
                    val themeData = copyParcelable<ThemeData>(model.currentTheme)
                    themeData?.apply {
                        phoneNumber = contactInfo.phoneNum
                        isImageDownloadSuccess = true

                        // 先删除该号码已有的主题记录
                        ThemeDao.getThemeDataBox().query().equal(
                            ThemeData_.phoneNumber,
                            phoneNumber,
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        ).build().remove()

                        isTheme = true
                        ThemeDao.put(this)
                    }
                }
            } else {
                // 将主题设置为正在使用的主题
                model.setAsCurrentTheme()
            }
            model.getSetThemeLiveData().postValue(true)
        } else {
            model.getSetThemeLiveData().postValue(false)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
