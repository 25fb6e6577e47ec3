/*
 * Click listener that finishes the held SubjectDetailActivity on any click.
 */
package com.quavafen.callmodule.subject.activity

import android.view.View

class FinishClickListener(@JvmField val activity: SubjectDetailActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
