/*
 * Shows a small after-call activity anchored to the bottom of the screen. It displays the caller's
 * contact name or number, the formatted number, the ring time and an icon, title and action text
 * that depend on whether the call was answered. newInstance checks a remote switch and a cached
 * setting, then starts the activity with the call details as extras and raises a shared flag.
 * initView consumes that flag, so an instance that starts without it finishes at once. The close
 * button and the action button each log a click with the same answered or missed label, then
 * close; the action also opens a call shortcut first.
 */
package com.quavafen.callmodule.dialog

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Build
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.dp2px
import callshow.common.function.permission.notification.extras
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.PhoneNumberFormatter
import callshow.common.util.ext.hourOfDay
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAfterCallBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.router.RouterServices
import java.util.Calendar
import unnamed.AppSettings
import unnamed.EventTracker

class AfterCallDialog : AbstractActivity<ViewBinding>() {

    companion object {

        @JvmStatic
        fun newInstance(context: Context, phoneNumber: String?, isAfterOffHook: Boolean, ringingTime: Long) {
            // The callback receives the switch state, and the dialog is considered only when that
            // state is false.
            RouterServices.getInstance().toolLaunchProvider?.refreshSwitch {
                if (!it) {
                    // The check passes only when the cache is not ready and a non-empty cached
                    // value exists.
                    var ret = !AppSettings.isCacheReady() && !TextUtils.isEmpty(AppSettings.getCachedValue())
                    if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java")
                    if (ret) {
                        // The cached value only lets the dialog through when it lies outside 1..100
                        ret = try {
                            (AppSettings.getCachedValue()).toInt() !in 1..100
                        } catch (ignore: Exception) {
                            // A value that cannot be parsed, such as "abc", blocks the dialog; "0"
                            // or "150" let it through, while "50" blocks it.
                            false
                        }
                        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken")
                        if (ret) {
                            // A null phone number is stored as an empty string, so the receiver
                            // never reads a missing number.
                            val intent = Intent(context, AfterCallDialog::class.java)
                            intent.extras(
                                StringDecoder.decode("") to (phoneNumber ?: ""),
                                StringDecoder.decode("") to isAfterOffHook,
                                StringDecoder.decode("") to ringingTime
                            )
                            // Raised before startActivity so the new instance's initView finds it
                            // set. It lives in the companion object, so every instance shares it.
                            shouldShowDialog = true
                            // Needed because the context may not be an activity, and Android
                            // requires a new task when starting an activity from such a context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)
                        }
                    }
                }
                if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
            }
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch")
        }

        /**
         * Logs the dismiss click with the answered or missed label, then closes the dialog.
         */
        private fun onDismissClick(mContext: AfterCallDialog, view: View) {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), pickLabel(mContext.afterOffHook))
            mContext.finish()
        }

        /**
         * Logs the click, launches the intent that ShortcutHelper builds for a DIALOG_CALL
         * shortcut, then closes the dialog.
         */
        private fun onCallClick(mContext: AfterCallDialog, view: View) {
            EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), pickLabel(mContext.afterOffHook))
            mContext.startActivity(ShortcutHelper.createIntent(mContext, ShortcutParcel(ShortcutType.DIALOG_CALL, StringDecoder.decode(""), StringDecoder.decode(""), "")))
            mContext.finish()
        }

        /**
         * The lazy properties below use these as extra keys when they read the launch intent.
         */
        private val PARAM_PHONE_NUMBER = StringDecoder.decode("")

        private val PARAM_AFTER_OFF_HOOK = StringDecoder.decode("")

        private val PARAM_RINGING_TIME = StringDecoder.decode("")

        /**
         * Chooses between two labels based on whether the call was answered. The show event and
         * both click events use this label.
         */
        private fun pickLabel(isAfterOffHook: Boolean): String = StringDecoder.decode(if (isAfterOffHook) "" else "").also {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken")
            if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        }

        /**
         * A one-shot permit: newInstance sets it and initView clears it after letting one instance
         * show.
         */
        private var shouldShowDialog = false
            get() = field
            set(value) {
                field = value
                if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
            }

    }

    /**
     * Each value is read from the intent on first access and then cached. The non-synchronized
     * lazy mode assumes access from the main thread only.
     */
    private val phoneNumber: String by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra(PARAM_PHONE_NUMBER) ?: "" }
    private val afterOffHook: Boolean by lazy(LazyThreadSafetyMode.NONE) { intent.getBooleanExtra(PARAM_AFTER_OFF_HOOK, false) }
    /**
     * If the extra is missing, the ring time becomes the moment of first access, so the shown time
     * is "now".
     */
    private val ringingTime: Long by lazy(LazyThreadSafetyMode.NONE) {
        intent.getLongExtra(
            PARAM_RINGING_TIME, System.currentTimeMillis()
        ).also { if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc") }
    }

    /**
     * Adds 16dp of side padding and 21dp of bottom padding, stretches the window to full width and
     * wraps its height at the bottom. FLAG_NOT_TOUCH_MODAL lets touches outside the window reach
     * whatever lies behind it.
     */
    private fun configWindow() {
        window.apply {
            decorView.setPadding(dp2px(16).toInt(), 0, dp2px(16).toInt(), dp2px(21).toInt())
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
            }
            setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Every other method casts the returned binding back to ActivityAfterCallBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityAfterCallBinding.inflate(inflater).also {
            for (n in 0..9) {
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java")
        }
    }

    /**
     * A formatting failure is swallowed, which leaves the number text unchanged instead of
     * crashing the dialog.
     */
    override fun initData() {
        try {
            (binding as ActivityAfterCallBinding).tvPhoneNumber.text = PhoneNumberFormatter.format(phoneNumber)
        } catch (ignore: Exception) {
        }
        // Answered calls get the call-complete icon, and missed calls get the missed-call icon,
        // each with its own title and action text.
        if (afterOffHook) {
            (binding as ActivityAfterCallBinding).ivIcon.setImageResource(R.mipmap.ic_dialog_call_complete)
            (binding as ActivityAfterCallBinding).tvTitle.text = StringDecoder.decode("")
            (binding as ActivityAfterCallBinding).tvAction.text = StringDecoder.decode("")
        } else {
            (binding as ActivityAfterCallBinding).ivIcon.setImageResource(R.mipmap.ic_dialog_miss_call)
            (binding as ActivityAfterCallBinding).tvTitle.text = StringDecoder.decode("")
            (binding as ActivityAfterCallBinding).tvAction.text = StringDecoder.decode("")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java")
        // Look up the contact name for the number, falling back to the number itself
        val phoneNumber = kotlin.run {
            // The raw number is the result whenever no contact matches or the query fails.
            var ret: String = this.phoneNumber
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))
                // Queries every phone row without a selection and scans it in order, so lookup
                // time grows with the size of the contact list.
                cursor =
                    contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)
                while (cursor != null && cursor.moveToNext()) {
                    val number: String = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                    // Only spaces are removed from the stored number before an exact comparison. A
                    // stored "555 0100" therefore matches "5550100", but dashes or a country
                    // prefix prevent a match.
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(this.phoneNumber, number.replace(" ", ""))) {
                        ret = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")))
                        // The first matching row wins, even if later rows also match.
                        break
                    }
                }
            } catch (ignore: Exception) {
            } finally {
                // The cursor is closed on every path, including after a break or an exception.
                cursor?.close()
            }
            // An empty result, for example an empty number with no match, is replaced by a decoded
            // fallback text.
            if (TextUtils.isEmpty(ret)) StringDecoder.decode("") else ret
        }
        (binding as ActivityAfterCallBinding).tvName.text = phoneNumber
        if (67108864 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        val calendar = Calendar.getInstance().apply { timeInMillis = ringingTime }
        val hour = calendar.hourOfDay
        val minute = calendar.get(Calendar.MINUTE)
        // The prefix depends on the hour: below 12, exactly 12, 13 to 17, and 18 or later. For
        // example, hour 14 takes the third branch.
        var s = when {
            hour < 12 -> StringDecoder.decode("")
            hour == 12 -> StringDecoder.decode("")
            hour < 18 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // The hour is appended without padding. A minute below 10 gets a decoded prefix before its
        // digits, so 14:05 becomes the third prefix, then "14:", the prefix, then "5".
        s += "$hour:"
        if (minute < 10) s += StringDecoder.decode("")
        s += minute
        (binding as ActivityAfterCallBinding).tvTime.text = s
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java")
    }

    override fun initView() {
        // An instance started without the flag, for example one recreated by the system, closes
        // immediately without logging a show event.
        if (!shouldShowDialog) return finish()
        EventTracker.trackShow(StringDecoder.decode(""), pickLabel(afterOffHook))
        // The flag is cleared after logging, so each newInstance call lets exactly one instance
        // show.
        shouldShowDialog = false
        configWindow()
        (binding as ActivityAfterCallBinding).tvClose.setOnClickListener {
            onDismissClick(this, it)
        }
        (binding as ActivityAfterCallBinding).tvAction.setOnClickListener {
            onCallClick(this, it)
        }
    }

}
