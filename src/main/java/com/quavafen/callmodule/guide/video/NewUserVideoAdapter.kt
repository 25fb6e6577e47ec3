/*
 * Backs the pager with one fragment per theme from a list that only grows, and rebinds every page
 * after each addData call.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.permissions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder
import java.util.ArrayList

class NewUserVideoAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {
	private val themes = ArrayList<ThemeData>()

	@SuppressLint("NotifyDataSetChanged")
	fun addData(list: List<ThemeData>) {
		// Duplicates are kept and nothing is ever removed.
		themes.addAll(list)
		notifyDataSetChanged()
	}

	override fun createFragment(position: Int): Fragment {
		val theme = themes[position]
		return NewUserVideoFragment().apply {
			// Each fragment receives a pair holding a decoded key and its theme through the
			// permissions extension.
			permissions(Pair(StringDecoder.decode(""), theme))
		}
	}

	override fun getItemCount(): Int = themes.size

}
