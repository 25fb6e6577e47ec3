/*
 * Inflates the FragmentIncallMenuBinding layout and adds no behaviour of its own, since initView
 * is empty. DialFragment places it in inCallContainer under a tag.
 */
package com.quavafen.callmodule.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavafen.callmodule.databinding.FragmentIncallMenuBinding
import com.quavafen.callmodule.simple.base.SimpleFragment

class InCallMenuFragment : SimpleFragment<FragmentIncallMenuBinding>() {
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentIncallMenuBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {

    }
}
