/*
 * Keeps theme records in one ObjectBox box, where one record can at the same time be a contact
 * theme (isTheme), the current call show (isCurrentTheme), liked, or part of a cached category
 * page (classifyId plus currentPage). For that reason the unlike paths keep a record flagged
 * current instead of deleting it. putClassTheme also puts the current theme into a fresh page
 * before caching it.
 */
package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import unnamed.CallShowPaths

object ThemeDao {

    private val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor(ThemeData::class.java)

    fun getThemeDataBox(): Box<ThemeData> = themeDataBox

    fun put(data: ThemeData): Long {
        return themeDataBox.put(data)
    }

    fun remove(data: ThemeData): Boolean {
        return themeDataBox.remove(data)
    }

    fun getContactThemeList(): List<ThemeData> {
        return themeDataBox.query().equal(ThemeData_.isTheme, true).build().find()
    }

    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        // Returns null when no record is flagged as current.
        return themeDataBox.query().equal(ThemeData_.isCurrentTheme, true).build().findFirst()
    }

    fun hasSetTheme(): Boolean {
        val result = getContactThemeList().isNotEmpty()
        for (i in 1..10) {

        }
        return result
    }

    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        // Null or empty numbers skip the query and return null, and otherwise the number is
        // matched ignoring letter case.
        val result = if (phoneNumber.isNullOrEmpty()) {
            null
        } else {
            themeDataBox.query().equal(ThemeData_.phoneNumber, phoneNumber, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .build().findFirst()
        }
        return result
    }

    /////////////////////////////////////////点赞功能/////////////////////////////////
    suspend fun addLike(data: ThemeData) {
        // Toggles the like state and moves likeCount with it, so isLike false with count 5 becomes
        // true with count 6.
        data.isLike = !data.isLike
        data.likeCount += if (data.isLike) 1 else -1

        if (data.isLike) {
            ThemeShowViewModel.reportThemeEvent(StringDecoder.decode(""),
                StringDecoder.decode(""),
                data.id)
        }

        // 点赞：插入数据库，取消：已存在就删除 (the theme set as call show stays, unliked)
        if (data.isLike || data.isCurrentTheme) {
            getThemeDataBox().put(data)
        } else if (data.entityId > 0) {
            getThemeDataBox().remove(data)
        }

        // Membership is checked with contains, which depends on ThemeData equality, and a record
        // that is found is dropped while any other record is added.
        val refThemeList = CallShowPaths.getThemeList()
        if (refThemeList.contains(data)) {
            refThemeList.remove(data)
        } else {
            refThemeList.add(data)
        }
    }

    suspend fun addLike(data: List<ThemeData>) {
        data.forEach { getThemeDataBox().put(it) }
    }

    suspend fun cancelLike(id: String) {
        // Ids are matched ignoring case, and an unknown id returns without any change.
        val data = getThemeDataBox().query().equal(ThemeData_.id, id, QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
            .findFirst() ?: return
        // The current call show theme is kept and only unliked, while any other match is deleted.
        if (data.isCurrentTheme) {
            data.isLike = false
            getThemeDataBox().put(data)
        } else {
            getThemeDataBox().remove(data)
        }
    }

    suspend fun getLikeThemeList(): List<ThemeData> {
        return getThemeDataBox().query().equal(ThemeData_.isLike, true).build().find()
    }

    /**
     * Unlike cancelLike(id), this keeps the record in every case and writes it back.
     */
    fun cancelLike(themeData: ThemeData) {
        themeData.isLike = false
        themeDataBox.put(themeData)
    }

    /////////////////////////////////////////分类的主题缓存////////////////////////////////////////

    fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
        // A page cache is identified by classifyId, compared without case, together with the page
        // number.
        return themeDataBox.query().equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage, page).build().find()
    }

    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {
        /**
         * 若已设置了某个主题，用当前设置的数据替换掉新数据中相同视频地址的数据
         */
        val currentTheme = getCurrentSettingTheme()
        val resultList = list.toMutableList()

        if (currentTheme != null) {
            // If several entries share the current video URL, the last one wins, so matches at 1
            // and 4 replace index 4.
            var index = -1
            list.forEachIndexed { i, themeData ->
                if (themeData.videoUrl == currentTheme.videoUrl) {
                    index = i
                }
            }

            if (index != -1) {
                resultList[index] = currentTheme
            }
        }

        // The old rows for this page are cleared before the new ones are written, so a reload
        // replaces the page instead of adding to it.
        themeDataBox.query().equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .equal(ThemeData_.currentPage, page).build().remove()

        resultList.forEach {
            it.classifyId = classifyId
            it.currentPage = page
            it.adId = it.advertisement?.redirectId ?: ""
            getThemeDataBox().put(it)
        }
        for (i in 1..10) {

        }
    }

    /**
     * Returns the number of removed rows, which is zero when nothing was cached.
     */
    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        val result =
            themeDataBox.query().equal(ThemeData_.classifyId, classifyId, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                .equal(ThemeData_.currentPage, page).build().remove()
        return result
    }
}
