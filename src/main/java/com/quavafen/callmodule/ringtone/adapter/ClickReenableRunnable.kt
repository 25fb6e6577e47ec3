/*
 * When run, makes the view clickable again, ending the lockout SingleClickListener starts.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.view.View

class ClickReenableRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = true
        for (i in 0 until 10) {}
    }
}
