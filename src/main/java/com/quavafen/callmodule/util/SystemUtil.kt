/*
 * Wraps Android system services for a call-screen feature: phone number lookup, reading contacts,
 * checking and requesting the default dialer role, and assigning ringtones to the system and to
 * single contacts. Contacts come from the phone data table and are joined with ThemeDao theme
 * records by number, with spaces stripped, to get a theme title, a state and a ringtone. Each
 * ringtone setter first saves the user's current default ringtone title once. It then registers
 * the audio file in MediaStore, updating the row for that path or inserting a new one, and points
 * the system or the contact at the resulting URI. restoreToThemeRingtone chains these calls on the
 * IO dispatcher and then calls back on the main dispatcher.
 */
package com.quavafen.callmodule.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import android.telecom.TelecomManager
import android.text.TextUtils

import androidx.core.content.ContextCompat

import callshow.common.util.IntentLauncher
import callshow.common.util.NameLetterUtils

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.util.PermissionConfig2
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.PhoneNumberInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

import java.io.File
import java.lang.reflect.InvocationTargetException

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import unnamed.AppDirs
import unnamed.KeyValueStore
import unnamed.ResultCallback3

object SystemUtil {

    /**
     * Key under which the first captured default ringtone title is stored in KeyValueStore.
     */
    private val ringtoneCacheKey = StringDecoder.decode("")

    /**
     * 缓存设置用户的系统默认铃声
     */
    private fun cacheDefaultRingtone(context: Context) {
        // Writes only when nothing is stored yet, so the title captured before the first ringtone
        // change is kept and later calls never overwrite it.
        val oldRing = KeyValueStore.getString(ringtoneCacheKey)
        if (TextUtils.isEmpty(oldRing)) {
            val defaultRing = getDefaultRingtoneTitle(context)
            if (!defaultRing.isNullOrEmpty()) {
                KeyValueStore.putString(ringtoneCacheKey, defaultRing)
            }
        }
    }

