package com.quavafen.callmodule.fakepage.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 仿来电秀分类页的分页适配器：每个分类一页，由子类创建该分类的页面
 */
abstract class BaseFakeCategoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    protected val categories = ArrayList<Any?>()

    fun setData(list: List<Any?>) {
        categories.clear()
        categories.addAll(list)
        notifyDataSetChanged()
    }

    fun getCategory(position: Int): Any? = categories.getOrNull(position)

    override fun getItemCount(): Int = categories.size
}
