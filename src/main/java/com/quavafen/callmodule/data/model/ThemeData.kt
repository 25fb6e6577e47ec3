/*
 * Holds one theme entry, with its cover, video, ring and ad fields, in a single object that serves
 * as an ObjectBox entity, a Parcelable, a fastjson/Gson-mapped record and a list item for a
 * multi-type adapter. Fields marked with ObjectBox's Transient stay out of the database. Fields
 * with the JVM transient modifier are skipped by Gson, so clone() leaves them at their defaults,
 * and fileSize is also skipped when parcelled. Small predicate methods turn integer codes such as
 * type, adLabel and showLikeCount into flags. cancelAdWorker destroys the attached ad loader and
 * clears the reference, so a repeated call does nothing.
 */
package com.quavafen.callmodule.data.model

import android.os.Build
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Arrays
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import unnamed.CallShowPaths
import unnamed.ToStringHelper

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor that
 * reflection-based mappers such as Gson can use. A fresh instance starts with picUrlList as nine
 * empty strings and currentPage as 1. Server keys sourceUrlSmall and sourceUrl map through
 * fastjson onto detailCoverUrl and videoUrl.
 */
@Parcelize
@Entity
class ThemeData(
    @Id
    var entityId: Long = 0,
    var id: String = "",
    var coverUrl: String = "",
    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl: String = "",
    var shareUrl: String = "",
    var title: String = "",
    var showTitle: String = "",
    var ringUrl: String = "",
    @JSONField(name = "sourceUrl")
    var videoUrl: String = "",
    var likeCount: Int = 0,
    var showLikeCount: Int = 0,
    var type: Int = 0,
    var categoryId: Int = 0,
    var status: Int = 0,
    var addType: Int = 0,
    var imageUrl: String = "",
    var author: String = "",
    var templateType: Int = 0,
    var isNew: Boolean = false,
    @kotlin.jvm.Transient
    var picUrlList: Array<String> = Array(9) { "" },
    @Transient
    var advertisement: Advertisement? = null,
    var adLabel: Int = 0,
    var path: String = "",
    var isLike: Boolean = false,
    var isDown: Boolean = false,
    var isCurrentTheme: Boolean = false,
    var isTheme: Boolean = false,
    var isLocal: Boolean = false,
    var coverColor: Int = 0,
    var videoDownloadID: Long = 0,
    var isVideoDownloadSuccess: Boolean = false,
    var isImageDownloadSuccess: Boolean = false,
    var isShowSetShowBtn: Boolean = false,
    @kotlin.jvm.Transient
    var adWorker: @RawValue AdWorker? = null,
    var phoneNumber: String = "",
    var ringtone: String = "",
    var isSelect: Boolean = false,
    var classifyId: String = "",
    var currentPage: Long = 1,
    var isRecordAudio: Boolean = false,
    var adId: String = "",
    var tag: String = "",
    var isCurrentWechatTheme: Boolean = false,
    val time: Int = 0,
    val songName: String = "",
    var isPlayingRingtone: Boolean = false,
    var ringtoneHot: Int = 0,
    var number: Int = 0
) : MultiItemEntity, Parcelable {
    /** 资源文件大小（字节，服务端下发；不入库） */
    @Transient
    @IgnoredOnParcel
    var fileSize: Long = 0L


    // Copies the object by serialising it to JSON with Gson and reading it back, so the clone gets
    // its own field objects rather than sharing the source's. Because adWorker and picUrlList are
    // transient to Gson, the copy gets null and a fresh nine-item array of empty strings instead
    // of the source's values.
    fun clone(): ThemeData {
        val json = Gson().toJson(this, ThemeData::class.java)
        val data = Gson().fromJson(json, ThemeData::class.java)
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return data
    }

    // Two items are equal when their id strings match, whatever entityId or any other field holds,
    // so a clone from clone() equals its source.
    override fun equals(other: Any?): Boolean {
        return if (other !is ThemeData) false else id == other.id
    }

    fun isVideo(): Boolean {
        for (i in 0 until 10) {
        }
        return true
    }

    // Only type code 3 marks a details-page ad; every other code returns false.
    fun isDetailsAd(): Boolean {
        val detailsAd = type == 3
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return detailsAd
    }

    // Only type code 6 marks an in-feed ad.
    fun isFlowAd(): Boolean {
        val flowAd = type == 6
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) println("code to eat roast chicken")
        return flowAd
    }

    // Only an adLabel of exactly 1 shows the ad label; 0 or any other value hides it.
    fun isShowLabel(): Boolean {
        val showLabel = adLabel == 1
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return showLabel
    }

    // The like counter follows the same rule: showLikeCount must be exactly 1 for the count to
    // show.
    fun isShowLikeCount(): Boolean {
        val showCount = showLikeCount == 1
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
        return showCount
    }

    // Counts of 10000 or more are divided by ten thousand, formatted with the shared decimal
    // format and given a suffix. For example, 12345 becomes 1.2345 before formatting. Smaller
    // counts print as plain integers, so 987 becomes "987".
    fun getLikeCountText(): String {
        // The boundary is inclusive: 9999 takes the plain branch, while 10000 takes the scaled one
        // and gives 1.0 before formatting.
        return if (likeCount >= 10000) {
            val text = CallShowPaths.getDecimalFormat().format(
                1.0 * likeCount / 10000
            ) + StringDecoder.decode("")
            if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
            text
        } else {
            val text = Integer.toString(likeCount)
            if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
            text
        }
    }

    // Destroys the ad loader and then nulls the field, so a second call returns early. An item
    // that never had a loader is left untouched.
    fun cancelAdWorker() {
        if (adWorker == null) {
            for (i in 0 until 10) {
            }
            return
        }
        adWorker!!.destroy()
        // Clearing the reference keeps the destroyed loader from being destroyed again by a later
        // call.
        adWorker = null
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    // Every ThemeData reports view type 0, so the adapter uses one layout regardless of the type
    // code checked above.
    override fun getItemType(): Int {
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
        return 0
    }

    // Builds a field-by-field text dump through ToStringHelper. The longs, the picture array,
    // advertisement and adWorker are appended directly, and the dump closes with
    // isCurrentWechatTheme and ')'.
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringDecoder.decode(""))
        sb.append(entityId)
        sb.append(StringDecoder.decode(""))
        ToStringHelper.appendString(sb, id, "")
        ToStringHelper.appendString(sb, coverUrl, "")
        ToStringHelper.appendString(sb, detailCoverUrl, "")
        ToStringHelper.appendString(sb, shareUrl, "")
        ToStringHelper.appendString(sb, title, "")
        ToStringHelper.appendString(sb, showTitle, "")
        ToStringHelper.appendString(sb, ringUrl, "")
        ToStringHelper.appendString(sb, videoUrl, "")
        ToStringHelper.appendInt(sb, likeCount, "")
        ToStringHelper.appendInt(sb, showLikeCount, "")
        ToStringHelper.appendInt(sb, type, "")
        ToStringHelper.appendInt(sb, categoryId, "")
        ToStringHelper.appendInt(sb, status, "")
        ToStringHelper.appendInt(sb, addType, "")
        ToStringHelper.appendString(sb, imageUrl, "")
        ToStringHelper.appendString(sb, author, "")
        ToStringHelper.appendInt(sb, templateType, "")
        ToStringHelper.appendBoolean(sb, isNew, "")
        // Arrays.toString prints the array's contents rather than its identity hash.
        sb.append(Arrays.toString(picUrlList))
        sb.append(StringDecoder.decode(""))
        sb.append(advertisement)
        sb.append(StringDecoder.decode(""))
        ToStringHelper.appendInt(sb, adLabel, "")
        ToStringHelper.appendString(sb, path, "")
        ToStringHelper.appendBoolean(sb, isLike, "")
        ToStringHelper.appendBoolean(sb, isDown, "")
        ToStringHelper.appendBoolean(sb, isCurrentTheme, "")
        ToStringHelper.appendBoolean(sb, isTheme, "")
        ToStringHelper.appendBoolean(sb, isLocal, "")
        ToStringHelper.appendInt(sb, coverColor, "")
        sb.append(videoDownloadID)
        sb.append(StringDecoder.decode(""))
        ToStringHelper.appendBoolean(sb, isVideoDownloadSuccess, "")
        ToStringHelper.appendBoolean(sb, isImageDownloadSuccess, "")
        ToStringHelper.appendBoolean(sb, isShowSetShowBtn, "")
        sb.append(adWorker)
        sb.append(StringDecoder.decode(""))
        ToStringHelper.appendString(sb, phoneNumber, "")
        ToStringHelper.appendString(sb, ringtone, "")
        ToStringHelper.appendBoolean(sb, isSelect, "")
        ToStringHelper.appendString(sb, classifyId, "")
        sb.append(currentPage)
        sb.append(StringDecoder.decode(""))
        ToStringHelper.appendBoolean(sb, isRecordAudio, "")
        ToStringHelper.appendString(sb, adId, "ChQVRlBSDR8=")
        ToStringHelper.appendString(sb, tag, "")
        return ToStringHelper.appendAndClose(sb, isCurrentWechatTheme, ')')
    }
}
