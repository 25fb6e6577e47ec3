package com.quavafen.callmodule.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.util.copyParcelable
import com.quavafen.callmodule.util.SystemUtil
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 为选中的联系人设置主题：每个联系人保存一份带号码的主题记录（替换原有记录），需要时同时设置联系人铃声
 */
class ContactSeletViewModel(application: Application) : AndroidViewModel(application) {

    private val themeResultData = MutableLiveData<Boolean>()
    private val selectedResultData = MutableLiveData<List<ContactInfo>>()
    private val selectedContacts = ArrayList<ContactInfo>()
    private var ring = false

    var themeData: ThemeData? = null

    /** 设置结果：true 成功 */
    fun themeResult(): LiveData<Boolean> = themeResultData

    /** 选中的联系人有变化 */
    fun selectedResult(): LiveData<List<ContactInfo>> = selectedResultData

    fun setSelectedContacts(contacts: List<ContactInfo>) {
        selectedContacts.clear()
        selectedContacts.addAll(contacts)
        selectedResultData.value = ArrayList(selectedContacts)
    }

    fun setRing(ring: Boolean) {
        this.ring = ring
    }

    fun applyTheme() {
        val theme = themeData
        if (theme == null || selectedContacts.isEmpty()) {
            themeResultData.postValue(false)
            return
        }
        val contacts = ArrayList(selectedContacts)
        viewModelScope.launch(Dispatchers.IO) {
            val success = try {
                contacts.forEach { contact ->
                    val copy = copyParcelable<ThemeData>(theme) ?: return@forEach
                    copy.phoneNumber = contact.phoneNum
                    copy.entityId = 0
                    ThemeDao.getThemeDataBox().query().equal(
                        ThemeData_.phoneNumber,
                        contact.phoneNum,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    ).build().remove()
                    copy.isTheme = true
                    ThemeDao.put(copy)
                    if (ring) {
                        SystemUtil.setContactRingtone(getApplication<Application>(), copy.ringtone, contact.contactId)
                    }
                }
                true
            } catch (e: Exception) {
                false
            }
            themeResultData.postValue(success)
        }
    }
}
