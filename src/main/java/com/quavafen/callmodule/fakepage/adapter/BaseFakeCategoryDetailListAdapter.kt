/*
 * Base list adapter for theme items. It keeps its own private item list and redraws the whole list
 * after every change. On each bind it attaches a click listener that carries the bound position,
 * then hands view creation and binding to subclasses.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        // Appends after the existing items. An empty list still triggers a full redraw.
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(data: List<ThemeData>) {
        // Clearing first makes this a replace rather than an append. Subclasses may override it.
        mItems.clear()
        mItems.addAll(data)
        notifyDataSetChanged()
    }

    private val mItems = mutableListOf<ThemeData>()
    override fun getItemCount(): Int = mItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A new listener is made on each bind, so it holds the position from this bind.
        holder.itemView.setOnClickListener(PositionClickListener(this, position))
        bindItemView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    abstract fun bindItemView(holder: RecyclerView.ViewHolder, position: Int)
}
