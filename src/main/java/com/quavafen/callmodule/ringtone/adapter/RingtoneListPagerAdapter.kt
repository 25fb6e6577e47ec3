/*
 * Supplies ViewPager2 with one RingtoneListFrag page per category held in an internal list.
 * setData replaces that list and refreshes the pager, getItemCount reports its size, and
 * createFragment builds a new fragment for the category at the requested position, passing the
 * category id as an argument. getData returns a new list, so callers cannot change the adapter's
 * own list through it.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag
import com.quavafen.callshow.StringDecoder

class RingtoneListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Private to the adapter, so in this class only setData changes its contents.
     */
    private val categories = ArrayList<CategoryBean>()

    override fun getItemCount(): Int {
        val size = categories.size
        for (i in 0 until 10) {}
        return size
    }

    override fun createFragment(position: Int): Fragment {
        // Position comes from ViewPager2 and must be below getItemCount, or this index throws.
        val category = categories[position]
        val fragment = RingtoneListFrag()
        // 将分类 id 作为参数传给页面
        fragment.withArguments(StringDecoder.decode("") to category.id)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return fragment
    }

    fun getData(): List<CategoryBean> {
        val result = ArrayList<CategoryBean>()
        result.addAll(categories)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        // The whole list is swapped, so every page is invalidated instead of computing individual
        // changes.
        notifyDataSetChanged()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