    /**
     * 查询电话号码信息
     */
    @JvmStatic
    fun queryPhoneNumberInfo(context: Context, phoneNumber: String, callback: ResultCallback3<PhoneNumberInfo>) {
        val result = PhoneNumberInfo()
        // Numbers shorter than 7 or longer than 11 characters get an empty PhoneNumberInfo at
        // once, on the caller's thread; a 12-character number, for example, skips the lookup.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length > 11 || phoneNumber.length < 7) {
            callback.accept(result)
            return
        }
        // Valid lengths are handed, with the result object and the callback, to a task on
        // AsyncTask's shared thread pool, so the lookup runs off the calling thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(PhoneNumberLookupTask(context, phoneNumber, callback, result))
    }

    /**
     * Returns the ringtone of the first theme record whose stored number equals the given number
     * with all spaces removed, or "" if none matches. For example, "138 0000 0000" matches a
     * record holding "13800000000", but the stored number itself is compared as-is.
     */
    private fun findRingtoneByPhone(phoneNumber: String, list: List<ThemeData>): String {
        list.forEach {
            if (TextUtils.equals(it.phoneNumber, phoneNumber.replace(" ", ""))) {
                return it.ringtone
            }
        }
        return ""
    }

    /**
     * Same matching as findRingtoneByPhone but yields the title; loadContacts treats a non-empty
     * title as a themed contact.
     */
    private fun findThemeTitleByPhone(phoneNumber: String, list: List<ThemeData>): String {
        list.forEach {
            if (TextUtils.equals(it.phoneNumber, phoneNumber.replace(" ", ""))) {
                return it.title
            }
        }
        return ""
    }

    @JvmStatic
    fun isDefaultDialer(context: Context): Boolean {
        // TelecomManager.getDefaultDialerPackage exists from API 23; older releases are always
        // reported as not default.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val telecomManager = context.getSystemService(TelecomManager::class.java) as TelecomManager
            TextUtils.equals(telecomManager.defaultDialerPackage, context.packageName)
        } else {
            false
        }
    }

    /**
     * 针对部分厂商系统额外写入铃声设置
     */
    private fun putRingtoneSetting(context: Context, uri: Uri): Boolean {
        // Only OPPO/vivo and Huawei ROMs get an extra Settings.System key; on any other ROM
        // settingKey stays null and the method returns false without writing.
        val settingKey = when {
            RomUtils.isOppo() || RomUtils.isVivo() -> StringDecoder.decode("")
            RomUtils.isHuawei() -> StringDecoder.decode("")
            else -> null
        }
        if (TextUtils.isEmpty(settingKey).not()) {
            try {
                // Returns putString's result; any thrown exception is logged and falls through to
                // false.
                return Settings.System.putString(context.contentResolver, settingKey, uri.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 调出系统拨号盘界面
     */
    @JvmStatic
    fun openDialer(context: Context, phoneNumber: String) {
        try {
            // The number is appended to a decoded URI prefix. NEW_TASK lets a non-Activity context
            // start the screen, and any failure, such as no matching activity, is only logged.
            val dialerIntent =
                Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + phoneNumber))
            dialerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(dialerIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 根据电话号码查找联系人名字
     */
    @SuppressLint("Recycle")
    @JvmStatic
    fun findContactNameByPhone(phone: String?, context: Context): String? {
        var contactName: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 a missing runtime permission returns null before any query.
            val checkResult = context.checkSelfPermission(StringDecoder.decode(""))
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }
        val projection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Scans every phone row with no selection, so the cost grows with the whole contact book.
        // The first row whose number, spaces removed, equals phone wins. The phone argument is not
        // stripped, so "138 0000 0000" never matches, and a null phone matches no non-null number.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            null,
            null,
            null
        )
        cursor?.let {
            while (it.moveToNext()) {
                val phoneNo: String = it.getString(it.getColumnIndex(StringDecoder.decode("")))
                if (!TextUtils.isEmpty(phoneNo) && TextUtils.equals(phone, phoneNo.replace(" ", ""))) {
                    contactName = it.getString(it.getColumnIndex(StringDecoder.decode("")))
                    break
                }
            }
        }
        // Null when the cursor is null or empty, or when no number matches.
        return contactName
    }

    /**
     * 加载所有联系人电话数据
     *
     * @param context 上下文
     * @return 数据
     */
    fun loadContacts(context: Context): List<ContactInfo> {
        // Theme records are read once and searched linearly for each kept contact row.
        val contactThemeList = ThemeDao.getContactThemeList()
        val contactInfoList = ArrayList<ContactInfo>()
        val phoneProjection = arrayOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // 开始读取联系人数据
        if (ContextCompat.checkSelfPermission(
                context,
                StringDecoder.decode("")
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission the query is skipped and an empty list is returned.
            val phoneCursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phoneProjection, null, null, null
            )
            while (phoneCursor != null && phoneCursor.moveToNext()) {
                // Keeps only rows whose decoded column equals a decoded constant; all other rows
                // are skipped.
                if (TextUtils.equals(
                        phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode(""))),
                        StringDecoder.decode("")
                    )
                ) {
                    val id = phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                    val number = phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                    val name = phoneCursor.getString(phoneCursor.getColumnIndex(StringDecoder.decode("")))
                    // 过滤空数据
                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) {
                        val formatPhone = number.replace(" ", "")
                        // The raw number is passed to the theme helpers, which strip spaces from
                        // it themselves. State is 1 when a title is found and 0 otherwise.
                        val result = findThemeTitleByPhone(number, contactThemeList)
                        val contactInfo = ContactInfo(
                            id!!,
                            name!!,
                            formatPhone!!,
                            findThemeTitleByPhone(number, contactThemeList),
                            if (result.isNotEmpty()) 1 else 0,
                            false,
                            NameLetterUtils.formatLetters(NameLetterUtils.toLetters(name)),
                            findRingtoneByPhone(number, contactThemeList)
                        )
                        contactInfoList.add(contactInfo)
                    }
                }
            }
            phoneCursor?.close()
        }
        return contactInfoList
    }

    /**
     * 设置指定联系人的铃声
     */
    fun setContactRingtone(context: Context, ringtone: String?, contactId: String): Boolean {
        // A null or empty path returns false before anything is written, including the
        // default-ringtone cache.
        if (TextUtils.isEmpty(ringtone)) {
            return false
        }
        cacheDefaultRingtone(context)
        val file = File(ringtone!!)
        val values = ContentValues()
        // These values carry the file's absolute path, its name, a decoded constant and four
        // boolean flags, and the same set serves for update and insert.
        values.put(StringDecoder.decode(""), file.absolutePath)
        values.put(StringDecoder.decode(""), file.name)
        values.put(StringDecoder.decode(""), StringDecoder.decode(""))
        values.put(StringDecoder.decode(""), true)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)

        // MediaStore picks the internal or external audio table from the path's location.
        var uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        val where = StringDecoder.decode("")
        val selectionArgs = arrayOf(file.absolutePath)
        val cursor = context.contentResolver.query(uri!!, null, where, selectionArgs, null)

        // An existing row for this path is updated and its id is appended to the table URI.
        // Otherwise a new row is inserted and insert's returned URI, which can be null, is used.
        uri = if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, values, where, selectionArgs)
            ContentUris.withAppendedId(uri, id)
        } else {
            context.contentResolver.insert(uri, values)
        }

        // A null URI means no media row could be used, so the contact is left untouched and false
        // is returned.
        return if (null != uri) {
            val value = ContentValues()
            value.put(StringDecoder.decode(""), uri.toString())
            val whereClause = StringDecoder.decode("")
            val whereArgs = arrayOf(contactId)
            // Writes the media URI into the contact rows matched by contactId. The result is true
            // only if at least one row changed; an unknown id updates 0 rows and yields false.
            context.contentResolver.update(
                ContactsContract.Contacts.CONTENT_URI,
                value,
                whereClause,
                whereArgs
            ).run {
                this > 0
            }
        } else false
    }

    /**
     * 获取系统默认的铃声名字
     */
    fun getDefaultRingtoneTitle(context: Context): String? {
        // Null when no default ringtone URI is set; otherwise AppDirs resolves its title.
        val defaultRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
        return defaultRingtoneUri?.let {
            AppDirs.queryTitle(it, context)
        }
    }

    /**
     * 请求将本应用设为默认拨号应用
     */
    fun requestDefaultDialer(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val manager = context.getSystemService(TelecomManager::class.java) as TelecomManager
            try {
                // The package name comes from a TelecomManager method looked up by reflection and
                // is sent as the package for ACTION_CHANGE_DEFAULT_DIALER. The result is
                // IntentLauncher's; reflection failures give false. Below API 23 the method
                // returns true without making any request.
                val packageName = manager.javaClass.getMethod(StringDecoder.decode("")).invoke(manager) as String
                val intent = Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, packageName)
                IntentLauncher.startActivity(context, intent)
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                false
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
                false
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
                false
            }
        } else {
            true
        }
    }

    /**
     * 设置系统铃声
     */
    fun setSystemRingtone(context: Context, ringtone: String?): Boolean {
        // Same early exit and one-time default caching as setContactRingtone.
        if (TextUtils.isEmpty(ringtone)) {
            return false
        }
        cacheDefaultRingtone(context)
        val file = File(ringtone!!)
        val values = ContentValues()
        values.put(StringDecoder.decode(""), file.absolutePath)
        values.put(StringDecoder.decode(""), file.name)
        values.put(StringDecoder.decode(""), StringDecoder.decode(""))
        values.put(StringDecoder.decode(""), true)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        values.put(StringDecoder.decode(""), false)
        // The MediaStore update-or-insert steps mirror setContactRingtone.
        var uri = MediaStore.Audio.Media.getContentUriForPath(file.absolutePath)
        val where = StringDecoder.decode("")
        val selectionArgs = arrayOf(file.absolutePath)
        val cursor = context.contentResolver.query(uri!!, null, where, selectionArgs, null)
        uri = if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")))
            cursor.close()
            context.contentResolver.update(uri, values, where, selectionArgs)
            ContentUris.withAppendedId(uri, id)
        } else {
            context.contentResolver.insert(uri, values)
        }

        return if (uri != null) {
            try {
                // setActualDefaultRingtoneUri writes system settings. Any exception clears a flag
                // in PermissionConfig2 and returns false, skipping the ROM-specific write.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
            } catch (e: Exception) {
                PermissionConfig2.getInstance(context).putBoolean(StringDecoder.decode(""), false)
                return false
            }
            // The ROM-specific write's result is ignored; success is reported once the standard
            // default is set.
            putRingtoneSetting(context, uri)
            true
        } else false
    }

    /**
     * 恢复系统默认铃声和联系人铃声，以主题有的为准
     */
    suspend fun restoreToThemeRingtone(context: Context, inSuccess: () -> Unit) {
        // All the ContentResolver and database work runs on IO. The system ringtone is set first,
        // and only if a current theme exists and has a ringtone.
        withContext(Dispatchers.IO) {
            ThemeDao.getCurrentSettingTheme()?.apply {
                if (TextUtils.isEmpty(ringtone).not()) { // 有铃声数据
                    setSystemRingtone(context, ringtone)
                }
            }
            loadContacts(context).forEach {
                // Only contacts with state 1 (a theme title matched) and a non-empty ringtone are
                // rewritten; the setters' return values are ignored.
                if (it.state == 1 && TextUtils.isEmpty(it.ringtone).not()) { // 有铃声数据
                    setContactRingtone(context, it.ringtone, it.contactId)
                }
            }
        }
        // inSuccess runs on the main dispatcher once the IO block finishes; if any step throws,
        // the exception propagates and inSuccess is not called.
        withContext(Dispatchers.Main) {
            inSuccess()
        }
    }
}
