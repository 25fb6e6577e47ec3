/*
 * A non-cancelable dialog whose title and confirm action depend on an integer type fixed at
 * construction, with an optional Fragment or Activity host used to route permission requests.
 * Close notifies the registered listener, dismisses, and posts a MessageEvent with code 36 on the
 * default EventBus. Confirm for the three permission types either starts an Intent for result on
 * the host and opens PermissionFloatDialog, or asks PermissionManager with code 31 and a request
 * code. Any other type launches FixToolActivity with one boolean extra set to false. Every
 * secondary constructor delegates to constructor(type), so type is always set, while fragment and
 * activity stay uninitialized unless passed.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.databinding.DialogPermissionStrongBinding
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import unnamed.IntentExtrasLauncher
import unnamed.WallpaperPrefs

@SuppressLint("UseRequireInsteadOfGet")
class PermissionStrongDialog : CallShowBaseDialog<DialogPermissionStrongBinding> {

    /**
     * Nullable, and written by both addOptionListener and setOptionListener, so the last call of
     * either wins.
     */
    private var optionListener: OptionCLickListener? = null
    /**
     * Each constructor sets at most one of fragment and activity; init checks isInitialized before
     * touching either, since reading an unset lateinit throws.
     */
    private lateinit var fragment: Fragment
    private lateinit var activity: Activity
    val type: Int

    fun addOptionListener(optionListener: OptionCLickListener) {
        this.optionListener = optionListener
    }

    /**
     * Defaults to CALLSHOW, which takes the else title and the FixToolActivity path on confirm.
     */
    constructor() : this(
        type = CALLSHOW
    )

    constructor(type: Int, pageFragment: Fragment) : this(type) {
        this.fragment = pageFragment
    }

    constructor(type: Int, pageActivity: Activity) : this(type) {
        this.activity = pageActivity
    }


    constructor(type: Int) {
        this.type = type
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DialogPermissionStrongBinding.inflate(layoutInflater, container, false)
    }

    override fun init(view: View) {

        // Without a cancel gesture, the dialog closes only through its two buttons.
        setCancelable(false)

        // Only WALLPAPER, RING, RING_PERMISSION and VIDEO_RING_PERMISSION have their own titles;
        // CALLSHOW, MODIFY_SYSTEM_PERMISSION and every other code share the else title.
        val title = when (type) {
            WALLPAPER -> {
                StringDecoder.decode("#17TdYGvOrv/wT7W51MwbgawZhr72h85+J9r8DPXpym+pgGxsRKaTwQ3IfXKSZZp3yFsbdvlQ")
            }

            RING -> {
                StringDecoder.decode("#17TPmJeiEm9bWLKT9uxb3FU00ZPbegqU0VksBNbFVSXwBsA2LCpHxN4FI9zJGYRCJKkWpOFh")
            }
            RING_PERMISSION -> {
                StringDecoder.decode("#17TdJcqeEV7aa+Fe2PxEqI89fmfB/Pr182Nm6V6FKLXgPkRYqwPrsCX4K155bB4YrzrkUVBb")
            }
            VIDEO_RING_PERMISSION->{
                StringDecoder.decode("#64SJ8hpBtNAbjnS2QGpeVE2D59wJd36qUeSWI3ThrqfzChQffNKxTWmTNgPfjVqt")
            }
            else -> {
                StringDecoder.decode("#17Trk28DvEJ/+Z8rwGYCEZuOulFYwATJizhGpqJdiPgPnzUJPHyNplit4LZ+tAGIBRPq/Io4")
            }
        }
        binding.titleText.text = title
        binding.closeButton.setOnClickListener {
            // The listener runs before dismiss and before the event is posted.
            optionListener?.close()
            dismiss()
            EventBus.getDefault().post(
                MessageEvent(
                    36,
                    StringDecoder.decode("#22mJsGNGkPPN2/WngCt7PF")
                )
            )

        }
        binding.confirmButton.setOnClickListener {
            //处理到设置页面。
            if (type == RING_PERMISSION || type == VIDEO_RING_PERMISSION||type== MODIFY_SYSTEM_PERMISSION) {
                //来电铃声，跳转到权限页面。
                var requestCode = if (type == RING_PERMISSION){
                   // Only RING_PERMISSION maps to 1001; VIDEO_RING_PERMISSION and
                   // MODIFY_SYSTEM_PERMISSION both map to 1003.
                   1001
                } else {
                    1003
                }
                var isRingGranted =  WallpaperPrefs.isPermissionGranted()
                // For example, with the pref true on API 23 or higher, type 6 starts the Intent
                // with code 1001; with the pref false, it goes to PermissionManager instead.
                if (isRingGranted && Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    val intent = Intent(StringDecoder.decode("#14d/9wwUAszjfYsz"))
                    intent.data = Uri.parse(
                        StringDecoder.decode("#22GsUKu++R2FZHz0ADHj0K")
                                + Utils.getApp().packageName
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The Activity host is preferred; with no host at all the dialog just
                    // dismisses and returns, so PermissionFloatDialog is not shown.
                    if (this::activity.isInitialized) {
                        activity.startActivityForResult(intent, requestCode)
                    } else if (!this::fragment.isInitialized) {
                        dismiss()
                        return@setOnClickListener
                    }else {
                        fragment.requireActivity().startActivityForResult(intent, requestCode)
                    }
                    // Any exception from PermissionFloatDialog is swallowed and skips this
                    // dismiss, but the dismiss after the branch still closes the dialog.
                    try {
                        PermissionFloatDialog.startActivity(view.context)
                        dismiss()
                    } catch (e: Exception) {
                    }

                } else if (this::fragment.isInitialized) {
                    PermissionManager.getInstance()
                        .requestFragmentPermissionWithCode(fragment, 31, requestCode)
                } else if (this::activity.isInitialized) {
                    PermissionManager.getInstance()
                        .requestActivityPermission(activity, 31, requestCode)
                } else {
                    // With no host, the dialog itself serves as the requesting fragment.
                    PermissionManager.getInstance()
                        .requestFragmentPermissionWithCode(this, 31, requestCode)
                }
                dismiss()
            }else {
                // If the host activity is gone, destroyed or finishing, nothing launches and the
                // dialog stays open.
                if (getActivity() != null && !this.requireActivity().isDestroyed() && !this.requireActivity().isFinishing()) {
                    IntentExtrasLauncher.launch(
                        this.requireActivity(),
                        FixToolActivity::class.java,
                        arrayOf<Pair<String, Any?>>(Pair(StringDecoder.decode("#142lXrqOkZ7ywj+QxfbnhQ"), false))
                    )
                    dismiss()
                }
            }
        }
    }

    interface OptionCLickListener {
        fun close()
    }

    fun setOptionListener(optionListener: OptionCLickListener?) {
        this.optionListener = optionListener
    }

    fun getOptionListener() = optionListener

    companion object {
        /**
         * Integer type codes compared against type in init; mutable vars, so their values are
         * whatever was last assigned at runtime.
         */
        var NEW_USER = 0

        var USER_RETURN = 1
        var SING = 2
        var CALLSHOW = 3
        var WALLPAPER = 4
        var RING = 5
        var RING_PERMISSION = 6
        var ALL_PERMISSION = 7
        var OPEN_NOTIFICATION = 8
        var WATCH_ADVIDEO = 9
        var VIDEO_RING_PERMISSION = 10
        var MODIFY_SYSTEM_PERMISSION = 11
    }


}
