/*
 * Feeds a ViewPager2 from a fragment list held in memory: setFragments replaces the list and
 * refreshes the whole pager, and createFragment then hands back the stored instance for each
 * position.
 */
package com.quavafen.callshow.main

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Description : 主界面 pager
 *
 */
class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    private val fragments: MutableList<Fragment> = mutableListOf()

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than a new one; a position outside the list throws
        // IndexOutOfBoundsException.
        val fragment = fragments[position]
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return fragment
    }

    override fun getItemCount(): Int {
        val size = fragments.size
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        // A full refresh, since the whole list may have changed; the item count follows the new
        // list size.
        notifyDataSetChanged()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
