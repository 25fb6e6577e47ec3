package com.quavafen.callmodule.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telecom.PhoneAccount
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callmodule.call.IdleView

/**
 * 通话结束页：挂断后的卡片（回拨、短信、关闭）和其中的广告；号码由 intent 的 tel: 数据带入
 */
class CallEndedActivity : AppCompatActivity(), IdleView.ActionListener {

    private val phoneNumber: String
        get() = intent?.data?.schemeSpecificPart ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(IdleView(this).also { it.setOnUserActionListener(this) })
    }

    override fun actionCall() {
        open(Intent(Intent.ACTION_DIAL, Uri.fromParts(PhoneAccount.SCHEME_TEL, phoneNumber, null)))
    }

    override fun actionSms() {
        open(Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null)))
    }

    override fun actionClose() {
        finish()
    }

    override fun onAdClick() {
        finish()
    }

    private fun open(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        finish()
    }
}
