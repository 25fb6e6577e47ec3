package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.template.ISyringe

/** Copies the route extras into the activity's autowired fields. */
class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any?) {
        val substitute = `object` as SubjectDetailActivity
        substitute.categoryId = substitute.intent.getIntExtra("category_id", substitute.categoryId)
        substitute.categoryName = substitute.intent.getStringExtra("category_name") ?: substitute.categoryName
        substitute.categoryDesc = substitute.intent.getStringExtra("category_desc") ?: substitute.categoryDesc
    }
}
