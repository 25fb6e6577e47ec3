/*
 * Click listener bound to one category: each click sends a tracking event with the category name,
 * then opens SubjectDetailActivity with that category's id, name and introduction.
 */
package com.quavafen.callmodule.subject.adapter

import android.os.Build
import android.view.View
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.subject.activity.SubjectDetailActivity
import com.quavafen.callshow.StringDecoder
import unnamed.trackEvent

class CategoryClickListener(@JvmField val category: CategoryBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        trackEvent(
            StringDecoder.decode(""), category.name,
            StringDecoder.decode("")
        )
        SubjectDetailActivity.start(category.id, category.name, category.introduce)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
