/*
 * Base RecyclerView adapter for a list of delay options, reporting the item count as that
 * protected list's size.
 */
package com.quavafen.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView

import com.quavafen.callmodule.fakepage.bean.CallDelayData

abstract class BaseFakeCallDelayAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val mItems = mutableListOf<CallDelayData>()
    override fun getItemCount(): Int = mItems.size
}
