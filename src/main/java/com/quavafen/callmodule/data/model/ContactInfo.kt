/*
 * Parcelable contact record, passable between Android components, linking a contact to its
 * wallpaper, ringtone, tag and selection flag.
 */
package com.quavafen.callmodule.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactInfo(
    var contactId: String,//在contact表的索引
    var name: String,//联系人姓名
    var phoneNum: String,//联系人的手机号
    var theme:String,//联系人壁纸
    val state:Int = 0,//联系人与默认值的关联状态
    var select:Boolean, //是否选中
    val tag:String,
    val ringtone:String
):Parcelable{

}
